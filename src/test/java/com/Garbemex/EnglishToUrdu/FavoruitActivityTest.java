/*
 * Runs FavoruitActivity over three marked favourites (ids 6, 7 and 8: Book, Bird and Boat). It
 * checks listing, search, opening an entry, and refreshing the list after that entry is unmarked
 * in the detail screen.
 */
package com.Garbemex.EnglishToUrdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoruitActivityTest {

	@Test
	public void listsSearchesFromFourCharactersOpensDetailAndDropsTheUnmarkedOnReturn() throws Exception {
		Host.storeDictionary();
		Host.markFavourite("6");
		Host.markFavourite("7");
		Host.markFavourite("8");
		ActivityController<FavoruitActivity> controller = Robolectric.buildActivity(FavoruitActivity.class).setup();
		FavoruitActivity favourites = controller.get();
		assertEquals("Book,Bird,Boat", Host.words(favourites));

		EditText search = (EditText) favourites.findViewById(R.id.inputsearchedit);
		// Three characters do not filter here, because this list's search starts at four.
		search.setText("boa");
		assertEquals("Book,Bird,Boat", Host.words(favourites));
		search.setText("boat");
		assertEquals("Boat", Host.words(favourites));

		Host.tapRow((ListView) favourites.findViewById(R.id.indexlist), 0);
		// The intent carries the id, the query under "boom", and class "fav".
		Intent opened = shadowOf(favourites).peekNextStartedActivity();
		assertEquals("8", opened.getStringExtra("currentPosition"));
		assertEquals("boat", opened.getStringExtra("boom"));
		assertEquals("fav", opened.getStringExtra("class"));
		DetailIndex detail = Host.launchNext(favourites, DetailIndex.class);
		assertEquals("Boat", ((TextView) detail.findViewById(R.id.translationtext)).getText().toString());

		detail.findViewById(R.id.fav_btn_red).performClick();
		// Pause and resume reload the list, dropping the entry unmarked in DetailIndex, and every
		// cursor must be closed.
		controller.pause().resume();
		assertEquals("Book,Bird", Host.words(favourites));
		assertEquals(0, Host.openCursors());
	}
}
