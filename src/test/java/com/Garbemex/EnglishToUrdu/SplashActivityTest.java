/*
 * Tests SplashActivity against the local backend. A first launch downloads and stores the
 * dictionary and opens CounterActivity, while an offline or failing first launch shows a
 * non-cancelable network dialog. A later launch waits 2000 ms without downloading, the stored
 * promoted apps are replaced on each start, and a tap opens the social page. Time moves only
 * through idleFor on the paused main looper, so each test steps the clock to the moment it checks.
 */
package com.Garbemex.EnglishToUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.ListView;

import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.imagiantiontoinnovation.objects.BookIndex;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * An empty data directory, so every backend request fails.
	 */
	@Rule
	public TemporaryFolder emptyBackendData = new TemporaryFolder();

	private HttpServer backend;
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Built over the application context, so it reads the same database the activity writes.
	 */
	private final SqliteHelper db = new SqliteHelper(context);

	@After
	public void stopBackend() {
		// Every test assigns backend first, so there is always a server to stop.
		backend.stop(0);
	}

	private SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void firstLaunchDownloadsStoresAndOpensTheLetterList() throws Exception {
		backend = Host.startBackend(Host.BACKEND_DATA);
		SplashActivity splash = launch();
		// One second of looper time lets the download and the storing finish.
		idleFor(1000);

		// 30 is the entry count of the dictionary file, and the splash finishes itself after
		// starting the list.
		assertEquals(30, db.getbookindexinfo().size());
		assertTrue(splash.isFinishing());
		ListView rows = (ListView) Host.launchNext(splash, CounterActivity.class).findViewById(R.id.indexlist);
		assertEquals(5, rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			assertTrue(((BookIndex) rows.getItemAtPosition(i)).getTranslation_index().startsWith("A"));
		}
		// idleFor(0) runs the pending layout, after which the list has a height and child rows.
		idleFor(0);
		assertTrue(rows.getHeight() > 0);
		assertTrue(rows.getChildCount() > 0);
		assertEquals(0, Host.openCursors());
	}

	@Test
	public void offlineFirstLaunchAsksForTheNetworkThenDownloadsOnTryAgain() throws Exception {
		backend = Host.startBackend(Host.BACKEND_DATA);
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		// A null active network makes isOnline false, so no request is made.
		shadowOf(manager).setActiveNetworkInfo(null);
		SplashActivity splash = launch();
		// Five seconds is past the 2000 ms wait, yet nothing is stored and only the dialog shows.
		idleFor(5000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(db.getbookindexinfo().isEmpty());

		// Positive opens the Wi-Fi settings; while still offline, the dialog returns after the
		// delay and nothing is stored.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(4000);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(db.getbookindexinfo().isEmpty());

		// Back online, positive opens the settings at once, and within the next 4000 ms the
		// download stores all entries and starts the list.
		shadowOf(manager).setActiveNetworkInfo(online);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		idleFor(4000);
		assertEquals(30, db.getbookindexinfo().size());
		assertEquals(CounterActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backendErrorShowsTheNetworkDialogStoresNothingAndExitFinishes() throws Exception {
		backend = Host.startBackend(emptyBackendData.getRoot());
		SplashActivity splash = launch();
		idleFor(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(db.getbookindexinfo().isEmpty());
		// Failure text from the service call must yield no entries, and no list is started.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Negative exits by finishing the splash.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchOpensTheLetterListAfter2000msWithoutDownload() throws Exception {
		backend = Host.startBackend(emptyBackendData.getRoot());
		Host.storeDictionary();
		// The clock is read before launch, so the wait counts from creation: at 1999 ms nothing
		// has started, and one more millisecond starts the list.
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = launch();
		idleFor(created + 1999 - SystemClock.uptimeMillis());
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleFor(1);
		assertEquals(CounterActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The backend has no data, yet no dialog shows, because with entries already stored the
		// splash does not download them.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void splashReplacesTheStoredPromotedApps() throws Exception {
		backend = Host.startBackend(Host.BACKEND_DATA);
		PromotedApps old = new PromotedApps();
		old.setId(99);
		ArrayList<PromotedApps> stored = new ArrayList<PromotedApps>();
		stored.add(old);
		// A row with id 99, which the backend does not send; after the start only ids 12, 31 and
		// 47 remain, in that order.
		db.addPromotedAppsData(stored);
		Host.storeDictionary();
		launch();
		// idleFor(0) is enough because AsyncTask work runs on the calling thread, leaving only the
		// posted results to run.
		idleFor(0);

		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (PromotedApps app : db.getPromotedAppsData()) {
			ids.add(app.getId());
		}
		assertEquals("[12, 31, 47]", ids.toString());
		assertEquals("com.example.englishtoarabic", db.getPromotedAppsData().get(0).getPacakge_name());
	}

	@Test
	public void tapOnTheSplashOpensTheFacebookPage() throws Exception {
		backend = Host.startBackend(Host.BACKEND_DATA);
		Host.storeDictionary();
		SplashActivity splash = launch();
		// The touch area opens the page with a view intent while the splash is still waiting.
		splash.findViewById(R.id.touchtoplay).performClick();

		Intent page = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/examplepage", page.getDataString());
	}
}
