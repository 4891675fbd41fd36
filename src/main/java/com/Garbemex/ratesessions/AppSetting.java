/*
 * Carries the stored settings as plain strings between SettingDataManger and the activities; each
 * field maps to one SharedPreferences key.
 */
package com.Garbemex.ratesessions;

/**
 * The app's settings: which list is shown, the chosen letters, the rate-dialog state, the
 * "faltu" flag and the font of the list rows. SettingDataManger keeps them across launches.
 */
public class AppSetting {

	/**
	 * List type, which SettingDataManger defaults to "boysname".
	 */
	private String setListfor;
	/**
	 * Letter last chosen in the main list; after the second letter is tapped, this reads back as
	 * "B".
	 */
	private String aboy;
	private String bgirl;
	/**
	 * "DontShow" turns the rate dialog off for good; any other value, such as the default
	 * "ShowDialog", lets it appear.
	 */
	private String showdialog;
	/**
	 * Set to "faltu" together with "DontShow" when rate or never is tapped in the rate dialog.
	 */
	private String falut;
	private String arabicFontStyle;

	public String getSetListfor() {
		return setListfor;
	}

	public void setSetListfor(String setListfor) {
		this.setListfor = setListfor;
	}

	public String getAboy() {
		return aboy;
	}

	public void setAboy(String aboy) {
		this.aboy = aboy;
	}

	public String getBgirl() {
		return bgirl;
	}

	public void setBgirl(String bgirl) {
		this.bgirl = bgirl;
	}

	public String getShowdialog() {
		return showdialog;
	}

	public void setShowdialog(String showdialog) {
		this.showdialog = showdialog;
	}

	public String getFalut() {
		return falut;
	}

	public void setFalut(String falut) {
		this.falut = falut;
	}

	public String getArabicFontStyle() {
		return arabicFontStyle;
	}

	public void setArabicFontStyle(String arabicFontStyle) {
		this.arabicFontStyle = arabicFontStyle;
	}
}
