/*
 * Drives CounterActivity, the letter and entry list, under Robolectric with the dictionary stored
 * before each test. The tests cover the permission request, letter and entry taps, search, the
 * favourites button, the dropdown menu on both list screens, the back-button sequence of menu,
 * rate dialog and exit dialog, and the promoted-app banner. Settings are read back through new
 * SettingDataManger objects over the application context, so every check goes through the stored
 * preferences rather than the activity's fields.
 */
package com.Garbemex.EnglishToUrdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

	/**
	 * Runs before every test because Robolectric gives each test fresh app data, so each launch
	 * must find the same 30 entries again.
	 */
	@Before
	public void storeDictionary() throws Exception {
		Host.storeDictionary();
	}

	private static CounterActivity launch() {
		// setup runs create, start, post-create, resume and visible, so the lists are filled
		// before a test reads them.
		return Robolectric.buildActivity(CounterActivity.class).setup().get();
	}

	/**
	 * Builds a new row view from the adapter instead of reading the ListView's children, so it
	 * needs no layout pass and reflects the adapter's current state.
	 */
	private static TextView row(ListView list, int position, int textId) {
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(textId);
	}

	@Test
	public void startAsksForBothStoragePermissions() {
		CounterActivity activity = launch();

		// The activity must request both permissions in this order with request code 45.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(45, request.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
	}

	@Test
	public void letterTapListsItsEntriesBoldAndStoredAndTheLastOpenedEntryIsColoured() {
		CounterActivity main = launch();
		// With no stored letter, the list opens on the first letter's five entries in stored
		// order.
		assertEquals("Apple,Apple Tree,Air,Animal,Answer", Host.words(main));
		ListView letters = (ListView) main.findViewById(R.id.alphalist);
		// A null view is passed, so the activity's letter handler must work from the position
		// alone; position 1 is the second letter.
		letters.performItemClick(null, 1, 0);

		assertEquals("Book,Bird,Boat,Bread,Black Board", Host.words(main));
		// The chosen letter is stored as aboy and drives the relaunch check at the end.
		assertEquals("B", new SettingDataManger(main).getAppSetting().getAboy());
		letters = (ListView) main.findViewById(R.id.alphalist);
		// Rows are built again after the tap: the chosen letter's row is bold and the others stay
		// normal.
		assertEquals(Typeface.BOLD, row(letters, 1, R.id.alphaids).getTypefaceStyle());
		assertEquals(Typeface.NORMAL, row(letters, 0, R.id.alphaids).getTypefaceStyle());

		ListView rows = (ListView) main.findViewById(R.id.indexlist);
		// Tapping row 2 marks it as last opened: its title turns #0083FF while the other rows stay
		// black.
		Host.tapRow(rows, 2);
		assertEquals(Color.parseColor("#0083FF"), row(rows, 2, R.id.chapterortitlename).getCurrentTextColor());
		assertEquals(Color.BLACK, row(rows, 1, R.id.chapterortitlename).getCurrentTextColor());
		// A new launch reads the stored letter, so it opens on the B list rather than the A list.
		assertEquals("Book,Bird,Boat,Bread,Black Board", Host.words(launch()));
	}

	@Test
	public void searchFromThreeCharactersIgnoresSpacesAndEmptyRestoresTheLetter() {
		CounterActivity main = launch();
		EditText search = (EditText) main.findViewById(R.id.inputsearchedit);
		// Two characters are below the search threshold of three, so the letter list stays.
		search.setText("bo");
		assertEquals("Apple,Apple Tree,Air,Animal,Answer", Host.words(main));
		search.setText("boo");
		assertEquals("Book", Host.words(main));
		// Spaces in the entries are ignored too, so "goodmor" matches "Good Morning".
		search.setText("goodmor");
		assertEquals("Good Morning", Host.words(main));
		// Case and spaces in the query are ignored: "App leT" becomes applet and matches only
		// Apple Tree, not Apple.
		search.setText("App leT");
		assertEquals("Apple Tree", Host.words(main));
		// Clearing the text returns to the stored letter's list.
		search.setText("");
		assertEquals("Apple,Apple Tree,Air,Animal,Answer", Host.words(main));
		// Each search must close its cursor, or Host.openCursors counts it.
		assertEquals(0, Host.openCursors());
	}

	@Test
	public void entryTapOpensDetailOnThatEntryInTheLetterListOrSearchResults() {
		CounterActivity main = launch();
		ListView rows = (ListView) main.findViewById(R.id.indexlist);
		// Row 1 of the A list is Apple Tree, whose id is "2".
		Host.tapRow(rows, 1);
		// peek leaves the intent queued, so launchNext can consume it and start DetailIndex with
		// it.
		Intent detail = shadowOf(main).peekNextStartedActivity();
		assertEquals("2", detail.getStringExtra("currentPosition"));
		assertEquals("simple", detail.getStringExtra("type"));
		assertEquals("main", detail.getStringExtra("class"));
		DetailIndex shown = Host.launchNext(main, DetailIndex.class);
		assertEquals("Apple Tree", ((TextView) shown.findViewById(R.id.translationtext)).getText().toString());

		((EditText) main.findViewById(R.id.inputsearchedit)).setText("dre");
		// After a search, the type extra carries the query instead of "simple", so the detail
		// screen steps through the results; Dream has id "18".
		rows = (ListView) main.findViewById(R.id.indexlist);
		Host.tapRow(rows, 0);
		detail = shadowOf(main).peekNextStartedActivity();
		assertEquals("18", detail.getStringExtra("currentPosition"));
		assertEquals("dre", detail.getStringExtra("type"));
		shown = Host.launchNext(main, DetailIndex.class);
		assertEquals("Dream", ((TextView) shown.findViewById(R.id.translationtext)).getText().toString());
	}

	@Test
	public void favouritesButtonToastsWhenEmptyElseOpensFavourites() {
		CounterActivity main = launch();
		// With no favourites, the button only toasts and starts nothing.
		main.findViewById(R.id.fav_click).performClick();
		assertEquals("Favorite List is Empty", ShadowToast.getTextOfLatestToast());

		// Marking id 6 (Book) makes the favourites non-empty, so the same button opens
		// FavoruitActivity.
		Host.markFavourite("6");
		main.findViewById(R.id.fav_click).performClick();
		assertEquals(FavoruitActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuOpensClosesAndEachControlSendsItsIntentOnBothLists() {
		// Both list screens use the same menu controls but send different publisher and page
		// names.
		assertMenu(launch(), "Example+Publisher", "examplepublisher");
		assertMenu(Robolectric.buildActivity(FavoruitActivity.class).setup().get(), "Example+Developer", "exampledeveloper");
	}

	/**
	 * Checks that the menu starts hidden and that the more button toggles it. Each of rate, more
	 * apps and like must close the menu and start a view intent on its page. Invite friends must
	 * start a chooser wrapping a send intent whose text begins with the app's store link.
	 */
	private static void assertMenu(Activity list, String publisher, String page) {
		View menu = list.findViewById(R.id.dropdowncontainer);
		View more = list.findViewById(R.id.morebuttonlayout);
		assertEquals(View.GONE, menu.getVisibility());
		more.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		more.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		int[] controls = {R.id.rateus, R.id.moreapps, R.id.fblike};
		String[] pages = {"market://details?id=com.Garbemex.EnglishToUrdu",
				"market://search?q=pub:\"" + publisher + "\"", "https://www.facebook.com/" + page};
		for (int i = 0; i < controls.length; i++) {
			// Reopened before each control, because each tap closes the menu.
			more.performClick();
			list.findViewById(controls[i]).performClick();
			assertEquals(View.GONE, menu.getVisibility());
			// getNextStartedActivity consumes the intent, so each loop step sees only its own.
			assertEquals(pages[i], shadowOf(list).getNextStartedActivity().getDataString());
		}
		more.performClick();
		list.findViewById(R.id.invitefriends).performClick();
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"https://play.google.com/store/apps/details?id=com.Garbemex.EnglishToUrdu"));
	}

	/**
	 * A new manager each time, so the values come from the stored preferences file.
	 */
	private static SettingDataManger settings() {
		return new SettingDataManger(RuntimeEnvironment.getApplication());
	}

	@Test
	public void backClosesTheMenuThenOffersRatingThenAfterLaterTheExitDialog() {
		CounterActivity main = launch();
		// The first back only closes the open menu and shows no dialog.
		main.findViewById(R.id.morebuttonlayout).performClick();
		main.onBackPressed();
		assertEquals(View.GONE, main.findViewById(R.id.dropdowncontainer).getVisibility());
		assertEquals(null, ShadowDialog.getLatestDialog());

		// With the default "ShowDialog" state, the next back shows the rate dialog; later
		// dismisses it and leaves the stored state unchanged.
		main.onBackPressed();
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.later).performClick();
		assertFalse(rate.isShowing());
		assertEquals("ShowDialog", settings().getAppSetting().getShowdialog());

		// After later, the same activity's next back shows the exit dialog instead of the rate
		// dialog.
		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// More apps in the exit dialog opens a store search, and return only dismisses the dialog.
		exit.findViewById(R.id.More_apps).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://search?q="));
		exit.findViewById(R.id.ExitDialog_return_btn).performClick();
		assertFalse(exit.isShowing());
	}

	@Test
	public void rateAndNeverTurnTheRateDialogOffForGood() {
		// Both rate and never must store "DontShow" and "faltu"; the state is reset before each
		// run so the rate dialog appears on the first back.
		for (int control : new int[] {R.id.rateapp, R.id.never}) {
			AppSetting appsetting = settings().getAppSetting();
			appsetting.setShowdialog("ShowDialog");
			appsetting.setFalut("");
			settings().storeAppSetting(appsetting);
			CounterActivity main = launch();
			main.onBackPressed();
			ShadowDialog.getLatestDialog().findViewById(control).performClick();
			assertEquals("DontShow", settings().getAppSetting().getShowdialog());
			assertEquals("faltu", settings().getAppSetting().getFalut());
			// Only rate is checked for the store page it opens.
			if (control == R.id.rateapp) {
				assertEquals("market://details?id=com.Garbemex.EnglishToUrdu",
						shadowOf(main).getNextStartedActivity().getDataString());
			}
		}

		// With the rate dialog off, the first back goes straight to the exit dialog, recognised by
		// its exit button.
		CounterActivity main = launch();
		main.onBackPressed();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ExitDialog_Exit_btn));
	}

	@Test
	public void bannerOfAPromotedAppOtherThan47IsCachedShownInTheExitDialogAndOpensItsStorePage() throws Exception {
		// The splash downloads the promoted apps from the local backend, and idling the main
		// looper delivers the download's result.
		HttpServer backend = Host.startBackend(Host.BACKEND_DATA);
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			shadowOf(Looper.getMainLooper()).idle();
			AppSetting appsetting = settings().getAppSetting();
			// The rate dialog is turned off so that the first back shows the exit dialog with its
			// banner.
			appsetting.setShowdialog("DontShow");
			settings().storeAppSetting(appsetting);
			// Ten launches, because the pick between apps 12 and 31 can change from run to run;
			// every run must pass whichever app is picked.
			for (int i = 0; i < 10; i++) {
				ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class).setup();
				shadowOf(Looper.getMainLooper()).idle();
				// a later resume picks again while the earlier pick's banner is still cached
				controller.pause().resume();
				shadowOf(Looper.getMainLooper()).idle();
				CounterActivity main = controller.get();
				// The cache is listed before back is pressed, so the picked app's banner file must
				// already be saved after resume.
				List<String> cached = Arrays.asList(main.getCacheDir().list());

				main.onBackPressed();
				ImageView banner = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_downloaded);
				banner.performClick();
				String page = shadowOf(main).getNextStartedActivity().getDataString();
				// The banner must open the store page of app 12 or 31, never app 47; the pixel
				// check then proves the image shown belongs to the app it opens.
				assertTrue(page, page.matches("market://details\\?id=com\\.example\\.englishto(arabic|hindi)"));
				boolean arabic = page.endsWith("arabic");
				assertTrue(cached.contains(arabic ? "app12.png" : "app31.png"));
				assertEquals(arabic ? 0xFF1E88E5 : 0xFF43A047,
						((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0));
			}

			// With only app 47 left, nothing can be picked, so the exit dialog's banner holds no
			// bitmap.
			SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
			ArrayList<PromotedApps> onlyHidden = db.getPromotedAppsData();
			onlyHidden.removeIf(app -> app.getId() != 47);
			db.delete_all_promoted_apps();
			db.addPromotedAppsData(onlyHidden);
			CounterActivity main = launch();
			main.onBackPressed();
			ImageView banner = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_downloaded);
			assertNull(((BitmapDrawable) banner.getDrawable()).getBitmap());
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server running for
			// later tests.
			backend.stop(0);
		}
	}
}
