/*
 * Keeps a local SQLite database with four tables: a book index of entries holding Arabic text,
 * translation, transliteration and a favourite flag; a table of copied topics; a list of
 * suggestion strings; and a list of promoted apps. addBookIndex fills the index with every flag
 * set to "0", and markFavUnfav flips that flag between "0" and "fav". The search and list methods
 * read entries back as BookIndex objects, filtered by prefix, exact value or flag. Every reader
 * maps result columns by position, so all of them rely on the column order set in onCreate. Some
 * writers close the database when they finish, and the next getReadableDatabase or
 * getWritableDatabase call opens it again.
 */
package com.Garbemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.imagiantiontoinnovation.objects.BookIndex;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper runs onCreate when the database file is first opened, and runs onUpgrade when
 * DATABASE_VERSION is higher than the version stored in the file.
 */
public class SqliteHelper extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 2;
	
	// Database name
	private static final String DATABASE_NAME = "LearnEnglish";
	
	// Table names
	private static final String TABLE_PROMOTED_APPS = "promoted_apps";
	/**
	 * Rows here are keyed by bookindexid, and favinfo holds "0" or "fav" once addBookIndex or
	 * markFavUnfav has written it.
	 */
	private static final String TABLE_BOOK_INDEX = "bookindex";
	/**
	 * Holds copies of book index rows made by addfavtopics, in the same five-column order, so
	 * GETFAVNAMES reads it with the same cursor positions.
	 */
	private static final String TABLE_POPULAR_INDEX="popularindex";
	/**
	 * Its single text column is also the primary key, so each suggestion can be stored only once.
	 */
	private static final String TABLE_SUGGESTIONS="suggestions";
	
	// Columns for table promoted_apps
		private static final String KEY_PROMOTED_APPS_ID = "id";
		private static final String KEY_PROMOTED_APPS_NAME = "app_name";
		private static final String KEY_PROMOTED_APPS_PACKAGE_NAME= "package_name";
		private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
		/**
		 * getPromotedAppsData reads this back through Integer.parseInt, so it must hold a numeric
		 * value.
		 */
		private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority"; //priority
		private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
		private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";
		
	
		//Column of table bookindex
		private static final String KEY_BOOK_ID="bookindexid";
		/**
		 * Column positions follow the declaration order in onCreate: id 0, arabic 1, translation
		 * 2, translitration 3, favinfo 4; every cursor read over bookindex uses these numbers.
		 */
		private static final String KEY_BOOK_ARABIC="arabic";
		private static final String KEY_BOOK_TRANSLATION="translation";
		private static final String KEY_BOOK_TRANSLITRAION="translitration";
		//fav add inside book
		private static final String KEY_FAV_INFO="favinfo";
		
		//Column of table popularindex
				private static final String KEY_BOOK_IDP="bookindexidp";
				/**
				 * Primary key of popularindex, so addfavtopics cannot store the same id twice and
				 * deletfavdata removes at most one row.
				 */
				private static final String KEY_BOOK_ARABICP="arabicp";
				private static final String KEY_BOOK_TRANSLATIONP="translationp";
				private static final String KEY_BOOK_TRANSLITRAIONP="translitrationp";
				/**
				 * Holds the fav argument passed to addfavtopics, not the favinfo of the copied
				 * entry.
				 */
				private static final String KEY_FAV_INFOP="favinfop";
				//Table suggestions coulmn
				private static final String KEY_SUGGESTIONS_NAME="sugges_name";
				
				
	public SqliteHelper(Context context) {
		// The version passed here is compared with the one stored in the file to decide whether
		// onUpgrade runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create table promoted_apps
		String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE " + TABLE_PROMOTED_APPS + "("
				+ KEY_PROMOTED_APPS_ID + " INTEGER PRIMARY KEY,"
				+ KEY_PROMOTED_APPS_NAME + " TEXT,"
				+ KEY_PROMOTED_APPS_PACKAGE_NAME + " TEXT,"
				+ KEY_PROMOTED_APPS_APP_TYPE + " TEXT,"
				+ KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER,"
				+ KEY_PROMOTED_APPS_IMAGE_PATH+" TEXT,"
				+ KEY_PROMOTED_APPS_LINK_MORE_APP+" TEXT" +")";
		//create table for indexinfo
		String CREATE_BOOK_INFO="CREATE TABLE " + TABLE_BOOK_INDEX + "("
				+KEY_BOOK_ID + " TEXT PRIMARY KEY,"
				+KEY_BOOK_ARABIC+" TEXT,"
				+KEY_BOOK_TRANSLATION + " TEXT,"
				+KEY_BOOK_TRANSLITRAION + " TEXT,"
				+KEY_FAV_INFO+" TEXT"
				+")";
		//create table popularindex
		String CRETATE_POPULARINFO="CREATE TABLE " + TABLE_POPULAR_INDEX + "("
				+KEY_BOOK_IDP + " TEXT PRIMARY KEY,"
				+KEY_BOOK_ARABICP+" TEXT,"
				+KEY_BOOK_TRANSLATIONP + " TEXT,"
				+KEY_BOOK_TRANSLITRAIONP + " TEXT,"
				+KEY_FAV_INFOP+" TEXT"
				+")";
		String CREATE_SUGGES_TABLE = "CREATE TABLE " + TABLE_SUGGESTIONS + "("
				+ KEY_SUGGESTIONS_NAME+" TEXT PRIMARY KEY"+")";
		
		// Creates all four tables in one pass; onUpgrade calls back into this method after
		// dropping them.
		db.execSQL(CREATE_PROMOTED_APPS_TABLE);
		db.execSQL(CREATE_BOOK_INFO);
		db.execSQL(CREATE_SUGGES_TABLE);
		db.execSQL(CRETATE_POPULARINFO);
	}
	/**
	 * METHOD CHECK FAV AND UNFAV
	 * */
	public String chechFav(String id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String cehck=null;
		// bookindexid is the primary key, so at most one row can match.
		Cursor c=db.rawQuery("Select * from "+TABLE_BOOK_INDEX +" where "+KEY_BOOK_ID+ "=?", new String[]{String.valueOf(id)});
		if (c.moveToFirst())
		 {
			// Index 4 is favinfo; when no entry has this id the method returns null.
			cehck=c.getString(4);
		 }
		c.close();
		return cehck;
	}
	/**
	 * Method take the index info and mark or UNmark the fav.
	 * */
	public String markFavUnfav(String indexid)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values=new ContentValues();
		String check=null;
		Cursor c=db.rawQuery("Select * from "+TABLE_BOOK_INDEX +" where "+KEY_BOOK_ID+ "=?", new String[]{String.valueOf(indexid)});
		if (c.moveToFirst()) {
			String testing=c.getString(4);
			// Only the text "0" (in any case) counts as not favourite; any other value, including
			// "fav", is turned back to "0".
			if (testing.equalsIgnoreCase("0")) {
			values.put(KEY_FAV_INFO, "fav");
			// The method returns the state before the flip. Example: a stored favinfo of "0" is
			// rewritten as "fav" and "0" is returned; a stored "fav" is rewritten as "0" and "fav"
			// is returned.
			check="0";
			}
			else
			{
				values.put(KEY_FAV_INFO, "0");
				check="fav";
			}
			// The update runs only when the entry exists; with no matching id nothing is written
			// and null is returned.
			db.update(TABLE_BOOK_INDEX, values, KEY_BOOK_ID + "= ?", new String[]{indexid});
		}//end
		
		c.close();
		return check;
	}//end mark unafav
	
	
	/**
	 * Any version change drops all four tables and rebuilds them empty. Book index rows, favourite
	 * flags, suggestions, copied topics and promoted apps are all lost and must be loaded again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
		db.execSQL("DROP TABLE IF EXISTS "+ TABLE_BOOK_INDEX);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_SUGGESTIONS);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_POPULAR_INDEX);
		// create new tables
		onCreate(db);
	}
	
	
	/**
	 * methods for the different sections :addsuggestions,getsuggestions,alpharSearch,
	 * Searchwork,boyorgirl etc..
	 * 
	 * */
	
	
	
	public BookIndex alphaClick(String specificCHapterTopics)
	{
		
		 SQLiteDatabase db = this.getReadableDatabase();
		  
		  // The trailing % makes this a prefix match on translation. SQLite's LIKE ignores case
		  // for ASCII letters, and a % or _ in the input also acts as a wildcard.
		  Cursor cursor=db.rawQuery("Select * from "+TABLE_BOOK_INDEX+" where "+KEY_BOOK_TRANSLATION
				  	+" LIKE ?",new String[]{specificCHapterTopics+"%"});
		  BookIndex bookOBJ =null;
		  if (cursor.moveToFirst())
			 {
			    // Uses only the first matching row and sets only its id and translation; returns
			    // null when nothing matches.
			    bookOBJ= new BookIndex();
			    bookOBJ.setId_index(cursor.getString(0));
			    bookOBJ.setTranslation_index(cursor.getString(2));
			 }
		cursor.close();
		return bookOBJ;
	}//end of alpha rmethos
	
	/**
	 * 
	 * SUGGESTIONS CORNER
	 * */
	
	public void addSuggestionstoTable(String sugges)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        values.put(KEY_SUGGESTIONS_NAME, sugges); // SUGES NAME
 
        // Because the name is the primary key, insert returns -1 instead of throwing when the name
        // is already stored, so a duplicate is not added.
        db.insert(TABLE_SUGGESTIONS, null, values);
        db.close(); // Closing database connection
	}
	
	public ArrayList<String>getSuggestionsArray()
	{
		ArrayList<String>bookinfo=new ArrayList<String>();
		SQLiteDatabase db= this.getReadableDatabase();
		// The query has no ORDER BY, so the list comes back in whatever order SQLite returns the
		// rows.
		String selectifno="Select * from "+TABLE_SUGGESTIONS;
		Cursor cursor= db.rawQuery(selectifno, null);
		if(cursor.moveToFirst())
		{
			do {
				

				// Column 0 is the table's only column, sugges_name.
				bookinfo.add(cursor.getString(0));
			} while(cursor.moveToNext());
			}
		cursor.close();
		return bookinfo;

	}//end oof method
	/**
	 * 
	 * FAV SEARCHING RELATED METHODS
	 * */
	public ArrayList<BookIndex>getFavsearchwork(String specificCHapterTopics,String fav)
	{

		ArrayList<BookIndex> topicchapterArray = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// matches ignoring all whitespace in both the stored translation and the query
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "+KEY_FAV_INFO+"=?"
				+ " AND "+"  replace(translation, ' ', '') LIKE ?";
		
		// Java strips all whitespace from the input, but the SQL replace strips only space
		// characters from translation, so a stored tab or newline still blocks a match. Example:
		// "good morning" becomes "goodmorning%", which matches a stored "Good Morning Sir"
		// (compared as "GoodMorningSir") because LIKE ignores ASCII case. Only rows whose favinfo
		// equals fav are returned. The column name is written literally in the query, so renaming
		// KEY_BOOK_TRANSLATION would not change it.
		Cursor cursor= db.rawQuery(selectifno, new String[]{String.valueOf(fav), specificCHapterTopics.replaceAll("\\s", "") + "%"});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				topicchapterArray.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return topicchapterArray;

	}//END OF FAV SEARCHWORK
	public ArrayList<BookIndex>getsearchindexinfo(String specificCHapterTopics)
	{

		ArrayList<BookIndex> topicchapterArray = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// Uses the same space-insensitive prefix match as getFavsearchwork, but over all entries
		// whatever their favinfo.
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "
				+ "  replace(translation, ' ', '') LIKE ?";
		
		Cursor cursor= db.rawQuery(selectifno, new String[]{specificCHapterTopics.replaceAll("\\s", "") + "%"});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				topicchapterArray.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return topicchapterArray;

	}//end oof method
	/**
	 * methos provide the indexInfo;
	 * 
	 * */
	public ArrayList<BookIndex> getbookindexinfo(String alphaword)
	{

		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// A plain prefix match that keeps the spaces, so "good m" matches "Good Morning" but
		// "goodm" does not.
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "+KEY_BOOK_TRANSLATION
				+" LIKE ?";
		Cursor cursor= db.rawQuery(selectifno, new String[]{alphaword+"%"});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				matchinfo.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return matchinfo;

	}//end oof method
	
	/**
	 * 
	 * returns the index entry with the given id, or null if there is none.
	 * 
	 * */
	public BookIndex gettopicOBJectMethpd(String type)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		 
		  // bookindexid is the primary key, so this finds at most one row.
		  Cursor c=db.rawQuery("Select * from "+TABLE_BOOK_INDEX +" where "+KEY_BOOK_ID+ "=?", new String[]{String.valueOf(type)});
		  BookIndex matchinfoindexobj = null;
		  if (c.moveToFirst())
		 {
		  matchinfoindexobj=new BookIndex();
			matchinfoindexobj.setId_index(c.getString(0));
			matchinfoindexobj.setArabic_index(c.getString(1));
			matchinfoindexobj.setTranslation_index(c.getString(2));
			matchinfoindexobj.setTransliteration_index(c.getString(3));
			matchinfoindexobj.setFav_Index_Info(c.getString(4));
		 }
		c.close();
		return matchinfoindexobj;
	}
	
	
	
	
	public ArrayList<BookIndex> getboyorgirldetail(String type)
	{
		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// An exact match on the arabic column. addBookIndex trims that column, so an argument with
		// leading or trailing spaces finds nothing.
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "+KEY_BOOK_ARABIC
				+"=?";
		Cursor cursor= db.rawQuery(selectifno, new String[]{String.valueOf(type)});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				matchinfo.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return matchinfo;

	}//end oof method
	
	
	
	
	
	
	/**
	 * methos provide the Complete Favlist from the bookinfo;
	 * 
	 * */
	public ArrayList<BookIndex> getcompleteFavList(String type)
	{
		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// Returns every entry whose favinfo equals the argument; passing "fav" gives the entries
		// that markFavUnfav has marked.
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "+KEY_FAV_INFO
				+"=?";
		Cursor cursor= db.rawQuery(selectifno, new String[]{String.valueOf(type)});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				matchinfo.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return matchinfo;

	}//end oof method
	
	
	/**
	 * methos provide the Favlist from the bookinfo;
	 * 
	 * */
	public ArrayList<BookIndex> getFavList(String type)
	{
		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		SQLiteDatabase db= this.getReadableDatabase();
		// Filters on the arabic column, not favinfo, with the same exact-match rule as
		// getboyorgirldetail.
		String selectifno="Select * from "+TABLE_BOOK_INDEX+" where "+KEY_BOOK_ARABIC
				+"=?";
		Cursor cursor= db.rawQuery(selectifno, new String[]{String.valueOf(type)});
		if(cursor.moveToFirst())
		{
			do {
				BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				matchinfo.add(matchinfoindexobj);
			} while(cursor.moveToNext());
			}
		cursor.close();
		return matchinfo;

	}//end oof method
	/**
	 * 
	 * FAV TOPIC TABLE (popularindex)
	 * */
	public void addfavtopics(BookIndex topicInfo,String fav){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        // The row takes its flag from the fav argument, not from topicInfo. A second call with an
        // id already present fails inside insert and adds nothing.
        values.put(KEY_BOOK_IDP, topicInfo.getId_index()); // id
        values.put(KEY_BOOK_ARABICP, topicInfo.getArabic_index()); 
        values.put(KEY_BOOK_TRANSLATIONP, topicInfo.getTranslation_index());
        values.put(KEY_BOOK_TRANSLITRAIONP, topicInfo.getTransliteration_index());
        values.put(KEY_FAV_INFOP, fav);
        db.insert(TABLE_POPULAR_INDEX, null, values);
        db.close(); // Closing database connection
	}//end oof method
	
	public ArrayList<BookIndex> GETFAVNAMES()
	{
		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		// popularindex keeps bookindex's column order, so the same positions 0 to 4 apply here.
		String selectifno="SELECT  * FROM " + TABLE_POPULAR_INDEX;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectifno, null);
		
		if (cursor.moveToFirst()) {
		    do {
		       
		        BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				Log.d("GET DATABASE", " GET FROM DATABASE");
				matchinfo.add(matchinfoindexobj);
		    } while (cursor.moveToNext());
		}
		cursor.close();
		return matchinfo;

	}

	public void deletfavdata(String id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes the copy with this id from popularindex only; the favinfo flag in bookindex is
		// left unchanged.
		db.delete(TABLE_POPULAR_INDEX, KEY_BOOK_IDP + " = ?",
	            new String[] { id });
	}// end of delet
	public ArrayList<BookIndex> getbookindexinfo()
	{

		ArrayList<BookIndex> matchinfo = new ArrayList<BookIndex>();
		// Returns every book index entry, unfiltered, in the order SQLite returns the rows.
		String selectQuery = "SELECT  * FROM " + TABLE_BOOK_INDEX;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
		    do {
		       
		        BookIndex matchinfoindexobj=new BookIndex();
				matchinfoindexobj.setId_index(cursor.getString(0));
				matchinfoindexobj.setArabic_index(cursor.getString(1));
				matchinfoindexobj.setTranslation_index(cursor.getString(2));
				matchinfoindexobj.setTransliteration_index(cursor.getString(3));
				matchinfoindexobj.setFav_Index_Info(cursor.getString(4));
				Log.d("GET DATABASE", " GET FROM DATABASE");
				matchinfo.add(matchinfoindexobj);
		    } while (cursor.moveToNext());
		}
		cursor.close();
		return matchinfo;

	}
	
	public void addBookIndex(ArrayList<BookIndex> bookindexarray){
        
		SQLiteDatabase db = this.getWritableDatabase();
	     
		// All inserts run in one transaction, so they commit together rather than one commit per
		// row.
		db.beginTransaction(); // all the rows will be inserted in one transaction..
		// One ContentValues object is reused for every row; each pass puts every key again, so no
		// value carries over from the previous entry.
		ContentValues values = new ContentValues();
        for(int i = 0; i < bookindexarray.size(); i++) {
        // Insert Row
        values.put(KEY_BOOK_ID, bookindexarray.get(i).getId_index()); // id
        // Arabic and translation are trimmed before storing. The exact arabic lookups and the
        // translation prefix searches depend on this.
        values.put(KEY_BOOK_ARABIC, bookindexarray.get(i).getArabic_index().trim()); 
        values.put(KEY_BOOK_TRANSLATION, bookindexarray.get(i).getTranslation_index().trim());
        values.put(KEY_BOOK_TRANSLITRAION, bookindexarray.get(i).getTransliteration_index());
        // Every new entry starts unmarked; markFavUnfav treats "0" as not favourite.
        values.put(KEY_FAV_INFO, "0");
        Log.d("DATABASE", " this is DB Insertion");
        // Inserting Row into Table
        db.insert(TABLE_BOOK_INDEX, null, values);
        }
       
        
        // insert returns -1 on a duplicate id instead of throwing, so that row is skipped and the
        // other rows still commit here.
        db.setTransactionSuccessful(); // this will help to commit all the insert
        // The batch commits only because setTransactionSuccessful was called first; without that
        // call, endTransaction rolls back every insert.
        db.endTransaction();           // end o transtaction
        db.close(); 
        
        
	}
	
	/**
	 * 
	 * functions for the promoted apps.
	 * 
	 */
	public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list){
         
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
        // No transaction wraps these inserts, so each row commits on its own. insertOrThrow raises
        // SQLException on an id already stored, which leaves earlier rows in place and stops the
        // loop; calling delete_all_promoted_apps first avoids that.
        for(int i = 0; i < promoted_apps_list.size(); i++) {
        // Insert Row
        values.put(KEY_PROMOTED_APPS_ID, promoted_apps_list.get(i).getId()); // id
        values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i).getApp_name()); 
        values.put(KEY_PROMOTED_APPS_PACKAGE_NAME, promoted_apps_list.get(i).getPacakge_name());
        values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i).getApp_type());
        values.put(KEY_PROMOTED_APPS_APP_PRIORITY, promoted_apps_list.get(i).getApp_priority());
        values.put(KEY_PROMOTED_APPS_IMAGE_PATH, promoted_apps_list.get(i).getImage_path());
        values.put(KEY_PROMOTED_APPS_LINK_MORE_APP, promoted_apps_list.get(i).getMore_apps_link());
        // Inserting Row into Table
        db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);
        }
        db.close(); // Closing database connection
        
	}
	public ArrayList<PromotedApps> getPromotedAppsData() {
		ArrayList<PromotedApps> promoted_apps_list = new ArrayList<PromotedApps>();
		String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
		    do {
		       
		        PromotedApps promoted_apps=new PromotedApps();
		        // Id and priority are read as text and parsed as integers, so both columns must
		        // hold numeric values.
		        promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
		        promoted_apps.setApp_name(cursor.getString(1));
		        promoted_apps.setPacakge_name(cursor.getString(2));
		        promoted_apps.setApp_type(cursor.getString(3));
		        promoted_apps.setApp_priority(Integer.parseInt(cursor.getString(4)));
		        promoted_apps.setImage_path(cursor.getString(5));
		        promoted_apps.setMore_apps_link(cursor.getString(6));  //link_more_app
		        
		        promoted_apps_list.add(promoted_apps);
		    } while (cursor.moveToNext());
		}
		cursor.close();
		return promoted_apps_list;
	}
	public void delete_all_promoted_apps() {

		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row in promoted_apps.
		db.delete (TABLE_PROMOTED_APPS,null,null);
		db.close();
	}
	
}
