/*
 * Shows a list of entries read from a local SQLite helper, filtered by a letter picked from a side
 * list or by typed search text, and opens a detail screen for a tapped entry. onCreate only starts
 * an interstitial ad load and asks for storage permissions. onResume does the real setup each time
 * the screen returns: it looks up views, builds helpers, adapters and the dropdown menu, then
 * wires the listeners. indexArray is shared by the letter picker, the search watcher and the item
 * click, and the stored AppSetting keeps the chosen letter and the rate-dialog state. On back
 * press a rate dialog or an exit dialog appears, and the exit dialog shows a randomly picked
 * promoted app's image, loaded in the background from a cache folder or the network.
 */
package com.Garbemex.EnglishToUrdu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.adapters.AlphaAdapter;
import com.Garbemex.adapters.TopicAdapter;
import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.ServiceHandler;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.imagiantiontoinnovation.objects.DropDown;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * Views, helpers and list data are kept in fields because onResume rebuilds them and the anonymous
 * listeners and the LoadImage task read them later.
 */
public class CounterActivity extends Activity {
    private ListView indexlist;
    private AppSetting appsetting;
    private ArrayList<BookIndex> indexArray;
    private SettingDataManger datamanager;
    private String[] alphabetsArray;
    private AlphaAdapter alphaAdapter;
    private ListView alphalist;
    private TopicAdapter adapter;
    private SqliteHelper db;
    private View fav_click;
    private ProgressDialog pDialog;
    private Bitmap bitmap;
    private File cachedir;
    private ArrayList<PromotedApps> promoted_apps_list;
    private ServiceHandler serviceHandler;
    private Handler mHandler;
    private View topbaricon;
    private ImageView img;
    private String image_url, package_name_for_Rate, link_more_apps;
    private EditText inputsearchedit;
    private String inputSearchString;
    private ImageView morebutton;
    private View Dropbutton, DropDowncontain;
    private DropDown menuContainer;
    private View titlebar, searchlayout, barline;
    private TextView topbartitle;
    private String type;
    RadioGroup radiosexgroup;
    /**
     * notshowDilogString is compared with the stored dialog setting in onBackPressed.
     * showexitdialogstring starts as "abc", so it only matches "show" after a rate-dialog button
     * in this activity instance has set it.
     */
    private String notshowDilogString = "DontShow", showexitdialogstring = "abc";
    private static String bookindex_responce;
    private AdView adview;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd interstitialAd;
    private ImageView favimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreen);
        // Loading starts once here so that onResume can show the ad if it is ready by then; if it
        // is still loading, onResume skips it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        checkRumTimePermissions();
    }

    /**
     * On Android 6.0 (API 23) and later, both storage permissions are requested together if either
     * one is missing, with request code 45. Below that level they are granted at install, so
     * nothing is done. CreateDir and writeFile can use external storage, which needs these
     * permissions.
     */
    public void checkRumTimePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            !=
                            PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        45);
            }
        }
    }

    /**
     * A new tracker is built from the XML config on every call, and onResume calls this each time,
     * so every resume sends one screen view plus two fixed click events.
     */
    private void analyzer() {
        Tracker t = GoogleAnalytics.getInstance(getApplicationContext()).newTracker(R.xml.tracker_config);
        // Set screen name.
        t.setScreenName("CountryActivty");
        t.enableAdvertisingIdCollection(true);

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        t.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("someButtonName")
                .build());

        t.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("somePopupAction")
                .build());
    }

    /**
     * The tapped entry's id goes to the topic bookmark or the favorites bookmark, chosen by the
     * stored list mode; any other mode stores nothing. position indexes indexArray, which matches
     * the tapped row because every place that replaces indexArray also sets a new TopicAdapter on
     * it. Integer.parseInt throws NumberFormatException if the id is not numeric.
     */
    private void setBookmark(int position) {
        if (appsetting.getSetListfor().equalsIgnoreCase("boysname")) {
            datamanager.setTopicBookmark(Integer.parseInt(indexArray.get(position).getId_index()));
        } else if (appsetting.getSetListfor().equalsIgnoreCase("favname")) {
            datamanager.setfavBookmark(Integer.parseInt(indexArray.get(position).getId_index()));
        }
    }

    private void addswork() {
        adview = (AdView) findViewById(R.id.adview);
        AdRequest requst = new AdRequest.Builder().build();
        adview.loadAd(requst);

    }

    /**
     * Must run before AcessViews, whose call to ListTypeSelections reads db and appsetting.
     */
    private void OBjectsCreations() {
        serviceHandler = new ServiceHandler(this);
        mHandler = new Handler();
        datamanager = new SettingDataManger(this);
        appsetting = datamanager.getAppSetting();
        db = new SqliteHelper(this);
        // Reloaded on every resume, so entries removed by Getting_Promoted_App_Data only stay
        // removed until the next resume.
        promoted_apps_list = db.getPromotedAppsData();
        // image_url is reset to the base address on each resume because Getting_Promoted_App_Data
        // appends an image path to it; without the reset, repeated resumes would keep stacking
        // paths onto the URL.
        image_url = "http://apps.example/admin/our_other_apps/";
        indexlist = (ListView) findViewById(R.id.indexlist);
    }

    /**
     * Relies on alphabetsArray, searchlayout, db and appsetting being set first.
     * ListTypeSelections fills indexArray for the stored letter.
     */
    private void AcessViews() {
        fav_click = findViewById(R.id.fav_click);
        favimage = ((ImageView) findViewById(R.id.favimage));
        favimage.setBackgroundResource(R.drawable.fav_tab_icon);

        topbartitle = (TextView) findViewById(R.id.topbartitle);
        Dropbutton = findViewById(R.id.morebuttonlayout);
        morebutton = (ImageView) findViewById(R.id.morebutton);
        titlebar = findViewById(R.id.titlebar);
        barline = findViewById(R.id.barline);
        topbaricon = findViewById(R.id.topbaricon);
        alphalist = (ListView) findViewById(R.id.alphalist);
        alphaAdapter = new AlphaAdapter(this, alphabetsArray);
        alphalist.setAdapter(alphaAdapter);
        ListTypeSelections();
        // An empty result only raises a toast; the empty list is still given to the adapter below.
        if (indexArray.isEmpty()) {
            Toast.makeText(this, "Error Occurs while retrieving data", Toast.LENGTH_LONG)
                    .show();
        }
        adapter = new TopicAdapter(this, indexArray);
        indexlist.setAdapter(adapter);

    }

    /**
     * Needs menuContainer, which managemydropdown creates.
     */
    private void settingsWorks() {
        if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
            morebutton.setBackgroundResource(R.drawable.more_tab_icon);
        } else {
            morebutton.setBackgroundResource(R.drawable.more_tab_icon);
        }
        // The size check matters because Getting_Promoted_App_Data calls Random.nextInt with the
        // list size, and nextInt(0) throws IllegalArgumentException.
        if (promoted_apps_list.size() > 0) {
            Getting_Promoted_App_Data();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the ad is shown whenever it has finished loading by the time
        // the screen returns.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        // These lookups must come before AcessViews, which builds AlphaAdapter from
        // alphabetsArray and calls ListTypeSelections, and that method touches searchlayout.
        searchlayout = findViewById(R.id.searchlayout);
        alphabetsArray = getResources().getStringArray(R.array.alphabets);
        inputsearchedit = ((EditText) findViewById(R.id.inputsearchedit));
        // OBjectsCreations must precede AcessViews, and managemydropdown must precede
        // settingsWorks, which reads menuContainer.
        addswork();
        OBjectsCreations();
        AcessViews();
        managemydropdown();
        settingsWorks();
        analyzer();
        // The list is reloaded for the stored letter and both adapters are rebuilt, so the screen
        // reflects settings changed while it was away.
        ListTypeSelections();
        adapter = new TopicAdapter(this, indexArray);
        indexlist.setAdapter(adapter);
        alphaAdapter = new AlphaAdapter(this, alphabetsArray);
        alphalist.setAdapter(alphaAdapter);
        adapter.notifyDataSetChanged();
        alphaAdapter.notifyDataSetChanged();
        // Each resume starts with an empty search field, so the list matches the stored letter.
        inputsearchedit.setText("");

        // The entry id is read from the row's chuppa_hua_id TextView rather than taken from
        // position. The "type" extra carries the search text when it is longer than two
        // characters, matching the watcher's threshold, and "simple" otherwise. For example, "ali"
        // sends "ali", while "al" sends "simple".
        indexlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {

                menuContainer.hideMenu();
                if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                } else {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                }
                setBookmark(position);
                if (inputsearchedit.getText().toString().length() > 2) {
                    Intent movetoDetail = new Intent(CounterActivity.this, DetailIndex.class);
                    String chuppi_hui_id = ((TextView) view.findViewById(R.id.chuppa_hua_id)).getText().toString();
                    movetoDetail.putExtra("currentPosition", chuppi_hui_id);
                    movetoDetail.putExtra("type", inputsearchedit.getText().toString());
                    movetoDetail.putExtra("class", "main");
                    startActivity(movetoDetail);
                } else {
                    Intent movetoDetail = new Intent(CounterActivity.this, DetailIndex.class);
                    String chuppi_hui_id = ((TextView) view.findViewById(R.id.chuppa_hua_id)).getText().toString();
                    movetoDetail.putExtra("currentPosition", chuppi_hui_id);
                    movetoDetail.putExtra("type", "simple");
                    movetoDetail.putExtra("class", "main");
                    startActivity(movetoDetail);
                }
            }
        });

        // The chosen letter is stored and persisted before ListTypeSelections runs, because
        // boysName reads it back through appsetting.getAboy() to load that letter's entries.
        alphalist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String selectedalphabet = alphabetsArray[position];
                appsetting.setAboy(selectedalphabet);
                datamanager.storeAppSetting(appsetting);
                alphaAdapter.notifyDataSetChanged();
                ListTypeSelections();
                adapter = new TopicAdapter(CounterActivity.this, indexArray);
                indexlist.setAdapter(adapter);
                alphaAdapter = new AlphaAdapter(CounterActivity.this,
                        alphabetsArray);
                alphalist.setAdapter(alphaAdapter);
                adapter.notifyDataSetChanged();
                alphaAdapter.notifyDataSetChanged();
                // Clears the search so the typed text cannot disagree with the newly loaded letter
                // list.
                inputsearchedit.setText("");
            }
        });

        // Text lengths of 1 and 2 change nothing, so the list keeps whatever it showed before.
        inputsearchedit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String search_string = inputsearchedit.getText().toString();
                // Search over all entries from three characters on; an empty field restores the letter list
                if (search_string.length() > 2) {
                    indexArray = db.getsearchindexinfo(search_string);
                    adapter = new TopicAdapter(CounterActivity.this, indexArray);
                    indexlist.setAdapter(adapter);
                } else if (search_string.length() == 0) {
                    indexArray = db.getbookindexinfo(appsetting.getAboy());
                    adapter = new TopicAdapter(CounterActivity.this, indexArray);
                    indexlist.setAdapter(adapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fav_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorites screen opens only when the database returns at least one favorite;
                // otherwise the user just sees a toast.
                ArrayList<BookIndex> fav_namesList = db.GETFAVNAMES();
                if (fav_namesList.size() == 0) {
                    Toast.makeText(CounterActivity.this, "Favorite List is Empty", Toast.LENGTH_LONG).show();
                } else {
                    Intent gotofav = new Intent(CounterActivity.this, FavoruitActivity.class);
                    startActivity(gotofav);
                }
            }
        });

        Dropbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggles the dropdown open or closed; the icon update below reads the new state.
                menuContainer.showHideMenu();
                if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                } else {
                    morebutton.setBackgroundResource(R.drawable.more_tab_icon);
                }
            }
        });
    }

    /**
     * Closes the menu only if it is open. Each dropdown action calls this first, so the menu is
     * hidden before another screen or the chooser takes over.
     */
    private void openclosedropdown() {

        if (menuContainer.getOpenClose().equalsIgnoreCase("open")) {
            menuContainer.hideMenu();
            if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
                morebutton.setBackgroundResource(R.drawable.more_tab_icon);
            } else {
                morebutton.setBackgroundResource(R.drawable.more_tab_icon);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open menu. Otherwise the exit dialog appears when
        // the stored setting equals "DontShow", ignoring case, or when the rate dialog was
        // answered in this instance; in every other case the rate dialog appears.
        if (menuContainer.getOpenClose().equalsIgnoreCase("open")) {
            menuContainer.hideMenu();
            if (menuContainer.getOpenClose().equalsIgnoreCase("close")) {
                morebutton.setBackgroundResource(R.drawable.more_tab_icon);
            } else {
                morebutton.setBackgroundResource(R.drawable.more_tab_icon);
            }
        } else {
            if (notshowDilogString.equalsIgnoreCase(appsetting.getShowdialog())
                    || showexitdialogstring.equalsIgnoreCase("show")) {
                // Deletes the cached promoted image, whose name is the last path segment of
                // image_url; for example, a URL ending in "app.png" removes "app.png" from
                // cachedir. The decoded bitmap stays in its field, so the dialog can still show
                // it. If the same app is picked again later, LoadImage finds no file and downloads
                // it again.
                File f = new File(cachedir, new File(image_url).getName());
                if (f.exists()) {
                    f.delete();
                }
                showExitDialog();
            } else {
                customrateDialog();
            }
        }

    }

    private void managemydropdown() {
        DropDowncontain = findViewById(R.id.dropdowncontainer);
        // A new DropDown is built over the container view on every resume, and the four handlers
        // below are attached to it.
        menuContainer = new DropDown(CounterActivity.this, DropDowncontain);
        menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {

            @Override
            public void onRatusClick() {
                openclosedropdown();
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store page through the market scheme. If no installed app
                // handles market URIs, startActivity throws ActivityNotFoundException.
                rateintent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateintent);
            }

            @Override
            public void onMoreAppClick() {
                openclosedropdown();
                // Opens a store search for the publisher's apps through the market scheme.
                String MARKET = "market://search?q=pub:\"Example+Publisher\"";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
            }

            @Override
            public void onFblikeClick() {
                openclosedropdown();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepublisher"));
                startActivity(browserIntent);
            }

            @Override
            public void onInviteFriendsClick() {
                openclosedropdown();
                // Shares this app's web store link, with the signature added by shareMsg.
                shareMsg("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
    }

    /**
     * Only one list mode is used here: the search bar and letter list are made visible and the
     * boys-name list for the stored letter is loaded. Needs searchlayout, alphalist, topbartitle,
     * db and appsetting to be set.
     */
    private void ListTypeSelections() {
        searchlayout.setVisibility(View.VISIBLE);
        alphalist.setVisibility(View.VISIBLE);
        boysName();
        topbartitle.setText(getResources().getString(R.string.Boys_name));
    }

    private void boysName() {
        // Replaces indexArray, so callers must set a new TopicAdapter afterward for the rows to
        // match.
        indexArray = db.getbookindexinfo(appsetting.getAboy());
        titlebar.setBackgroundColor(Color.parseColor("#0084FF"));
        alphalist.setBackgroundColor(Color.parseColor("#80BEF7"));
        barline.setBackgroundColor(Color.parseColor("#FE0096"));
    }

    /**
     * The body gets a fixed signature with the app name. For example, a link L becomes L, then
     * "Send from:", then the app name and publisher, each on its own line. The chooser lets the
     * user pick the target app.
     */
    private void shareMsg(String smsBody) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                smsBody + "\nSend from:\n" + getResources().getString(R.string.app_name) + " by Example Publisher");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    private void customrateDialog() {
        final Dialog localDialog = new Dialog(this);
        // Cannot be cancelled, so only its buttons act on it.
        localDialog.setCancelable(false);
        localDialog.setContentView(R.layout.custom_rate);
        localDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        Button later = (Button) localDialog.findViewById(R.id.later);
        Button never = (Button) localDialog.findViewById(R.id.never);
        Button rateapp = (Button) localDialog.findViewById(R.id.rateapp);

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Later" stores "ShowDialog", which is not "DontShow", so later sessions show the
                // rate dialog again. Setting showexitdialogstring means the next back press in
                // this instance goes to the exit dialog.
                appsetting.setShowdialog("ShowDialog");
                datamanager.storeAppSetting(appsetting);
                showexitdialogstring = "show";
                localDialog.cancel();
                localDialog.dismiss();
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Never" stores "DontShow" plus the "faltu" marker, so later back presses go
                // straight to the exit dialog. showExitDialog also checks the marker before it
                // saves the setting.
                appsetting.setShowdialog("DontShow");
                appsetting.setFalut("faltu");
                datamanager.storeAppSetting(appsetting);
                showexitdialogstring = "show";
                localDialog.cancel();
                localDialog.dismiss();
            }
        });
        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the same state as "Never", then opens this app's store page.
                appsetting.setShowdialog("DontShow");
                appsetting.setFalut("faltu");
                datamanager.storeAppSetting(appsetting);
                showexitdialogstring = "show";
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                rateintent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateintent);
            }
        });
        localDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists settings whenever the screen leaves the foreground, so a letter picked or a
        // dialog choice made survives a process kill.
        datamanager.storeAppSetting(appsetting);
    }

    /**
     * Cannot be cancelled, so only its buttons close it. If no promoted image was loaded, bitmap
     * is null and the image view shows nothing.
     */
    private void showExitDialog() {
        final Dialog localDialog = new Dialog(this);
        localDialog.setCancelable(false);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.setContentView(R.layout.decorated_exit_dialog);
        img = (ImageView) localDialog.findViewById(R.id.img_downloaded);
        Button but_exit = (Button) localDialog.findViewById(R.id.ExitDialog_Exit_btn);
        Button but_return = (Button) localDialog.findViewById(R.id.ExitDialog_return_btn);
        Button but_more_app = (Button) localDialog.findViewById(R.id.More_apps);
        img.setImageBitmap(bitmap);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page of the promoted app picked in Getting_Promoted_App_Data.
                rateintent.setData(Uri.parse("market://details?id=" + package_name_for_Rate));
                startActivity(rateintent);
            }
        });
        but_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                localDialog.cancel();
                localDialog.dismiss();
            }
        });

        but_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                localDialog.cancel();
                localDialog.dismiss();
                // Keeps the opt-out for users marked "faltu". Everyone else gets "showDialog",
                // which differs from "DontShow" even ignoring case, so the rate dialog returns on
                // the next session.
                if (appsetting.getFalut().equalsIgnoreCase("faltu")) {
                    appsetting.setShowdialog("DontShow");
                } else {
                    appsetting.setShowdialog("showDialog");
                }
                // Must be saved before System.exit(0), which ends the process immediately.
                datamanager.storeAppSetting(appsetting);
                System.exit(0);
            }
        });
        but_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a store search query from the promoted app's link text, wrapped in
                // quotes.
                String MARKET = "market://search?q=\"" + link_more_apps + "\"";
                System.out.println("string market=" +MARKET);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(MARKET));
                startActivity(i);
            }
        });

        localDialog.show();

    }

    public void Getting_Promoted_App_Data() {
        Random ran = new Random();
        // Picks an index from 0 up to size minus 1, so callers must make sure the list is not
        // empty.
        int x = ran.nextInt(promoted_apps_list.size());
        // The promoted app with id 47 is never shown; drop it and pick another one, if any is left
        if(promoted_apps_list.get(x).getId() == 47){
            // Each recursive call first removes one entry, so the recursion ends within as many
            // calls as there are entries. For example, with 3 entries and x=1 holding id 47, that
            // entry is removed and the next pick is made from the 2 left. If 47 was the only
            // entry, nothing is picked and the exit dialog's link fields stay null.
            promoted_apps_list.remove(x);
            if(!promoted_apps_list.isEmpty()){
                Getting_Promoted_App_Data();
            }
        }
        else {
            // Appends the picked image path to the base URL that OBjectsCreations reset.
            image_url = image_url + promoted_apps_list.get(x).getImage_path();
            package_name_for_Rate = promoted_apps_list.get(x).getPacakge_name();
            link_more_apps = promoted_apps_list.get(x).getMore_apps_link();
            System.out.println("image url=" + image_url);
            new LoadImage().execute(image_url);
        }

    }


    /**
     * Fetches the picked app's image off the UI thread into the bitmap field, which showExitDialog
     * later reads.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created but hidden, so it never appears. CreateDir runs here
            // on the UI thread so that cachedir is set before doInBackground uses it.
            pDialog = new ProgressDialog(CounterActivity.this);
            pDialog.setMessage("Loading ...");
            pDialog.hide();
            CreateDir();
        }

        // Uses the picked app's cached image if present, otherwise downloads it and caches it
        @Override
        protected Bitmap doInBackground(String... args) {
            // The cache file is named after the last segment of the image URL, so the same app's
            // image is found again on later runs.
            File f = new File(cachedir, new File(args[0]).getName());
            System.out.println("cachedir path=" + f.getPath());
            // decodeFile returns null when the file is missing or cannot be decoded, which leads
            // to the download branch.
            bitmap = BitmapFactory.decodeFile(f.getPath());
            if (bitmap != null) {
                return bitmap;
            } else {
                try {
                    // On any failure the exception is printed and bitmap stays null, so null is
                    // returned. If the stream cannot be decoded, the null bitmap causes an
                    // exception inside writeFile, and writeFile's own catch absorbs it.
                    InputStream in = (InputStream) new URL(args[0]).getContent();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    writeFile(bitmap, f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // The dialog is dismissed either way; the result is not needed here because
            // doInBackground already stored it in the bitmap field.
            if (image != null) {
                pDialog.dismiss();
            } else {
                pDialog.dismiss();
            }
        }

    }

    /**
     * Write failures are only printed, and the stream is closed in finally whether or not compress
     * succeeds.
     */
    private void writeFile(Bitmap bmp, File f) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 80 is ignored. decodeFile detects the format
            // from the content, whatever the file's name.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses a "PromotedApps" folder on external storage when it is mounted, and the app's private
     * cache folder otherwise. mkdirs also creates any missing parent folders.
     */
    public void CreateDir() {
        System.out.println("In Create directory");
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            cachedir = new File(sdDir, "PromotedApps");
        } else {

            cachedir = getCacheDir();
            System.out.println("In check of getting cache dir");
        }

        if (!cachedir.exists()) {
            cachedir.mkdirs();
            System.out.println("making directory");
        }
    }


    /**
     * Launches the installed app with the given package. When none exists, it opens that package's
     * store page if the device is online, or shows a toast if not.
     */
    private void otherApplicationLink(String packagename) {
        PackageManager manager = getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packagename);
            if (i == null) {
                // Turning a null launch intent into NameNotFoundException lets both not-installed
                // cases share the single handler below.
                throw new PackageManager.NameNotFoundException();
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            if (serviceHandler.isOnline()) {
                Intent rateintent = new Intent(Intent.ACTION_VIEW);
                rateintent.setData(Uri.parse("market://details?id=" + packagename));
                startActivity(rateintent);
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_check_yournetwork_connection),
                        Toast.LENGTH_LONG).show();
            }

        }
    }
}
