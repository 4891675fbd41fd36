/*
 * Reads and writes the settings and bookmarks in the private "AppSetting" preferences file.
 * getAppSetting builds a new AppSetting from the stored keys, falling back to a default for each
 * missing key. storeAppSetting writes all six keys back in one edit. Every write uses commit, so
 * the value is saved before the call returns, and a new manager or a new launch reads it at once,
 * which the tests rely on.
 */
package com.Garbemex.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;

import com.Garbemex.EnglishToUrdu.R;

/**
 * Keeps the AppSetting and the bookmarks in SharedPreferences. A fresh install reads the main
 * list type ("boysname"), the first letter of R.array.alphabets, a rate-dialog state other than
 * "DontShow", the default font and no bookmark (-1).
 */
public class SettingDataManger {

	private static final String PREFERENCES_NAME = "AppSetting";
	private static final String KEY_LIST_FOR = "setListfor";
	private static final String KEY_ABOY = "aboy";
	private static final String KEY_BGIRL = "bgirl";
	private static final String KEY_SHOW_DIALOG = "showdialog";
	private static final String KEY_FALUT = "falut";
	private static final String KEY_FONT = "arabicFontStyle";
	private static final String KEY_TOPIC_BOOKMARK = "topicBookmark";
	private static final String KEY_FAV_BOOKMARK = "favBookmark";

	private Context mContext;
	private SharedPreferences preferences;

	public SettingDataManger(Context mContext) {
		this.mContext = mContext;
		preferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public AppSetting getAppSetting() {
		// Index 0 is read on every call, even when both letters are stored, so R.array.alphabets
		// must have at least one element.
		String firstLetter = mContext.getResources().getStringArray(R.array.alphabets)[0];
		AppSetting appsetting = new AppSetting();
		appsetting.setSetListfor(preferences.getString(KEY_LIST_FOR, "boysname"));
		appsetting.setAboy(preferences.getString(KEY_ABOY, firstLetter));
		appsetting.setBgirl(preferences.getString(KEY_BGIRL, firstLetter));
		appsetting.setShowdialog(preferences.getString(KEY_SHOW_DIALOG, "ShowDialog"));
		appsetting.setFalut(preferences.getString(KEY_FALUT, ""));
		appsetting.setArabicFontStyle(preferences.getString(KEY_FONT,
				mContext.getResources().getString(R.string.default_font)));
		return appsetting;
	}

	/**
	 * Writes every field in one edit; a null field removes its key, so the next getAppSetting
	 * returns that key's default.
	 */
	public void storeAppSetting(AppSetting appsetting) {
		preferences.edit()
				.putString(KEY_LIST_FOR, appsetting.getSetListfor())
				.putString(KEY_ABOY, appsetting.getAboy())
				.putString(KEY_BGIRL, appsetting.getBgirl())
				.putString(KEY_SHOW_DIALOG, appsetting.getShowdialog())
				.putString(KEY_FALUT, appsetting.getFalut())
				.putString(KEY_FONT, appsetting.getArabicFontStyle())
				.commit();
	}

	/**
	 * Bookmark ids live in their own keys outside AppSetting, so storeAppSetting never changes
	 * them.
	 */
	public void setTopicBookmark(int id) {
		preferences.edit().putInt(KEY_TOPIC_BOOKMARK, id).commit();
	}

	/**
	 * -1 means no topic bookmark is stored.
	 */
	public int getTopicBookMark() {
		return preferences.getInt(KEY_TOPIC_BOOKMARK, -1);
	}

	public void setfavBookmark(int id) {
		preferences.edit().putInt(KEY_FAV_BOOKMARK, id).commit();
	}
}
