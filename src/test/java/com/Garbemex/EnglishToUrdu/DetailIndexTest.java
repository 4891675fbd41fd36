/*
 * Exercises DetailIndex, the single-entry screen, with intents built the way the lists build them:
 * currentPosition holds the entry id and class names the list ("main" or "fav") to step through.
 * Setup stores the dictionary and opens entry 1 from the main list. The tests cover stepping with
 * prev and next, favourite marking, speech after the voice-data check, and sharing.
 */
package com.Garbemex.EnglishToUrdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.Garbemex.database.SqliteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailIndexTest {

	private DetailIndex detail;

	@Before
	public void openTheFirstEntryOfTheLetterA() throws Exception {
		Host.storeDictionary();
		// Type "simple" with class "main" steps through the entry's letter list, here the five A
		// words.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailIndex.class)
				.putExtra("currentPosition", "1").putExtra("type", "simple").putExtra("class", "main");
		detail = Robolectric.buildActivity(DetailIndex.class, intent).setup().get();
	}

	private String text(int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		detail.findViewById(id).performClick();
	}

	@Test
	public void previousAndNextStepThroughTheListWithAToastAtEitherEnd() {
		assertEquals("سیب", text(R.id.oneminute));
		assertEquals("Apple", text(R.id.translationtext));
		// Idling lets the layout pass run, after which the meaning view must have a measured
		// height.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.findViewById(R.id.translitrationtext).getHeight() > 0);
		click(R.id.prev_btn);
		// At the first entry, prev stays put and shows a toast.
		assertEquals("This is the first word", ShadowToast.getTextOfLatestToast());
		// Four steps from Apple reach Answer, the fifth and last A entry.
		for (int i = 0; i < 4; i++) {
			click(R.id.next_btn);
		}
		assertEquals("Answer", text(R.id.translationtext));
		assertEquals("Jawab", text(R.id.translitrationtext));
		click(R.id.next_btn);
		assertEquals("This is the last word", ShadowToast.getTextOfLatestToast());
		click(R.id.prev_btn);
		assertEquals("Animal", text(R.id.translationtext));
	}

	@Test
	public void unmarkingTheShownFavouriteThenSteppingKeepsToTheFavourites() {
		Host.markFavourite("6");
		Host.markFavourite("7");
		Host.markFavourite("8");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailIndex.class)
				.putExtra("currentPosition", "7").putExtra("boom", "simple").putExtra("class", "fav");
		detail = Robolectric.buildActivity(DetailIndex.class, intent).setup().get();
		assertEquals("Bird", text(R.id.translationtext));
		// After the shown entry is unmarked, next still steps on to Boat, and prev later skips
		// Bird and lands on Book.
		click(R.id.fav_btn_red);
		click(R.id.next_btn);
		assertEquals("Boat", text(R.id.translationtext));
		// play_btn shares: it starts a chooser whose wrapped send text begins with the word line.
		click(R.id.play_btn);
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Word : Boat\n"));
		click(R.id.next_btn);
		assertEquals("This is the last word", ShadowToast.getTextOfLatestToast());
		click(R.id.prev_btn);
		assertEquals("Book", text(R.id.translationtext));
	}

	@Test
	public void favouriteMarksAndUnmarksTheEntryInBothTablesAndChangesItsLook() {
		SqliteHelper db = new SqliteHelper(detail);
		// Marking writes both the flag that chechFav reads and a row in the favourites table, and
		// swaps the button's background; a second tap undoes all three.
		click(R.id.fav_btn_red);
		assertEquals("fav", db.chechFav("1"));
		assertEquals("1", db.GETFAVNAMES().get(0).getId_index());
		assertEquals(R.drawable.fav_boy_btn,
				shadowOf(detail.findViewById(R.id.fav_btn_red).getBackground()).getCreatedFromResId());

		click(R.id.fav_btn_red);
		assertEquals("0", db.chechFav("1"));
		assertTrue(db.GETFAVNAMES().isEmpty());
		assertEquals(R.drawable.unfav_boy_btn,
				shadowOf(detail.findViewById(R.id.fav_btn_red).getBackground()).getCreatedFromResId());
		// Both marking paths must close their cursors.
		assertEquals(0, Host.openCursors());
	}

	@Test
	public void speakSaysTheWordAfterTheVoiceCheckAndShareSendsItWithItsMeaning() {
		// On create, the screen starts the voice-data check for a result; speech is tested after a
		// PASS result is fed back.
		Intent check = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		shadowOf(detail).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		click(R.id.orignal_play_btn);
		assertEquals("Apple", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

		click(R.id.play_btn);
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text puts "Word : " and the English word on one line, then "Meanings : " and
		// the meaning field on the next.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Word : Apple\nMeanings : Saib\n"));
	}
}
