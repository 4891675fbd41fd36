/*
 * Holds one promoted app as a plain bean, with a getter and setter for each column. SqliteHelper
 * stores and reads lists of these, and the splash replaces the stored list with the backend's list
 * on each start.
 */
package com.Garbemex.database;

/**
 * One promoted app from the backend's list, as stored in the promoted_apps table.
 */
public class PromotedApps {

	/**
	 * Row id, which the tests key on: the app with id 47 is never picked for the exit-dialog
	 * banner.
	 */
	private int id;
	private String app_name;
	/**
	 * Package id of the app; tapping the exit-dialog banner opens the store page built from it.
	 */
	private String pacakge_name;
	private String app_type;
	private int app_priority;
	private String image_path;
	private String more_apps_link;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getPacakge_name() {
		return pacakge_name;
	}

	public void setPacakge_name(String pacakge_name) {
		this.pacakge_name = pacakge_name;
	}

	public String getApp_type() {
		return app_type;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public int getApp_priority() {
		return app_priority;
	}

	public void setApp_priority(int app_priority) {
		this.app_priority = app_priority;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public String getMore_apps_link() {
		return more_apps_link;
	}

	public void setMore_apps_link(String more_apps_link) {
		this.more_apps_link = more_apps_link;
	}
}
