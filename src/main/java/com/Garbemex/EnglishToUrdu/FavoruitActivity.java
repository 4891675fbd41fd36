/*
 * Lists the user's favourite entries, filters them as the user types, and opens the tapped one in
 * DetailIndex with "class" set to "fav". onCreate wires things in a fixed order: the database and
 * settings come first, then the views, whose setup already loads the favourites, then the dropdown
 * menu that settingsWorks reads. onResume reloads the list each time the screen returns, so
 * changes made in DetailIndex show up, and it clears the search box. A dropdown menu offers
 * rating, more apps, a social page and an invite share, and each item closes the menu before it
 * launches its intent.
 */
package com.Garbemex.EnglishToUrdu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Garbemex.adapters.AlphaAdapter;
import com.Garbemex.adapters.TopicAdapter;
import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.ServiceHandler;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.imagiantiontoinnovation.objects.DropDown;

import java.io.File;
import java.util.ArrayList;

public class FavoruitActivity extends Activity{

	private ListView indexlist;
	private ArrayList<BookIndex>indexArray;
	private TopicAdapter adapter;
	private ImageView img,morebutton;
	private EditText inputsearchedit;
	private ServiceHandler serviceHandler;
	private TextView topbartitle;
	private SqliteHelper db;
	private AppSetting appsetting;
	private SettingDataManger datamanager;
	private String type;
	private View DropDowncontain,Dropbutton,fav_click,searchlayout,titlebar,barline,submitt;
    private DropDown menuContainer;
    private File cachedir;
    private AdView adview;
	private Bitmap bitmap;
	private String image_url;
	private Handler mHandler;
	private String[]alphabetsArray;
	private ListView alphalist;
	private AlphaAdapter alphaAdapter;
	private static String bookindex_responce;
	private ArrayList<PromotedApps> promoted_apps_list;
	private ProgressDialog pDialog;
	private String link_more_apps,package_name_for_Rate;
	private String notshowDilogString="DontShow",showexitdialogstring="abc";
	RadioGroup  radiosexgroup;
	private String inputSearchString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facscreen);
	    searchlayout=findViewById(R.id.searchlayout);
	    // The alphabet array must be loaded before AcessViews builds the letter list from it.
	    alphabetsArray=getResources().getStringArray(R.array.alphabets);
	    inputsearchedit=(EditText)findViewById(R.id.inputsearchedit);
		submitt=findViewById(R.id.submitt);
		// OBjectsCreations must run before AcessViews, because AcessViews loads the list through
		// db and attaches it to indexlist, both assigned there. managemydropdown must run before
		// settingsWorks, which reads menuContainer.
		addswork();
		OBjectsCreations();
		AcessViews();
		managemydropdown();
		settingsWorks();
		analyzer();
		// A width of 0 with weight 1 makes the list take the space left over after its siblings in
		// the LinearLayout.
		indexlist.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1));
		indexlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menuContainer.hideMenu();
				if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
		    		morebutton.setBackgroundResource(R.drawable.more_tab_icon);
		    	} else {
		    		morebutton.setBackgroundResource(R.drawable.more_tab_icon);
		    	}
				// The tapped entry's id is saved as a bookmark before leaving; setBookmark parses
				// ids as integers.
				setBookmark(position);
				// More than three characters means the list on screen is a search result, so the
				// text goes to DetailIndex under "boom" and that screen runs the same search.
				// Otherwise "simple" makes it load the full favourites. In both cases the entry id
				// is sent, not the list position.
				if(inputsearchedit.getText().toString().length()>3){
					Intent movetoDetail=new Intent(FavoruitActivity.this,DetailIndex.class);
					movetoDetail.putExtra("currentPosition", indexArray.get(position).getId_index());
					movetoDetail.putExtra("boom",inputsearchedit.getText().toString());
					movetoDetail.putExtra("class", "fav");
					startActivity(movetoDetail);
				}
				else {
					Intent movetoDetail=new Intent(FavoruitActivity.this,DetailIndex.class);
					movetoDetail.putExtra("currentPosition", indexArray.get(position).getId_index());
					movetoDetail.putExtra("boom","simple");
					movetoDetail.putExtra("class", "fav");
					startActivity(movetoDetail);
				}
			}
		});
		
		fav_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		alphalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen letter is stored in settings, and onResume is called directly to
				// rebuild both lists and clear the search box.
				appsetting.setBgirl(alphabetsArray[position]);
				datamanager.storeAppSetting(appsetting);
				alphaAdapter.notifyDataSetChanged();
				onResume();
			}
		});
		inputsearchedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				String search_string=inputsearchedit.getText().toString();
		        // Searching starts at four characters, and one to three leave the previous list on
		        // screen. For example, typing "abcd" runs the search, and deleting back to "ab"
		        // keeps those results until the box is empty, when the full favourites return.
		        if(search_string.length()>3){
                indexArray=db.getFavsearchwork(search_string,"fav");
                adapter=new TopicAdapter(FavoruitActivity.this, indexArray);
			    indexlist.setAdapter(adapter);
			    adapter.notifyDataSetChanged();
		          }
		        else if(search_string.length()==0){
			        indexArray=db.getcompleteFavList("fav");
				    adapter=new TopicAdapter(FavoruitActivity.this, indexArray);
			        indexlist.setAdapter(adapter);
			        adapter.notifyDataSetChanged();
		        }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		Dropbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showHideMenu toggles the menu, and getOpenClose then reports the new state.
                menuContainer.showHideMenu();
                if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                } else {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                   
                }
            }
        
      });
	}
	private void analyzer(){
		// Each onCreate sends a screen view and two fixed click events through a tracker
		// configured from an XML resource, with advertising-id collection turned on.
		Tracker t = GoogleAnalytics.getInstance(getApplicationContext())
                .newTracker(R.xml.tracker_config);
		t.setScreenName("CountryActivty");
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.AppViewBuilder().build());
		t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("someButtonName").build());
		t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("somePopupAction").build());
	}
	 private void setBookmark(int position) {
			// The list kind comes from stored settings, not from this screen. "boysname" writes
			// the topic bookmark, "favname" writes the favourites bookmark, and any other value
			// writes nothing. A non-numeric id makes parseInt throw.
			if(appsetting.getSetListfor().equalsIgnoreCase("boysname")){
				datamanager.setTopicBookmark(Integer.parseInt(indexArray.get(position).getId_index()));
			}
			else if(appsetting.getSetListfor().equalsIgnoreCase("favname")){
				datamanager.setfavBookmark(Integer.parseInt(indexArray.get(position).getId_index()));
			}
		}
	private void addswork(){
		adview = (AdView) findViewById(R.id.adview);
		AdRequest requst = new AdRequest.Builder().build();
		adview.loadAd(requst);
	}
	private void OBjectsCreations() {
		serviceHandler = new ServiceHandler(FavoruitActivity.this);
		mHandler = new Handler();
		datamanager=new SettingDataManger(FavoruitActivity.this);
		appsetting = datamanager.getAppSetting();
	    db=new SqliteHelper(FavoruitActivity.this);	
	    promoted_apps_list=db.getPromotedAppsData();
	    image_url = "http://app-backend.example/admin/our_other_apps/";
	    indexlist=(ListView)findViewById(R.id.indexlist);
	} 
	private void AcessViews() {
	    fav_click=findViewById(R.id.fav_click);
		topbartitle=(TextView)findViewById(R.id.topbartitle);
		Dropbutton=findViewById(R.id.morebuttonlayout);
		morebutton=(ImageView)findViewById(R.id.morebutton);
		titlebar=findViewById(R.id.titlebar);
		barline=findViewById(R.id.barline);
		alphalist=(ListView)findViewById(R.id.alphalist);
		alphaAdapter=new AlphaAdapter(FavoruitActivity.this,alphabetsArray);
		alphalist.setAdapter(alphaAdapter);
		// ListTypeSelections fills indexArray before the adapter is built from it.
		ListTypeSelections();
		adapter=new TopicAdapter(FavoruitActivity.this, indexArray);
		indexlist.setAdapter(adapter);
	}
	private void settingsWorks() {
    if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
        morebutton.setBackgroundResource(R.drawable.more_tab_icon);
      }else{
        morebutton.setBackgroundResource(R.drawable.more_tab_icon);
      }
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here picks up favourites added or removed in DetailIndex.
		ListTypeSelections();
		adapter=new TopicAdapter(FavoruitActivity.this, indexArray);
		indexlist.setAdapter(adapter);
		alphaAdapter=new AlphaAdapter(FavoruitActivity.this,alphabetsArray);
		alphalist.setAdapter(alphaAdapter);
		adapter.notifyDataSetChanged();
		alphaAdapter.notifyDataSetChanged();
		// Clearing the box drops any filter typed before the user left, so the view matches the
		// full list just loaded.
		inputsearchedit.setText("");
	}
	
	/**
	 * Closes the menu only when it reports "open", so a closed menu is left alone before a menu
	 * action runs.
	 */
	private void openclosedropdown(){
		if(menuContainer.getOpenClose().equalsIgnoreCase("open")){
			menuContainer.hideMenu();
			if(menuContainer.getOpenClose().equalsIgnoreCase("close")){
			  morebutton.setBackgroundResource(R.drawable.more_tab_icon);
		   }else{
			  morebutton.setBackgroundResource(R.drawable.more_tab_icon);
		  }
		}
	}
	
	private void managemydropdown(){
		DropDowncontain=findViewById(R.id.dropdowncontainer);
		menuContainer=new DropDown(FavoruitActivity.this,DropDowncontain);
		menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {
			@Override
			public void onRatusClick() {
				openclosedropdown();
				 Intent rateintent=new Intent(Intent.ACTION_VIEW);
				 // Opens this app's own listing through the market URI scheme, built from the
				 // package name.
				 rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
				 startActivity(rateintent);
			}
			
			@Override
			public void onMoreAppClick() {
				openclosedropdown();
				String MARKET = "market://search?q=pub:\"Example+Developer\"";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
				
			}
			
			@Override
			public void onFblikeClick() {
				openclosedropdown();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledeveloper"));
                startActivity(browserIntent);
				
			}
			
			@Override
			public void onInviteFriendsClick() {
				openclosedropdown();
				// Shares a store link to this package's details page.
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());
				
			}
		});
	}
	/**
	 * Loads favourites on every call, hides the letter list, sets the favourites title and fixes
	 * type to "fav".
	 */
	private void ListTypeSelections(){
		favname();
		alphalist.setVisibility(View.GONE);
		topbartitle.setText(getResources().getString(R.string.fav_name));
		type="fav";
	}
private void boysName(){
	    indexArray=db.getbookindexinfo(appsetting.getAboy());
		titlebar.setBackgroundColor(Color.parseColor("#0084FF"));
		alphalist.setBackgroundColor(Color.parseColor("#80BEF7"));
		barline.setBackgroundColor(Color.parseColor("#FE0096"));
		
	}
	private void favname(){
		indexArray=db.getcompleteFavList("fav");
		titlebar.setBackgroundColor(Color.parseColor("#0084FF"));
		alphalist.setBackgroundColor(Color.parseColor("#80BEF7"));
		barline.setBackgroundColor(Color.parseColor("#FE0096"));
		
	}
	private void shareMsg(String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"");
		// The body is followed by a "Send from:" line and the app name from resources.
		sharingIntent.putExtra(
				Intent.EXTRA_TEXT,
				smsBody + "\nSend from:\n"
						+ getResources().getString(R.string.app_name) + " by Example Developer");
		
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	
	}

}
