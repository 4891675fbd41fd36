/*
 * Shows a splash screen and then opens CounterActivity once a book index is available. On create
 * it starts a background fetch of promoted-app JSON, which replaces the stored promoted apps only
 * if the fetch succeeds. It then reads the book index from SQLite. If rows exist, it moves on
 * after 2000 ms. If there are none and the device is online, it starts the index download after
 * 1000 ms. The download shows a progress dialog, POSTs the request, parses and stores the result,
 * then moves on. When offline, or when the download fails, a dialog offers the Wi-Fi settings or
 * exit. Tapping the touch view opens a web page in the browser.
 */
package com.Garbemex.EnglishToUrdu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.ServiceHandler;
import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.internet.JsonParsingClass;
import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity implements
		View.OnClickListener {

	private Handler mHandler;
	private ProgressDialog pDialog;
	private SqliteHelper db;
	private ArrayList<BookIndex> bookindexArray;
	private ArrayList<NameValuePair> params;
	private ServiceHandler service_handler;
	/**
	 * Raw reply of the book-index POST; a reply containing "!Error!" anywhere is treated as a
	 * failed download.
	 */
	private static String bookindex_responce;
	private View touchtoplay;
	/**
	 * GET source for the promoted-apps JSON array parsed by Loading_promoted_Apps.
	 */
	private static String urlsetting = "http://promo.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";
	
	private ArrayList<PromotedApps> promoted_apps_list;
	/**
	 * Opens CounterActivity and finishes the splash so Back cannot return here; onClick removes it
	 * from mHandler.
	 */
	private Runnable changeAct = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(SplashActivity.this,
					CounterActivity.class);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		oncreateworking();
	}

	public void oncreateworking() {
		mHandler = new Handler();
		db = new SqliteHelper(this);
		
		promoted_apps_list = new ArrayList<PromotedApps>();
		service_handler = new ServiceHandler(this);
		touchtoplay = findViewById(R.id.touchtoplay);
		touchtoplay.setOnClickListener(this);
		
		
		// Runs independently of the book-index path below, so the splash may move on before this
		// fetch finishes.
		new Loading_promoted_Apps().execute();
		
		// The list is used directly with isEmpty, so the helper is relied on to return a list, not
		// null.
		bookindexArray = db.getbookindexinfo();
		// A stored index means no network is needed; only the 2000 ms splash delay applies.
		if (!bookindexArray.isEmpty()) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent movetonext = new Intent(SplashActivity.this,
							CounterActivity.class);
					startActivity(movetonext);
					finish();
				}

			}, 2000);
		} else {
			// Connectivity is checked once here; going offline during the 1000 ms delay is only
			// seen as a failed download.
			if (service_handler.isOnline()) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

						new getDataFromInternet().execute();
					}
				}, 1000);
			} else {
				networkconnectioncheck();
			}

		}
	}

	// Removes the Runnable that shuts down the splash screen
	@Override
	public void onClick(View v) {
		mHandler.removeCallbacks(changeAct);
		if (v == touchtoplay) {
			// Disabling clicks after the first tap stops repeated taps from opening several
			// browser screens.
			touchtoplay.setClickable(false);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/examplepage"));
			startActivity(browserIntent);
		}
	}

	@SuppressLint("InlinedApi")
	private void networkconnectioncheck() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
		
		alertDialogBuilder.setTitle(R.string.network_connection_check);
		// Not cancelable, so Back cannot dismiss it and the user must either retry or exit.
		alertDialogBuilder.setMessage(R.string.please_check_yournetwork_connection)
				.setCancelable(false)
				.setPositiveButton(R.string.try_again,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Intent connectionintent = new Intent(
										Settings.ACTION_WIFI_SETTINGS);
								startActivity(connectionintent);
								// Connectivity is checked at the moment of the tap, not after the
								// settings screen returns. The download is scheduled 4000 ms later
								// if it is online then; else the dialog is shown again.
								if (service_handler.isOnline()) {
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											
											new getDataFromInternet()
													.execute();
										}

									}, 4000);
								} else {
									// Still offline, so the same dialog is built and shown again;
									// the user can loop here until online or exit.
									networkconnectioncheck();
								}
							}
						})
				.setNegativeButton(R.string.exit,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// close current dialog box
								dialog.dismiss();
								dialog.cancel();
								// Finishing the activity ends the app flow, since no index is
								// stored to continue with.
								finish();
							}
						});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	private class getDataFromInternet extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog = new ProgressDialog(SplashActivity.this);
			pDialog.setMessage(getResources().getString(
					R.string.loading_names));
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(String... args) {
			params = new ArrayList<NameValuePair>();

			// The request always asks for the English data set as a single form field.
			params.add(new BasicNameValuePair("Data", "English"));

			
			bookindex_responce = service_handler.makeServiceCall(
					getResources().getString(R.string.bookindex_responce),
					ServiceHandler.POST, params);
			if (!bookindex_responce.contains("!Error!")) {
				JsonParsingClass jsonparsingOBJ = new JsonParsingClass();
				// The parsed list is written into the shared field, which onPostExecute reads on
				// the UI thread to choose the next step.
				bookindexArray = jsonparsingOBJ
						.GetBookIndexJason(bookindex_responce);
				db.addBookIndex(bookindexArray);
			} else {
				// Null is the failure signal for onPostExecute, distinct from a parsed but empty
				// list.
				bookindexArray = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			try {
				if (bookindexArray == null) {
					// onPostExecute already runs on the UI thread, so runOnUiThread runs the
					// dialog call immediately.
					SplashActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							networkconnectioncheck();
						}
					});

				} else {
					// Any non-null list, even an empty one, leads on to CounterActivity.
					Intent movetonext = new Intent(SplashActivity.this,
							CounterActivity.class);
					startActivity(movetonext);
					finish();
				}
			} catch (Exception e) {
				SplashActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						networkconnectioncheck();
					}
				});
			}
		}
	}

	
	private class Loading_promoted_Apps extends AsyncTask<Void,Void,Void> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("in background");

			try {
				System.out.println("url is in background="+urlsetting);
				
				// The reply must be a top-level JSON array; anything else throws in the JSONArray
				// constructor and lands in the catch.
				String json_string = service_handler.makeServiceCall(urlsetting,ServiceHandler.GET);
				System.out.println("json string in thread="+json_string);
				JSONArray jsonArray = new JSONArray(json_string);
				System.out.println("json array size="+jsonArray.length());
				
				for (int i = 0; i < jsonArray.length(); i++) 
				{
					// Each object must carry all seven keys with matching types; getInt and
					// getString throw on a missing or mismatched key.
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					PromotedApps  apps_data_obj = new PromotedApps();
					
					apps_data_obj.setId(jsonobject.getInt("Id"));
					apps_data_obj.setApp_name(jsonobject.getString("App_Name"));
					apps_data_obj.setPacakge_name(jsonobject.getString("App_Package_Name"));
					apps_data_obj.setImage_path(jsonobject.getString("App_Image"));
					apps_data_obj.setApp_priority(jsonobject.getInt("App_Priority"));
					apps_data_obj.setApp_type(jsonobject.getString("App_Type"));
					apps_data_obj.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
					
					promoted_apps_list.add(apps_data_obj);

				}
				
			} catch (Exception e) {
				// Any failure nulls the whole list, so objects parsed before it are dropped. For
				// example, if object 3 lacks App_Type, objects 1 and 2 are discarded too.
				promoted_apps_list = null;
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Deleting first leaves only this fetch in storage. A failed fetch keeps the stored rows.
			if (promoted_apps_list != null) {
				db.delete_all_promoted_apps();
				db.addPromotedAppsData(promoted_apps_list);
			}
			
		}
	}
	
}
