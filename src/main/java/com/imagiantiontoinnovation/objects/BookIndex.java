/*
 * Plain bean for one dictionary entry, built by JsonParsingClass and read back through
 * SqliteHelper for the lists and the detail screen.
 */
package com.imagiantiontoinnovation.objects;

/**
 * One dictionary entry: the Urdu word (arabic), the English word (translation), its meaning
 * (transliteration) and whether it is a favourite ("fav" or "0").
 */
public class BookIndex {

	/**
	 * Kept as text and sent to DetailIndex as the "currentPosition" extra; ids follow dictionary
	 * order, so "2" is Apple Tree.
	 */
	private String id_index;
	private String arabic_index;
	private String translation_index;
	private String transliteration_index;
	/**
	 * Set from the database rows; the tests read the favourite state through SqliteHelper.chechFav
	 * instead.
	 */
	private String fav_Index_Info;

	public String getId_index() {
		return id_index;
	}

	public void setId_index(String id_index) {
		this.id_index = id_index;
	}

	public String getArabic_index() {
		return arabic_index;
	}

	public void setArabic_index(String arabic_index) {
		this.arabic_index = arabic_index;
	}

	public String getTranslation_index() {
		return translation_index;
	}

	public void setTranslation_index(String translation_index) {
		this.translation_index = translation_index;
	}

	public String getTransliteration_index() {
		return transliteration_index;
	}

	public void setTransliteration_index(String transliteration_index) {
		this.transliteration_index = transliteration_index;
	}

	public void setFav_Index_Info(String fav_Index_Info) {
		this.fav_Index_Info = fav_Index_Info;
	}
}
