/*
 * Parses a JSON array text into BookIndex objects in array order, taking the id, arabic,
 * translation and transliteration strings of each element. Host.storeDictionary hands the result
 * to SqliteHelper.addBookIndex.
 */
package com.imagiantiontoinnovation.internet;

import com.imagiantiontoinnovation.objects.BookIndex;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the backend's dictionary JSON (an array, one object an entry) into BookIndex entries.
 */
public class JsonParsingClass {

	/**
	 * A parse error or a missing key ends the loop and returns the entries parsed so far, so a
	 * failure midway yields a partial list and text that is not an array yields an empty one.
	 */
	public ArrayList<BookIndex> GetBookIndexJason(String json) {
		ArrayList<BookIndex> bookindexArray = new ArrayList<BookIndex>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				BookIndex bookOBJ = new BookIndex();
				bookOBJ.setId_index(jsonobject.getString("id"));
				bookOBJ.setArabic_index(jsonobject.getString("arabic"));
				bookOBJ.setTranslation_index(jsonobject.getString("translation"));
				bookOBJ.setTransliteration_index(jsonobject.getString("transliteration"));
				bookindexArray.add(bookOBJ);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bookindexArray;
	}
}
