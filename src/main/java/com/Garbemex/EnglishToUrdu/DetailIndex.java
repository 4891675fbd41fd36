/*
 * Shows one dictionary entry at a time in three text views and lets the user step through a list,
 * toggle the entry's favourite flag, share it or hear its translation spoken. The launching intent
 * chooses the list: a "class" of "main" loads the index or an index search, and "fav" loads
 * favourites or a favourites search. "currentPosition" carries the id of the entry to open. Each
 * move goes through SetTextToView, which refreshes the text and favourite icon and then re-runs
 * the list query, so currentPosition indexes the latest result. The text-to-speech engine is
 * created only after the voice-data check comes back.
 */
package com.Garbemex.EnglishToUrdu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.Garbemex.database.ServiceHandler;
import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

public class DetailIndex extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener{
	
	/**
	 * id is the entry id to open, matched case-insensitively against getId_index;
	 * intent_comes_From holds the "class" extra that picks which list is loaded.
	 */
	private String id,intent_comes_From;
	private SqliteHelper db;
	private Button nextButton,prevButton,play_btn,favButton,orignal_play_btn;
	private ArrayList<BookIndex>topicArray;
	/**
	 * Index into topicArray of the entry on screen; the step buttons check the bounds before
	 * changing it.
	 */
	private int currentPosition=0;
	private TextView translationtext,translitrationtext,oneminute;
	private Handler mHandler;
	private ServiceHandler serviceHandler;
	private static String fav_update_link="http://www.app-backend.example/admin/IslamicNames/islamic_names.php?action=UpdateFavArb";
	private TextToSpeech tts;
	/**
	 * Request code for the voice-data check, matched again in onActivityResult.
	 */
	private int MY_DATA_CHECK_CODE=0;
	private String type;
	private View backgroundboygirl;
	private SettingDataManger datamanager;
    private AppSetting appsetting;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.detailindex);
		oneminute=(TextView)findViewById(R.id.oneminute);
		AdView adview=(AdView)findViewById(R.id.adview);
		AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		datamanager=new SettingDataManger(DetailIndex.this);
		appsetting=datamanager.getAppSetting();
		mHandler=new Handler();
		serviceHandler=new ServiceHandler(DetailIndex.this);
		db=new SqliteHelper(DetailIndex.this);
		id=getIntent().getStringExtra("currentPosition");
		intent_comes_From=getIntent().getStringExtra("class");
		// Views and buttons are found before OBJectsCreation runs, because loading the list also
		// restyles these buttons and translationtext, so they must already be assigned.
		Accessviews();
		ButtonListners();
		OBJectsCreation();
		// Voice data is checked first, and the engine is built only in onActivityResult when the
		// check passes.
		Intent checkIntent=new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
		// Find the entry whose id was passed in and show it
		while(currentPosition<topicArray.size()){
			if(topicArray.get(currentPosition).getId_index().equalsIgnoreCase(id)){
			   SetTextToView();
			   break;
			}
			// If no entry has the id, the loop ends at size and nothing is shown. With 5 entries,
			// Next then sees 5 < 4 fail and shows a toast, while Previous moves to index 4 and
			// shows the last entry.
			currentPosition++;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
            if (resultCode ==TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(DetailIndex.this, this);
            } 
            else {
                // When voice data is missing, the install screen opens and tts stays null, so the
                // speak button does nothing.
                Intent installIntent = new Intent();
                installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
	}
	private void ListTypeSelections(){
		
		// Only "main" and "fav" load a list; any other value leaves topicArray as it was.
		if(intent_comes_From.equalsIgnoreCase("main")){
			boysName();
		}
		else if(intent_comes_From.equalsIgnoreCase("fav")){
			favname();
		}
	}
	private void boysName(){
		// A type of "simple" loads the whole index for the stored getAboy setting; any other value
		// is used as a search term.
		type=getIntent().getStringExtra("type");
		if(type.equalsIgnoreCase("simple")){
			topicArray=db.getbookindexinfo(appsetting.getAboy());
		}
		else {
			topicArray=db.getsearchindexinfo(type);
		}
		backgroundboygirl.setBackgroundResource(R.drawable.boy_detail_bg);
	
		nextButton.setBackgroundResource(R.drawable.next_boy_btn);
		prevButton.setBackgroundResource(R.drawable.prev_boy_btn);
		play_btn.setBackgroundResource(R.drawable.share_boy_btn);
		orignal_play_btn.setBackgroundResource(R.drawable.dialog_play_btn);
		translationtext.setTextColor(Color.parseColor("#023F77"));
	}
	
	
	
	private void favname(){
		// The favourites screen passes its search text under "boom", or "simple" when fewer than
		// four characters were typed, so this list matches the one the user tapped in.
		type=getIntent().getStringExtra("boom");
		if(type.equalsIgnoreCase("simple")){
			topicArray=db.getcompleteFavList("fav");
		}
		else {
			topicArray=db.getFavsearchwork(type,"fav");
		}
		backgroundboygirl.setBackgroundResource(R.drawable.boy_detail_bg);
		nextButton.setBackgroundResource(R.drawable.next_boy_btn);
		prevButton.setBackgroundResource(R.drawable.prev_boy_btn);
		play_btn.setBackgroundResource(R.drawable.share_boy_btn);
		orignal_play_btn.setBackgroundResource(R.drawable.dialog_play_btn);
		translationtext.setTextColor(Color.parseColor("#023F77"));
	}
   
	/**
	 * Shows the entry at currentPosition and then reloads topicArray, so later steps index into
	 * the fresh query result from the shown entry's place in it.
	 */
	private void SetTextToView() {
		oneminute.setText(topicArray.get(currentPosition).getArabic_index());
		
		translationtext.setText(topicArray.get(currentPosition).getTranslation_index());
		translitrationtext.setText(topicArray.get(currentPosition).getTransliteration_index());
		SelectionOfFavButton();
		// The id is saved before the reload because currentPosition may point to a different entry
		// in the new list.
		String shown=topicArray.get(currentPosition).getId_index();
		ListTypeSelections();
		// The reload drops favourites unmarked meanwhile, so the shown entry is looked up again
		for(int i=0;i<topicArray.size();i++){
			if(topicArray.get(i).getId_index().equalsIgnoreCase(shown)){
				currentPosition=i;
			}
		}
	}
	
		private void SelectionOfFavButton(){
		             // A chechFav result of "0" shows the unmarked icon, and any other value shows
		             // the marked one.
		             if(db.chechFav(topicArray.get(currentPosition).getId_index()).equalsIgnoreCase("0")){
			             favButton.setBackgroundResource(R.drawable.unfav_boy_btn);
		            } else {
			               favButton.setBackgroundResource(R.drawable.fav_boy_btn);
	                       }
		}
		
	
	private void Accessviews() {
		translationtext=(TextView)findViewById(R.id.translationtext);
		translitrationtext=(TextView)findViewById(R.id.translitrationtext);
	}
	
	private void OBJectsCreation() {
		ListTypeSelections();
	}
	
	private void ButtonListners() {
		nextButton=(Button)findViewById(R.id.next_btn);
		prevButton=(Button)findViewById(R.id.prev_btn);
		favButton=(Button)findViewById(R.id.fav_btn_red);
		play_btn=(Button)findViewById(R.id.play_btn);
		backgroundboygirl=findViewById(R.id.backgroundboygirl);
		orignal_play_btn=(Button)findViewById(R.id.orignal_play_btn);
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		favButton.setOnClickListener(this);
		play_btn.setOnClickListener(this);
	    orignal_play_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.next_btn:
			// Next passes false and Previous passes true.
			PrevNextButtonClick(false);
			break;
		case R.id.prev_btn:
			PrevNextButtonClick(true);
			break;
		case R.id.fav_btn_red:
			FavButtonClick();
			break;
		case R.id.play_btn:
			// Shares the translation as the word and the transliteration as the meaning.
			shareMsg(topicArray.get(currentPosition).getTranslation_index(), topicArray.get(currentPosition).getTransliteration_index());
			break;
		case R.id.orignal_play_btn:
			// The engine exists only once the voice data check has passed
			if(tts!=null){
				// QUEUE_ADD appends, so each extra press speaks the text again after the current
				// speech ends.
				tts.speak(topicArray.get(currentPosition).getTranslation_index(), TextToSpeech.QUEUE_ADD, null);
			}
			break;
		}
	}
	
	private void shareMsg(String name,String meaning) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"");
		// The shared text is four lines: the word, its meanings, and two fixed sign-off lines.
		sharingIntent.putExtra(Intent.EXTRA_TEXT,"Word : " + name + "\nMeanings : "+meaning+"\nSend from: Urdu TO English Dictionary\n"+ "by Example Developer\n");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
	/**
	 * A markFavUnfav result of "0" leads to the full entry being copied into the favourites table
	 * under "fav" and the marked icon being shown. "fav" shows the unmarked icon and deletes the
	 * favourite row. Any other result changes nothing here.
	 */
	private void FavButtonClick(){
		String val=db.markFavUnfav(topicArray.get(currentPosition).getId_index());
		if(val.equalsIgnoreCase("0")){
			BookIndex Book_OBJ=db.gettopicOBJectMethpd(topicArray.get(currentPosition).getId_index());
			if(Book_OBJ!=null){
				db.addfavtopics(Book_OBJ, "fav");
			}
			favButton.setBackgroundResource(R.drawable.fav_boy_btn);
		}
		else if(val.equalsIgnoreCase("fav")){
			favButton.setBackgroundResource(R.drawable.unfav_boy_btn);
			db.deletfavdata(topicArray.get(currentPosition).getId_index());
		}
	}
	  
	/**
	 * Moves one step and redraws only when a step is possible. At index 0, Previous shows the
	 * move_forward toast. With 5 entries at index 4, Next shows the move_backword toast.
	 */
	private void PrevNextButtonClick(Boolean isPrevious){
		if(isPrevious){
		    if(currentPosition>0){
			   currentPosition--;
			   SetTextToView();
		    }
		else {
			Toast.makeText(DetailIndex.this,getResources().getString(R.string.move_forward),Toast.LENGTH_SHORT).show();
		    }
		}
		else {
			if(currentPosition<topicArray.size()-1){
				currentPosition++;
				SetTextToView();
			}
			else {
				Toast.makeText(DetailIndex.this,getResources().getString(R.string.move_backword) ,Toast.LENGTH_SHORT).show();
			}
		}
		
	}


	@Override
	public void onInit(int status) {
		// Success needs no action, because tts is already assigned and speak only checks that it
		// is not null.
		if(status==TextToSpeech.SUCCESS){
			
		}
		else if(status==TextToSpeech.ERROR){
			Toast.makeText(DetailIndex.this, 
		            "Error occurred while initializing Text-To-Speech engine", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		if(tts!=null){
			// Shutting the engine down when the activity ends releases it.
			tts.shutdown();
		}
		super.onDestroy();
	}

}
