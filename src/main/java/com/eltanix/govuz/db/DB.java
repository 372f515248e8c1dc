/*
 * Keeps a local SQLite copy of the app's content, with every row tagged by the language that was
 * current when it was saved. open() reads that language from Util.getLocal and opens the database
 * through DBHelper, so it must run before any other method. Each section follows one cycle: a
 * clear method deletes the current language's rows (narrowed by an id where one is taken), an
 * addRec method inserts fresh rows from wrapper objects or JSON, and a get method reads them back
 * into wrappers or returns a raw Cursor. The nested interfaces hold each table's name, columns and
 * CREATE statement, which DBHelper runs on first creation.
 */
package com.eltanix.govuz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.eltanix.govuz.db.wrappers.CitizenWrapper;
import com.eltanix.govuz.db.wrappers.ForiegnCitizenWrapper;
import com.eltanix.govuz.db.wrappers.GovAuthoritiesWrapper;
import com.eltanix.govuz.db.wrappers.GovContactsWrapper;
import com.eltanix.govuz.db.wrappers.NewsWrapper;
import com.eltanix.govuz.db.wrappers.PhoneNumbersWrapper;
import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;
import com.eltanix.govuz.db.wrappers.SocialWrapper;
import com.eltanix.govuz.db.wrappers.SymbolsWrapper;
import com.eltanix.govuz.db.wrappers.TitleContent;
import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;
import com.eltanix.govuz.db.wrappers.docs.DocsWrapper;
import com.eltanix.govuz.db.wrappers.docs.File;
import com.eltanix.govuz.db.wrappers.docs.Item;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

import org.json.JSONObject;

public class DB {

	/**
	 * SQLiteOpenHelper compares DB_VERSION with the version stored in the file and calls
	 * DBHelper.onUpgrade on a higher value. That body is empty, so edits to the DB_CREATE strings
	 * take effect only when the database file is created from scratch.
	 */
	public static final String DB_NAME = "db";
	public static final int DB_VERSION = 1;
	private final Context mCtx;
	private DBHelper mDBHelper;
	/**
	 * Stays null until open() runs, so calling any query, insert or delete method first throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase mDB;
	
	/**
	 * Read once in open() and then used by every query, insert and delete. A language switch is
	 * only picked up after open() runs again.
	 */
	private String lang;

	public DB(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Each call builds a new helper. getWritableDatabase creates the file and runs
	 * DBHelper.onCreate only when no database exists yet.
	 */
	public void open() {
		lang = Util.getLocal(mCtx);
		mDBHelper = new DBHelper(mCtx, DB_NAME, null, DB_VERSION);
		mDB = mDBHelper.getWritableDatabase();
	}

	/**
	 * The null check lets close() run without error even when open() was never called.
	 */
	public void close() {
		if (mDBHelper != null)
			mDBHelper.close();
	}
	
	
	
	/**
	 * Returns null rather than an empty list when the current language has no rows, so callers
	 * must check for null. Most list readers below follow the same rule.
	 */
	public ArrayList<TitleContent> getRegisterPDD(){
		Cursor c = mDB.rawQuery("select * from " + RegisterPDD.DB_TABLE_NAME +" where lang =?", 
				new String []{lang} );
		ArrayList <TitleContent> list = null;
		// moveToFirst is false for an empty result, so the list is only allocated once there is at
		// least one row to add.
		if (c.moveToFirst()) {
			list = new ArrayList<TitleContent>();
		    do {
		    	TitleContent wrapper = new TitleContent();
		    	wrapper.setTitle(c.getString(c.getColumnIndex(RegisterPDD.TITLE)));
		    	wrapper.setContent(c.getString(c.getColumnIndex(RegisterPDD.CONTENT)));
		    	list.add(wrapper);
		    } while (c.moveToNext());    
		}
		c.close();
		return list;
	}
	
	/**
	 * Several contacts can share one id, because addRecToGovContacts inserts one row per contact
	 * under the id it is given and the table has no key. This returns the whole group for that id
	 * in the current language.
	 */
	public ArrayList<GovContactsWrapper> getGovContacts(int id){
		Cursor c = mDB.rawQuery("select * from " + GovContacts.DB_TABLE_NAME +" where lang =? AND " +
				GovContacts.ID + " =?", 
				new String []{lang, String.valueOf(id)} );
		ArrayList<GovContactsWrapper> list = null;
		if (c.moveToFirst()) {
			list = new ArrayList<GovContactsWrapper>();
		   do {
			   GovContactsWrapper wrapper = new GovContactsWrapper();
			   wrapper.setTitle(c.getString(c.getColumnIndex(GovContacts.TITLE)));
			   wrapper.setAddress(c.getString(c.getColumnIndex(GovContacts.ADR)));
			   wrapper.setTel(c.getString(c.getColumnIndex(GovContacts.TEL_NUMBER)));
			   wrapper.setUrl(c.getString(c.getColumnIndex(GovContacts.URL)));
			   wrapper.setGlink(c.getString(c.getColumnIndex(GovContacts.GLINK)));
			   list.add(wrapper);
			   } while (c.moveToNext());
		}
		c.close();
		return list;
	}
	
	/**
	 * Reads gov_authorities_rest, whose columns match gov_contacts, so the same GovContactsWrapper
	 * carries the result. Its rows come from the addRecToGovAuthorities overload that takes a
	 * GovContactsWrapper.
	 */
	public ArrayList<GovContactsWrapper> getGovAuthoritiesRest(int id){
		Cursor c = mDB.rawQuery("select * from " + GovAuthoritiesRest.DB_TABLE_NAME +" where lang =? AND " +
				GovAuthoritiesRest.ID + " =?", 
				new String []{lang, String.valueOf(id)} );
		ArrayList<GovContactsWrapper> list = null;
		if (c.moveToFirst()) {
			list = new ArrayList<GovContactsWrapper>();
		   do {
			   GovContactsWrapper wrapper = new GovContactsWrapper();
			   wrapper.setTitle(c.getString(c.getColumnIndex(GovAuthoritiesRest.TITLE)));
			   wrapper.setAddress(c.getString(c.getColumnIndex(GovAuthoritiesRest.ADR)));
			   wrapper.setTel(c.getString(c.getColumnIndex(GovAuthoritiesRest.TEL_NUMBER)));
			   wrapper.setUrl(c.getString(c.getColumnIndex(GovAuthoritiesRest.URL)));
			   wrapper.setGlink(c.getString(c.getColumnIndex(GovAuthoritiesRest.GLINK)));
			   list.add(wrapper);
			   } while (c.moveToNext());
		}
		c.close();
		return list;
	}
	
	/**
	 * Builds a two-level result: the items of one section, and for each item its files, found by a
	 * separate query on item_id. An exception is logged and whatever was gathered so far is
	 * returned, so the list may be partial. The result is null when the section has no items.
	 */
	public ArrayList<Item> getRegisterDocsItem(String idSection){
		Cursor cItem = null;
		ArrayList<Item> itemList = null;
		Item item;
		try{
		cItem = mDB.rawQuery("select * from " + RegisterDocsItem.DB_TABLE_NAME +" where lang =? AND " +
				RegisterDocsItem.SECTION_ID +" =?", 
				new String []{lang, idSection} );
		if (cItem.moveToFirst()) {
			itemList = new ArrayList<>();
		    do {
		    	item = new Item();
		    	String idItem = cItem.getString(cItem.getColumnIndex(RegisterDocsItem.ID));
		    	item.setId(idItem);
		    	
		    	item.setTitle(cItem.getString(cItem.getColumnIndex(RegisterDocsItem.TITLE)));
		    	// Stays null for an item with no file rows, so item.getList() can be null for the
		    	// caller.
		    	ArrayList<File> listFile = null;
		    	// Files are matched only by item id and language, not by section. Two sections
		    	// that store the same item id therefore see each other's files.
		    	Cursor cFile = mDB.rawQuery("select * from " + RegisterDocsFile.DB_TABLE_NAME + " where lang =? AND "
		    			+ RegisterDocsFile.ITEM_ID + " =? ", 
		    			new String []{lang, idItem} );
			    if (cFile.moveToFirst() ) {
			    	listFile = new ArrayList<>();
			    	
			    do {
			    	File file = new File();
			    	file.setDate(cFile.getString(cFile.getColumnIndex(RegisterDocsFile.DATE)));
			    	file.setTitle(cFile.getString(cFile.getColumnIndex(RegisterDocsFile.NAME)));
			    	file.setUrl(cFile.getString(cFile.getColumnIndex(RegisterDocsFile.URL)));
			    	listFile.add(file);
			    }while (cFile.moveToNext());}
			    cFile.close();
			    item.setList(listFile);
			    itemList.add(item);
		    } while (cItem.moveToNext());
		}}
		catch (Exception e) {
			Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		}
		// cItem stays null if rawQuery itself threw, so the close is guarded.
		if (cItem != null)
			cItem.close();
		return itemList;
	}
		
	/**
	 * Loads only section ids and titles. The items and files under a section come from
	 * getRegisterDocsItem with that section's id.
	 */
	public ArrayList<DocsWrapper> getRegisterDocsSections(){
		Cursor c;
		ArrayList<DocsWrapper> list = null;
		// The query runs outside the try, so a failure here reaches the caller instead of being
		// logged.
		c = mDB.rawQuery("select * from " + RegisterDocs.DB_TABLE_NAME + " where lang =? ", 
				new String []{lang} );
		try {
		
		if (c.moveToFirst() ) {
			list = new ArrayList<>();
		    do {
		    	DocsWrapper docsWrapper = new DocsWrapper();
		    	String idSection = c.getString(c.getColumnIndex(RegisterDocs.ID));
		    	docsWrapper.setId(idSection);
		    	docsWrapper.setTitle(c.getString(c.getColumnIndex(RegisterDocs.TITLE)));
		    	list.add(docsWrapper);
		    } while (c.moveToNext());
		}}
		catch (Exception e) {
			Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		}
		c.close();
		return list;
	}
	
	/**
	 * Same pattern as getRegisterPDD against register_gov, but a failure while reading rows is
	 * logged and the list built so far is returned.
	 */
	public ArrayList<TitleContent> getRegisterGov(){
		Cursor c;
		ArrayList<TitleContent> list = null;
		c = mDB.rawQuery("select * from " + RegisterGov.DB_TABLE_NAME + " where lang =? ", 
				new String []{lang} );
		try {
		if (c.moveToFirst()) {
			list = new ArrayList <>();
		    do {
		    	TitleContent registerGov = new TitleContent ();
		    	registerGov.setTitle(c.getString(c.getColumnIndex(RegisterGov.TITLE)));
		    	registerGov.setContent(c.getString(c.getColumnIndex(RegisterGov.CONTENT)));
		    	list.add(registerGov);
		    } while (c.moveToNext());}
		}
		catch (Exception e) {
			Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		}
		c.close();
		return list;
	}

	/**
	 * The caller owns the returned cursor and must close it. The par_id filter leaves out the
	 * category rows seeded in DBHelper.onCreate, because their par_id is null and null never
	 * equals the argument. Sorting by _id descending puts the highest news id first.
	 */
	public Cursor getRestNews(int id){
		return mDB.rawQuery("select * from " + RestNews.DB_TABLE_NAME +" where lang =? AND " +
				RestNews.PARENT_ID + " =? ORDER BY "+ RestNews.ID + " DESC", 
				new String []{lang, String.valueOf(id)} );
	}
	
	/**
	 * Returns the raw cursor for one symbols group; the caller must close it.
	 */
	public Cursor getSymbols (int id){
		return mDB.rawQuery("select * from " + Symbols.DB_TABLE_NAME + " where lang =? and " + Symbols.ID +" =? ", 
				new String []{lang, String.valueOf(id)} );
	}
	/**
	 * One table holds a whole page per id. The url column doubles as a tag: a row with url "title"
	 * or "text" (any case) fills the header fields, and every other row becomes a link. For
	 * example, rows (Services, title), (Intro, text) and (Passport, page1) give title Services,
	 * text Intro and one link Passport.
	 */
	public CitizenWrapper getCitizen (int id){

		CitizenWrapper wrapper = null;
		Cursor c = null;
		try{
		c = mDB.rawQuery("select * from " + Citizen.DB_TABLE_NAME + " where id =? and lang =? ", 
				new String []{String.valueOf(id), lang} );
		// Returns null when the id has no rows in the current language.
		if(c.moveToFirst()){
			ArrayList<CitizenWrapper.InnerWrapper> list = new ArrayList<CitizenWrapper.InnerWrapper>();
			
			wrapper = new CitizenWrapper();
			do{
				// A row with a null url throws here. The catch then leaves a wrapper whose links
				// were never set, because setLinks only runs after the loop.
				if(c.getString(c.getColumnIndex(Citizen.URL)).equalsIgnoreCase("text"))wrapper.setText(c.getString(c.getColumnIndex(Citizen.TITLE)));
				else if(c.getString(c.getColumnIndex(Citizen.URL)).equalsIgnoreCase("title"))wrapper.setTitle(c.getString(c.getColumnIndex(Citizen.TITLE)));
				else{
					CitizenWrapper.InnerWrapper iw = new CitizenWrapper.InnerWrapper();
					iw.setTitle(c.getString(c.getColumnIndex(Citizen.TITLE)));
					iw.setUrl(c.getString(c.getColumnIndex(Citizen.URL)));
					list.add(iw);
				}
			}while(c.moveToNext());
			// Links are attached only after every row has been read, so a partly read page never
			// gets a half-filled list.
			wrapper.setLinks(list);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		if (c != null)
			c.close();

		return wrapper;
	}
	
	/**
	 * Reads only the first row. If addRecToAbout ran twice without clearAboutTable in between,
	 * which row comes first is not fixed, since the query has no ORDER BY.
	 */
	public String getAbout (){
		String content = null;
		Cursor c = null;
		try{
		c = mDB.rawQuery("select * from " + About.DB_TABLE_NAME + " where lang =? ", 
				new String []{lang} );
		if(c.moveToFirst()){
			content = c.getString(c.getColumnIndex(About.TITLE));
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		if (c != null)
			c.close();

		return content;
	}
	/**
	 * Same tag rules as getCitizen, applied to the business table. The wrapper comes back null
	 * when the id has no rows.
	 */
	public CitizenWrapper getBusiness (int id){

		CitizenWrapper wrapper = null;
		Cursor c = null;
		try{
		// The list is created before the query here, unlike getCitizen, but it is only handed over
		// when at least one row exists.
		ArrayList<CitizenWrapper.InnerWrapper> list = new ArrayList<CitizenWrapper.InnerWrapper>();
		c = mDB.rawQuery("select * from " + Business.DB_TABLE_NAME + " where id =? and lang =? ", 
				new String []{String.valueOf(id), lang} );
		if(c.moveToFirst()){
			wrapper = new CitizenWrapper();
			do{
				if(c.getString(c.getColumnIndex(Business.URL)).equalsIgnoreCase("text"))wrapper.setText(c.getString(c.getColumnIndex(Business.TITLE)));
				else if(c.getString(c.getColumnIndex(Business.URL)).equalsIgnoreCase("title"))wrapper.setTitle(c.getString(c.getColumnIndex(Business.TITLE)));
				else{
					CitizenWrapper.InnerWrapper iw = new CitizenWrapper.InnerWrapper();
					iw.setTitle(c.getString(c.getColumnIndex(Business.TITLE)));
					iw.setUrl(c.getString(c.getColumnIndex(Business.URL)));
					list.add(iw);
				}
			}while(c.moveToNext());
			wrapper.setLinks(list);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		if (c != null)
			c.close();

		return wrapper;
	}
	/**
	 * Same tag rules as getCitizen, applied to the foreign citizen table and its own wrapper type.
	 */
	public ForiegnCitizenWrapper getForigienCitizen (int id){

		ForiegnCitizenWrapper wrapper = null;
		Cursor c = null;
		try{
		ArrayList<ForiegnCitizenWrapper.InnerWrapper> list = new ArrayList<ForiegnCitizenWrapper.InnerWrapper>();
		c = mDB.rawQuery("select * from " + ForiegnCitizen.DB_TABLE_NAME + " where id =? and lang =? ", 
				new String []{String.valueOf(id), lang} );
		if(c.moveToFirst()){
			wrapper = new ForiegnCitizenWrapper();
			do{
				if(c.getString(c.getColumnIndex(ForiegnCitizen.URL)).equalsIgnoreCase("text"))wrapper.setText(c.getString(c.getColumnIndex(ForiegnCitizen.TITLE)));
				else if(c.getString(c.getColumnIndex(ForiegnCitizen.URL)).equalsIgnoreCase("title"))wrapper.setTitle(c.getString(c.getColumnIndex(ForiegnCitizen.TITLE)));
				else{
					ForiegnCitizenWrapper.InnerWrapper iw = new ForiegnCitizenWrapper.InnerWrapper();
					iw.setTitle(c.getString(c.getColumnIndex(ForiegnCitizen.TITLE)));
					iw.setUrl(c.getString(c.getColumnIndex(ForiegnCitizen.URL)));
					list.add(iw);
				}
			}while(c.moveToNext());
			wrapper.setLinks(list);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		if (c != null)
			c.close();

		return wrapper;
	}
	/**
	 * Only "text" is a special tag in this table; addRecToGovAuthorities writes no title row.
	 * Every other row, including one whose url is "title", becomes a link.
	 */
	public GovAuthoritiesWrapper getGovAuthorities(int id){
		GovAuthoritiesWrapper wrapper = null;
		Cursor c = null;
		try{
			c = mDB.rawQuery("select * from " + GovAuthorities.DB_TABLE_NAME + " where id =? and lang =? ", 
					new String []{String.valueOf(id), lang} );
			if(c.moveToFirst()){
				ArrayList<GovAuthoritiesWrapper.InnerWrapper> list = new ArrayList<GovAuthoritiesWrapper.InnerWrapper>();
				wrapper = new GovAuthoritiesWrapper();
				do{
					// A null url makes equalsIgnoreCase throw. The catch then returns a wrapper
					// without links.
					if(c.getString(c.getColumnIndex(GovAuthorities.URL)).equalsIgnoreCase("text"))	wrapper.setText(c.getString(c.getColumnIndex(GovAuthorities.TITLE)));
					else{
						GovAuthoritiesWrapper.InnerWrapper iw = new GovAuthoritiesWrapper.InnerWrapper();
						iw.setTitle(c.getString(c.getColumnIndex(GovAuthorities.TITLE)));
						iw.setUrl(c.getString(c.getColumnIndex(GovAuthorities.URL)));
						list.add(iw);
					}
				}while(c.moveToNext());
				wrapper.setLinks(list);
			}}
		catch(Exception e){
			e.printStackTrace();
		}
		if (c != null)
			c.close();
		return wrapper;
	}
	
	/**
	 * Builds the link list from the current language's rows, then adds the shared image from the
	 * rows tagged "image".
	 */
	public SocialWrapper getSocial(){
		SocialWrapper sWrapper = null;
		Cursor c = mDB.rawQuery("select * from " + Social.DB_TABLE_NAME + " where lang =?", 
				new String []{lang} );
		if (c.moveToFirst()) {
			sWrapper = new SocialWrapper();
			ArrayList<SocialWrapper.InnerWrapper> list = new ArrayList<SocialWrapper.InnerWrapper>(); 
			do{
				SocialWrapper.InnerWrapper inner = new SocialWrapper.InnerWrapper();
				inner.setImg(c.getString(c.getColumnIndex(Social.IMG)));
				inner.setTitle(c.getString(c.getColumnIndex(Social.TITLE)));
				inner.setUrl(c.getString(c.getColumnIndex(Social.URL)));
				list.add(inner);
			}while(c.moveToNext());
			sWrapper.setList(list);
		}
		// the shared image row is stored with "image" in place of the language
		Cursor image = mDB.rawQuery("SELECT * FROM "+Social.DB_TABLE_NAME + " WHERE lang =? ", new String []{"image"});
		// The image is only attached when the current language has link rows. If several image
		// rows exist, the first one returned is used.
		if(sWrapper != null && image.moveToFirst()) sWrapper.setImage(image.getString(image.getColumnIndex(Social.IMG)));
		c.close();
		image.close();
		return sWrapper;
	}
	
	/**
	 * Returns a raw cursor over today's news in the current language, in no defined order; the
	 * caller must close it.
	 */
	public Cursor getTodayNews(){
		return mDB.rawQuery("select * from " + NewsToday.DB_TABLE_NAME +" where lang =? ", 
				new String []{lang} );
	}
	
	/**
	 * Joins two tables by hand: table_titles holds one row per group (left_id, title), and
	 * table_numbers holds one row per number, with its _id equal to that left_id. For example,
	 * title row (5, Police) plus number rows (5, a) and (5, b) give a wrapper with id 5 and
	 * numbers [a, b].
	 */
	public ArrayList<PhoneNumbersWrapper> getPhoneNumbers(){
		ArrayList<PhoneNumbersWrapper> list = null;
		String i;
		Cursor c = mDB.rawQuery("select * from " + PhoneNumbers.DB_TABLE_NAME_LEFT +" where lang =?", 
				new String []{lang} );
		if (c.moveToFirst()) {
			list = new ArrayList<PhoneNumbersWrapper>();
			do{
				PhoneNumbersWrapper wrapper = new PhoneNumbersWrapper();
				i = c.getString(c.getColumnIndex(PhoneNumbers.LEFT_ID));
				wrapper.setId(i);
				wrapper.setTitle(c.getString(c.getColumnIndex(PhoneNumbers.TITLE)));
				// One extra query runs per title row, so the cost grows with the number of groups.
				Cursor innerCursor = mDB.rawQuery("select * from " + PhoneNumbers.DB_TABLE_NAME +" where lang =? and " +
						PhoneNumbers.ID + " =?", 
						new String []{lang,i} );
				// A group with no number rows never gets setNumbers called, so its numbers are
				// whatever the wrapper holds by default.
				if(innerCursor.moveToFirst()){
					ArrayList<String > al = new ArrayList <String>();
					do {
				    	al.add(innerCursor.getString(innerCursor.getColumnIndex(PhoneNumbers.DATA)));
				    } while (innerCursor.moveToNext());
					wrapper.setNumbers(al);
				}
				innerCursor.close();
				list.add(wrapper);
			}while(c.moveToNext());
		}
		c.close();
		return list;
	}
	
	/**
	 * Appends one row without any duplicate check; callers clear the list first to avoid repeated
	 * entries.
	 */
	public void addRecToVideoGallery(VideoGalleryWrapper data) {
		 try {
		   ContentValues cv = new ContentValues();

		   cv.put(VideoGallery.TITLE, data.getTitle());
		   cv.put(VideoGallery.URL, data.getUrl());
		   cv.put(VideoGallery.DATE, data.getDate());
		   cv.put(VideoGallery.LANG, lang);

		   // SQLiteDatabase.insert reports a failed insert by returning -1 instead of throwing,
		   // and that result is ignored here. Only exceptions from building the values reach the
		   // log.
		   mDB.insert(VideoGallery.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Appends one photo row in the current language; as with video, repeated calls store
	 * duplicates.
	 */
	public void addRecToPhotoGallery(PhotoGalleryWrapper data) {
		 try {
		   ContentValues cv = new ContentValues();

		   cv.put(PhotoGallery.TITLE, data.getTitle());
		   cv.put(PhotoGallery.ID, data.getId());
		   cv.put(PhotoGallery.PREV_IMAGE, data.getPreviewImage());
		   cv.put(PhotoGallery.REAL_IMAGE, data.getRealImage());
		   cv.put(PhotoGallery.LANG, lang);

		   mDB.insert(PhotoGallery.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Writes the group row first, then one number row per entry, linking both through
	 * data.getId(). No transaction wraps these inserts, so a failure part way leaves the rows
	 * already written.
	 */
	public void addRecToPhoneNumbers(PhoneNumbersWrapper data) {
		 try {
			 ContentValues cv = new ContentValues();
			   cv.put(PhoneNumbers.LEFT_ID, data.getId());
			   cv.put(PhoneNumbers.TITLE, data.getTitle());
			   cv.put(PhoneNumbers.LANG, lang);
			   mDB.insert(PhoneNumbers.DB_TABLE_NAME_LEFT, null, cv);
			   ArrayList<String> list = data.getNumbers();
			   
			   // If getNumbers() returns null, this throws after the title row is stored, and the
			   // catch logs it.
			   for(int i=0; i<list.size();i++){
				   cv = new ContentValues();
				   cv.put(PhoneNumbers.ID, data.getId());
				   cv.put(PhoneNumbers.DATA, list.get(i));
				   cv.put(PhoneNumbers.LANG, lang);
				   mDB.insert(PhoneNumbers.DB_TABLE_NAME, null, cv);   
			   }
		   
		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * The id parameter groups rows for getSymbols and clearSymbolsTable(id). The table has no key,
	 * so adding twice without clearing stores the row twice.
	 */
	public void addRecToSymbols(SymbolsWrapper symbol, int id) {
		 try {
		   ContentValues cv = new ContentValues();

		   cv.put(Symbols.ID, id);
		   cv.put(Symbols.TEXT, symbol.getText());
		   cv.put(Symbols.IMAGE, symbol.getImg());
		   cv.put(Symbols.INTERNAL_LINK_TITLE, symbol.getInternalLinkTitle());
		   cv.put(Symbols.INTERNAL_LINK_URL, symbol.getInternalLinkUrl());
		   cv.put(Symbols.LANG, lang);

		   mDB.insert(Symbols.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * The id groups contacts for getGovContacts and clearGovContacts. The wrapper title goes into
	 * the column named "text", as GovContacts.TITLE defines.
	 */
	public void addRecToGovContacts(GovContactsWrapper data, int id) {
		 try {
			 
			 
		   ContentValues cv = new ContentValues();
		   
			   cv.put(GovContacts.ID, id);
			   cv.put(GovContacts.TITLE, data.getTitle());
			   cv.put(GovContacts.ADR, data.getAddress());
			   cv.put(GovContacts.TEL_NUMBER, data.getTel());
			   cv.put(GovContacts.URL, data.getUrl());
			   cv.put(GovContacts.LANG, lang);
			   cv.put(GovContacts.GLINK, data.getGlink());
			   mDB.insert(GovContacts.DB_TABLE_NAME, null, cv);   

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * This overload takes a GovContactsWrapper and writes to gov_authorities_rest. The overload
	 * below takes a GovAuthoritiesWrapper and writes to gov_authorities; Java picks one by the
	 * argument's static type.
	 */
	public void addRecToGovAuthorities(GovContactsWrapper data, int id) {
		 try {
			 
			 
		   ContentValues cv = new ContentValues();
		   
			   cv.put(GovAuthoritiesRest.ID, id);
			   cv.put(GovAuthoritiesRest.TITLE, data.getTitle());
			   cv.put(GovAuthoritiesRest.ADR, data.getAddress());
			   cv.put(GovAuthoritiesRest.TEL_NUMBER, data.getTel());
			   cv.put(GovAuthoritiesRest.URL, data.getUrl());
			   cv.put(GovAuthoritiesRest.LANG, lang);
			   cv.put(GovAuthoritiesRest.GLINK, data.getGlink());
			   mDB.insert(GovAuthoritiesRest.DB_TABLE_NAME, null, cv);   

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Appends one title and content row for the current language.
	 */
	public void addRecToRegisterPDD(TitleContent data) {
		 try {
			 
			 
		   ContentValues cv = new ContentValues();
		  
		   cv.put(RegisterPDD.CONTENT, data.getContent());
		   cv.put(RegisterPDD.TITLE, data.getTitle());
		   cv.put(RegisterPDD.LANG, lang);

		   mDB.insert(RegisterPDD.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Same as addRecToRegisterPDD, but writes to register_gov.
	 */
	public void addRecToRegisterGov(TitleContent data) {
		 try {
		   ContentValues cv = new ContentValues();
		   cv.put(RegisterGov.LANG, lang);
		   cv.put(RegisterGov.TITLE, data.getTitle());
		   cv.put(RegisterGov.CONTENT, data.getContent());
		   mDB.insert(RegisterGov.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Stores a three-level tree: the section row, then one item row per item carrying the section
	 * id, then one file row per file carrying the item id. This method has no try/catch, so an
	 * exception such as a null item or file list reaches the caller after the earlier rows are
	 * already inserted.
	 */
	public void addRecToRegisterDocs(DocsWrapper docsWrapper){
	
			ContentValues cv = new ContentValues();
			String sectionId = docsWrapper.getId();
			cv.put(RegisterDocs.ID, sectionId);
			cv.put(RegisterDocs.TITLE, docsWrapper.getTitle());
			cv.put(RegisterDocs.LANG, lang);
			mDB.insert(RegisterDocs.DB_TABLE_NAME, null, cv);
			ArrayList<Item> item = docsWrapper.getList();
			// getList() must not be null here, or the for-each throws.
			for(Item temp : item){
				 ContentValues cv1 = new ContentValues();
				 String itemId = temp.getId();
				 cv1.put(RegisterDocsItem.ID , itemId );
				 cv1.put(RegisterDocsItem.TITLE , temp.getTitle());
				 cv1.put(RegisterDocsItem.SECTION_ID , sectionId);
				 cv1.put(RegisterDocsItem.LANG , lang);
				   
				 mDB.insert(RegisterDocsItem.DB_TABLE_NAME, null, cv1);
				 ArrayList<File> fileList = temp.getList();
				 
				 // Each file keeps only its item id and language, which is all getRegisterDocsItem
				 // uses to find it again.
				 for(File file : fileList){
						 
					         ContentValues cv2 = new ContentValues();
							 cv2.put(RegisterDocsFile.ITEM_ID,  itemId);
					   
							 cv2.put(RegisterDocsFile.DATE, file.getDate());
							 cv2.put(RegisterDocsFile.NAME, file.getTitle());
							 cv2.put(RegisterDocsFile.URL, file.getUrl());
							 cv2.put(RegisterDocsFile.LANG, lang);
							   
					         mDB.insert(RegisterDocsFile.DB_TABLE_NAME, null, cv2);
				 }
			}
	}
	
	/**
	 * The id argument becomes par_id, which is what getRestNews filters on. The table's key is
	 * (_id, lang), so a second insert of the same news id in the same language returns -1 and the
	 * old row stays. The seeded category rows hold _id 1 to 6 for ru and uz, so those ids are
	 * already taken in those languages.
	 */
	public void addRecToRestNews(NewsWrapper nw, int id) {
		 try {
			 
			 
		   ContentValues cv = new ContentValues();
		  
		   cv.put(RestNews.ID, Integer.valueOf(nw.getId()));
		   cv.put(RestNews.TITLE, nw.getTitle());
		   cv.put(RestNews.SOURCE, nw.getSource());
		   cv.put(RestNews.CONTENT, nw.getContent());
		   cv.put(RestNews.IMAGE, nw.getImage());
		   cv.put(RestNews.DATE, nw.getDay());
		   cv.put(RestNews.LANG, lang);
		   cv.put(RestNews.PARENT_ID, id);
		   mDB.insert(RestNews.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	/**
	 * Writes the layout getCitizen expects: a row tagged "title", a row tagged "text", then one
	 * row per link, all under the same id and language. A null link list throws after the two
	 * header rows are stored; the exception is printed.
	 */
	public void addRecToCitizen (CitizenWrapper citizen, int id){
		try{
		ArrayList<CitizenWrapper.InnerWrapper> list =  citizen.getLinks();
		ContentValues title = new ContentValues();
		title.put(Citizen.TITLE, citizen.getTitle());
		title.put(Citizen.URL, "title");
		title.put(Citizen.ID, id);
		title.put(Citizen.LANG, lang);
		mDB.insert(Citizen.DB_TABLE_NAME, null, title);
		ContentValues text = new ContentValues();
		text.put(Citizen.TITLE, citizen.getText());
		text.put(Citizen.URL, "text");
		text.put(Citizen.ID, id);
		text.put(Citizen.LANG, lang);
		mDB.insert(Citizen.DB_TABLE_NAME, null, text);
		for(CitizenWrapper.InnerWrapper item : list){
			ContentValues cv = new ContentValues();
			cv.put(Citizen.ID, id);
			cv.put(Citizen.LANG, lang);
			cv.put(Citizen.TITLE, item.getTitle());
			cv.put(Citizen.URL, item.getUrl());
			mDB.insert(Citizen.DB_TABLE_NAME, null, cv);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Same three-step layout as addRecToCitizen, written to the business table for getBusiness.
	 */
	public void addRecToBusiness (CitizenWrapper citizen, int id){
		try{
		ArrayList<CitizenWrapper.InnerWrapper> list =  citizen.getLinks();
		ContentValues title = new ContentValues();
		title.put(Business.TITLE, citizen.getTitle());
		title.put(Business.URL, "title");
		title.put(Business.ID, id);
		title.put(Business.LANG, lang);
		mDB.insert(Business.DB_TABLE_NAME, null, title);
		ContentValues text = new ContentValues();
		text.put(Business.TITLE, citizen.getText());
		text.put(Business.URL, "text");
		text.put(Business.ID, id);
		text.put(Business.LANG, lang);
		mDB.insert(Business.DB_TABLE_NAME, null, text);
		for(CitizenWrapper.InnerWrapper item : list){
			ContentValues cv = new ContentValues();
			cv.put(Business.ID, id);
			cv.put(Business.LANG, lang);
			cv.put(Business.TITLE, item.getTitle());
			cv.put(Business.URL, item.getUrl());
			mDB.insert(Business.DB_TABLE_NAME, null, cv);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Appends one row; getAbout reads only the first, so callers run clearAboutTable before
	 * adding.
	 */
	public void addRecToAbout (String content){
		try{
		ContentValues title = new ContentValues();
		title.put(About.TITLE, content);
		title.put(About.LANG, lang);
		mDB.insert(About.DB_TABLE_NAME, null, title);
		
		
	}
	catch(Exception e){
		e.printStackTrace();
	}
		
	}
	
	/**
	 * Same layout as addRecToCitizen, written to the foreign citizen table for getForigienCitizen.
	 */
	public void addRecToForignCitizen (ForiegnCitizenWrapper citizen, int id){
		try{
		ArrayList<ForiegnCitizenWrapper.InnerWrapper> list =  citizen.getLinks();
		ContentValues title = new ContentValues();
		title.put(ForiegnCitizen.TITLE, citizen.getTitle());
		title.put(ForiegnCitizen.URL, "title");
		title.put(ForiegnCitizen.ID, id);
		title.put(ForiegnCitizen.LANG, lang);
		mDB.insert(ForiegnCitizen.DB_TABLE_NAME, null, title);
		ContentValues text = new ContentValues();
		text.put(ForiegnCitizen.TITLE, citizen.getText());
		text.put(ForiegnCitizen.URL, "text");
		text.put(ForiegnCitizen.ID, id);
		text.put(ForiegnCitizen.LANG, lang);
		mDB.insert(ForiegnCitizen.DB_TABLE_NAME, null, text);
		for(ForiegnCitizenWrapper.InnerWrapper item : list){
			ContentValues cv = new ContentValues();
			cv.put(ForiegnCitizen.ID, id);
			cv.put(ForiegnCitizen.LANG, lang);
			cv.put(ForiegnCitizen.TITLE, item.getTitle());
			cv.put(ForiegnCitizen.URL, item.getUrl());
			mDB.insert(ForiegnCitizen.DB_TABLE_NAME, null, cv);
		}}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Writes a "text" row and the links but no "title" row, which matches the single special tag
	 * that getGovAuthorities checks.
	 */
	public void addRecToGovAuthorities(GovAuthoritiesWrapper citizen, int id){
		try{
			ArrayList<GovAuthoritiesWrapper.InnerWrapper> list =  citizen.getLinks();
			ContentValues text = new ContentValues();
			text.put(GovAuthorities.TITLE, citizen.getText());
			text.put(GovAuthorities.URL, "text");
			text.put(GovAuthorities.ID, id);
			text.put(GovAuthorities.LANG, lang);
			mDB.insert(GovAuthorities.DB_TABLE_NAME, null, text);
			for(GovAuthoritiesWrapper.InnerWrapper item : list){
				ContentValues cv = new ContentValues();
				cv.put(GovAuthorities.ID, id);
				cv.put(GovAuthorities.LANG, lang);
				cv.put(GovAuthorities.TITLE, item.getTitle());
				cv.put(GovAuthorities.URL, item.getUrl());
				mDB.insert(GovAuthorities.DB_TABLE_NAME, null, cv);
			}}
			catch(Exception e){
				e.printStackTrace();
			}	
	}
		

	
	/**
	 * Writes one shared image row and one row per link. The image row is created on every call, so
	 * adding again without clearSocialTable leaves several image rows, and getSocial picks the
	 * first.
	 */
	public void addRecToSocial(SocialWrapper  social) {
		 // Nothing is written for an empty list. A null list throws here, outside the try, and
		 // reaches the caller.
		 if(social.getList().size()>=1){
			 try {
				 ContentValues image = new ContentValues();
				 image.put(Social.IMG, social.getImage());
				 // The image row is tagged "image" in place of a language so every language can
				 // read it. clearSocialTable deletes it with the current language's rows.
				 image.put(Social.LANG, "image");
				 
				 mDB.insert(Social.DB_TABLE_NAME, null, image);
				 
				 ArrayList<SocialWrapper.InnerWrapper> list = social.getList();
			   
				 for(SocialWrapper.InnerWrapper item : list){
					 ContentValues cv = new ContentValues();
		   
					 cv.put(Social.TITLE, item.getTitle());
					 cv.put(Social.IMG, item.getImg());
					 cv.put(Social.URL, item.getUrl());
					 cv.put(Social.LANG, lang);
		   
					 mDB.insert(Social.DB_TABLE_NAME, null, cv);
				 }
			 } catch (Exception e) {
			   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
			 }
		 }
	}

	/**
	 * Each field is read with JSONObject.getString, which throws when a key is missing. All values
	 * are gathered before the insert, so a missing key skips the whole row and nothing is written.
	 * The news id column is integer, so SQLite stores numeric text from "id" as a number.
	 */
	public void addRecTodayNews(JSONObject jObject, int id) {
		 try {
			 
			 
		   ContentValues cv = new ContentValues();
		   cv.put(NewsToday.NEWS_ID, jObject.getString("id"));
		   cv.put(NewsToday.TITLE,jObject .getString("title"));
		   cv.put(NewsToday.SOURCE,jObject .getString("source"));
		   cv.put(NewsToday.CONTENT,jObject .getString("content"));
		   cv.put(NewsToday.DATE,jObject .getString("date"));
		   cv.put(NewsToday.LANG, lang);

		   mDB.insert(NewsToday.DB_TABLE_NAME, null, cv);

		 } catch (Exception e) {
		   Log.d("myLogs", "Eror at writing data to DB " + e.toString());
		 }
	}
	
	
	
	
	
	/**
	 * Deletes only the current language's news, leaving other languages cached.
	 */
	public void clearNewsTable(){
		 try {
			
			 mDB.delete(NewsToday.DB_TABLE_NAME, NewsToday.LANG+"=?",new String[]{lang});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one citizen page (id and language) so addRecToCitizen can rewrite it without
	 * duplicate header rows.
	 */
	public void clearCitizenTable(int id){
		 try {
			
			 mDB.delete(Citizen.DB_TABLE_NAME, Citizen.LANG+" =? AND "+Citizen.ID + " =?", 
					 new String []{lang, String.valueOf(id)});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Removes the current language's about text so the next addRecToAbout leaves a single row.
	 */
	public void clearAboutTable(){
		 try {
			
			 mDB.delete(About.DB_TABLE_NAME, About.LANG+" =?", 
					 new String []{lang});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one business page for the current language.
	 */
	public void clearBusinessTable(int id){
		 try {
			
			 mDB.delete(Business.DB_TABLE_NAME, Business.LANG+" =? AND "+Business.ID + " =?", 
					 new String []{lang, String.valueOf(id)});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one foreign citizen page for the current language.
	 */
	public void clearForiegnCitizenTable(int id){
		 try {
			
			 mDB.delete(ForiegnCitizen.DB_TABLE_NAME, ForiegnCitizen.LANG+" =? AND "+ForiegnCitizen.ID + " =?", 
					 new String []{lang, String.valueOf(id)});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one gov_authorities page, the table read by getGovAuthorities.
	 */
	public void clearGovAuthoritiesTable(int id){
		 try {
			
			 mDB.delete(GovAuthorities.DB_TABLE_NAME, GovAuthorities.LANG+" =? AND "+GovAuthorities.ID + " =?", 
					 new String []{lang, String.valueOf(id)});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one contact group in gov_contacts for the current language.
	 */
	public void clearGovContacts (int id){
		 try {
			
			 mDB.delete(GovContacts.DB_TABLE_NAME, GovContacts.LANG+"=? and " + GovContacts.ID +" =?",new String[]{lang, String.valueOf(id)});
			
		 } catch (Exception e) {
		   e.printStackTrace();
		 }
	}
	
	/**
	 * Despite the similar name to clearGovAuthoritiesTable, this clears gov_authorities_rest, the
	 * table read by getGovAuthoritiesRest.
	 */
	public void clearGovAuthorities (int id){
		 try {
			
			 mDB.delete(GovAuthoritiesRest.DB_TABLE_NAME, GovAuthoritiesRest.LANG+"=? and " + GovAuthoritiesRest.ID +" =?",new String[]{lang, String.valueOf(id)});
			
		 } catch (Exception e) {
		   e.printStackTrace();
		 }
	}
	
	/**
	 * Removes every register_pdd row in the current language.
	 */
	public void clearRegisterPDD (){
		 try {
			
			 mDB.delete(RegisterPDD.DB_TABLE_NAME, RegisterPDD.LANG+"=? ",new String[]{lang});
			
		 } catch (Exception e) {
		   e.printStackTrace();
		 }
	}
	
	/**
	 * Clears all three levels for the current language, since sections, items and files are each
	 * tagged with the language and none is removed through the others.
	 */
	public void clearRegisterDocs (){
		 try {
			
			 mDB.delete(RegisterDocs.DB_TABLE_NAME, RegisterDocs.LANG+"=?",new String[]{lang});
			 mDB.delete(RegisterDocsFile.DB_TABLE_NAME, RegisterDocsFile.LANG+"=?",new String[]{lang});
			 mDB.delete(RegisterDocsItem.DB_TABLE_NAME, RegisterDocsItem.LANG+"=?",new String[]{lang});
			
		 } catch (Exception e) {
		   e.printStackTrace();
		 }
	}
	
	/**
	 * Removes every register_gov row in the current language.
	 */
	public void clearRegisterGov () {
		try {
			 
			 mDB.delete(RegisterGov.DB_TABLE_NAME, RegisterGov.LANG+"=?",new String[]{lang});
			
		 } catch (Exception e) {
		   e.printStackTrace();
		 }
	}
	
	/**
	 * Deletes the number rows and the title rows, so no numbers are left behind without their
	 * group.
	 */
	public void clearPhoneList() {
		 try {
			 
			 mDB.delete(PhoneNumbers.DB_TABLE_NAME, PhoneNumbers.LANG+" =? ",new String[]{lang});
			   mDB.delete(PhoneNumbers.DB_TABLE_NAME_LEFT,PhoneNumbers.LANG+" =?",new String[]{lang});
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Removes every video row in the current language.
	 */
	public void clearVideoList() {
		 try {
			 
			 mDB.delete(VideoGallery.DB_TABLE_NAME, VideoGallery.LANG+" =? ",new String[]{lang});
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Removes every photo row in the current language.
	 */
	public void clearPhotoList() {
		 try {
			 
			 mDB.delete(PhotoGallery.DB_TABLE_NAME, PhotoGallery.LANG+" =? ",new String[]{lang});
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Also deletes every row tagged "image", so the shared image disappears for all languages
	 * until addRecToSocial runs again.
	 */
	public void clearSocialTable(){
		 try {
			 
			 mDB.delete(Social.DB_TABLE_NAME, Social.LANG+" =? or " + Social.LANG + " =?",new String[]{lang, "image"});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}
	
	/**
	 * Clears one symbols group (id and language) before addRecToSymbols writes it again.
	 */
	public void clearSymbolsTable(int id){
		 try {
			 
			 mDB.delete(Symbols.DB_TABLE_NAME, Symbols.LANG+"=? and " + Symbols.ID +" =?",new String[]{lang, String.valueOf(id)});
			   
			   
			 } catch (Exception e) {
			   e.printStackTrace();
			 }
	}

	
	/**
	 * Returns null when the current language has no videos; otherwise one wrapper per row, in no
	 * defined order.
	 */
	public ArrayList<VideoGalleryWrapper> getVideoGallery(){
		Cursor c = mDB.rawQuery("select * from "+ VideoGallery.DB_TABLE_NAME + " where lang =?", 
				new String []{lang} );
		ArrayList<VideoGalleryWrapper> list = null;
		if (c.moveToFirst()) {
			list = new ArrayList<VideoGalleryWrapper>();
		   do {
			   VideoGalleryWrapper wrapper = new VideoGalleryWrapper();
			   wrapper.setTitle(c.getString(c.getColumnIndex(VideoGallery.TITLE)));
			   wrapper.setUrl(c.getString(c.getColumnIndex(VideoGallery.URL)));
			   wrapper.setDate(c.getString(c.getColumnIndex(VideoGallery.DATE)));

			   list.add(wrapper);
			   } while (c.moveToNext());
		}
		c.close();
		return list;
	}
	
	/**
	 * Returns null when the current language has no photos; otherwise one wrapper per row with
	 * both image fields.
	 */
	public ArrayList<PhotoGalleryWrapper> getPhotoGallery(){
		Cursor c = mDB.rawQuery("select * from "+ PhotoGallery.DB_TABLE_NAME + " where lang =?", 
				new String []{lang} );
		ArrayList<PhotoGalleryWrapper> list = null;
		if (c.moveToFirst()) {
			list = new ArrayList<PhotoGalleryWrapper>();
		   do {
			   PhotoGalleryWrapper wrapper = new PhotoGalleryWrapper();
			   
			   wrapper.setTitle(c.getString(c.getColumnIndex(PhotoGallery.TITLE)));
			   wrapper.setId(c.getString(c.getColumnIndex(PhotoGallery.ID)));
			   wrapper.setPreviewImage(c.getString(c.getColumnIndex(PhotoGallery.PREV_IMAGE)));
			   wrapper.setRealImage(c.getString(c.getColumnIndex(PhotoGallery.REAL_IMAGE)));

			   list.add(wrapper);
			   } while (c.moveToNext());
		}
		c.close();
		return list;
	}
	
	/**
	 * Static, so it holds no reference to the outer DB. open() builds one per call with the fixed
	 * name and version.
	 */
	static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		/**
		 * Runs once, when the database file is first created. It creates the 20 tables listed and
		 * then seeds the news category rows.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(NewsToday.DB_CREATE);
			db.execSQL(RestNews.DB_CREATE);
			db.execSQL(Symbols.DB_CREATE);
			db.execSQL(PhoneNumbers.DB_CREATE_LEFT);
			db.execSQL(PhoneNumbers.DB_CREATE);
			db.execSQL(GovContacts.DB_CREATE);
			db.execSQL(Citizen.DB_CREATE);
			db.execSQL(Social.DB_CREATE);
			db.execSQL(ForiegnCitizen.DB_CREATE);
			db.execSQL(Business.DB_CREATE);
			db.execSQL(VideoGallery.DB_CREATE);
			db.execSQL(PhotoGallery.DB_CREATE);
			db.execSQL(About.DB_CREATE);
			db.execSQL(RegisterDocs.DB_CREATE);
			db.execSQL(RegisterDocsFile.DB_CREATE);
			db.execSQL(RegisterDocsItem.DB_CREATE);
			db.execSQL(RegisterGov.DB_CREATE);
			db.execSQL(RegisterPDD.DB_CREATE);
			db.execSQL(GovAuthorities.DB_CREATE);
			db.execSQL(GovAuthoritiesRest.DB_CREATE);
			// i runs from 1 to 6, so the category rows get _id 1 to 6 with titles from indexes 1
			// to 6; for example _id 1 holds arrayRu[1]. The title at index 0 is not stored. par_id
			// is left null, which keeps these rows out of getRestNews.
			for(int i=1; i<7;i++){
				ContentValues cv = new ContentValues();
				   cv.put(RestNews.TITLE,arrayRu[i]);
				   cv.put(RestNews.ID, i);
				   cv.put(RestNews.LANG, "ru");
				   db.insert(RestNews.DB_TABLE_NAME, null, cv);
			}
			for(int i=1; i<7;i++){
				ContentValues cv = new ContentValues();
				   cv.put(RestNews.TITLE,arrayUz[i]);
				   cv.put(RestNews.ID, i);
				   cv.put(RestNews.LANG, "uz");
				   db.insert(RestNews.DB_TABLE_NAME, null, cv);
			}
		}
		/**
		 * Instance fields are set when the helper is constructed, before getWritableDatabase can
		 * call onCreate, so the arrays are filled by the time the loops read them.
		 */
		private String[] arrayRu = { "Политика", "Экономика", "Документы",
				"Общество", "Спорт", "ИКТ", "Культура" },
				arrayUz = { "Siyosat", "Iqtisodiyot", "Hujjatlar",
						"Jamiyat", "Sport", "Texnologiyalar", "Madaniyat" };
		/**
		 * Left empty, so opening a file made under an older DB_VERSION keeps its tables and rows
		 * unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}

	}

	/**
	 * _id is declared but never written by addRecTodayNews, so it stays null; the news id goes
	 * into the integer "id" column.
	 */
	public interface NewsToday {
		String DB_TABLE_NAME = "news";
		String NEWS_ID = "id";
		String TITLE = "title";
		String CONTENT = "content";
		String DATE = "date";
		String SOURCE = "source";
		String LANG = "lang";
		String ID = "_id";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " text, "
				+ NEWS_ID + " integer, " + CONTENT + " text, " + TITLE + " text, "
				+ DATE + " text, " + SOURCE + " text," + LANG + " text);";
	}

	/**
	 * The composite key (_id, lang) lets the same id exist once per language, and makes repeated
	 * inserts of one news item in one language fail instead of duplicating it.
	 */
	public interface RestNews {
		String DB_TABLE_NAME = "newsRest";
		String PARENT_ID = "par_id";
		String TITLE = "title";
		String CONTENT = "content";
		String DATE = "date";
		String SOURCE = "source";
		String LANG = "lang";
		String ID = "_id";
		String IMAGE = "image";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" +ID +" integer, " + PARENT_ID + " integer, " + CONTENT + " text, " + TITLE
				+ " text, " + DATE + " text, " + IMAGE + " text, " + SOURCE + " text," + LANG + " text, PRIMARY KEY("+ID+", "+LANG +"));";
	}

	/**
	 * No key, so rows for one id accumulate until clearSymbolsTable removes them.
	 */
	public interface Symbols{
		String DB_TABLE_NAME = "symbols";
		String ID = "_id";
		String TEXT = "text";
		String IMAGE = "image_url";
		String INTERNAL_LINK_TITLE = "internal_link_title";
		String INTERNAL_LINK_URL = "internal_link_url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, " +TEXT + " text, "
				+ IMAGE + " text, " + INTERNAL_LINK_TITLE + " text, " + INTERNAL_LINK_URL + " text,"
						+ LANG + " text);";
	}
	
	/**
	 * Two tables: table_titles keyed by left_id and table_numbers whose _id repeats that left_id
	 * once per number.
	 */
	public interface PhoneNumbers{
		String DB_TABLE_NAME = "table_numbers";
		String DB_TABLE_NAME_LEFT = "table_titles";
		String ID = "_id";
		String LEFT_ID = "left_id";
		String DATA = "phone_numbers";
		String TITLE = "title";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " text, " +DATA + " text, "
				+ LANG + " text);";
		String DB_CREATE_LEFT = "create table " + DB_TABLE_NAME_LEFT + "(" + LEFT_ID + " text, " +TITLE + " text, "
				+ LANG + " text);";
	}
	
	/**
	 * TITLE maps to the column "text", not "title". TITLE_URL is created as a column but no method
	 * shown writes it.
	 */
	public interface GovContacts{
		String DB_TABLE_NAME = "gov_contacts";
		String TITLE = "text";
		String ADR = "address";
		String TITLE_URL = "link_title";
		String URL = "url";
		String GLINK = "glink";
		String TEL_NUMBER = "phone";
		String LANG = "lang";
		String ID = "_id";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, " + TITLE + " text, "
				+ ADR + " text, " + TITLE_URL + " text, " + URL + " text,"
						+ GLINK + " text," + TEL_NUMBER + " text," + LANG + " text);";
	}
	
	/**
	 * The url column also carries the "title" and "text" tags that mark the header rows of a page.
	 */
	public interface Citizen{
		String DB_TABLE_NAME = "citizen";
		String ID = "id";
		String TITLE = "text";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, "  + TITLE + " text, "
				+ URL + " text, "
						+ LANG + " text);";
	}
	
	/**
	 * The lang column holds either a language code or the tag "image" for the shared image row.
	 */
	public interface Social{
		String DB_TABLE_NAME = "social";
		String TITLE = "title";
		String IMG = "img";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "("  + TITLE + " text, "
				+ IMG + " text, " 
						+ URL  + " text, "+ LANG + " text);";
	}
	
	
	/**
	 * Same layout and tag use as Citizen.
	 */
	public interface ForiegnCitizen{
		String DB_TABLE_NAME = "goriegn_citizen";
		String ID = "id";
		String TITLE = "text";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, "  + TITLE + " text, "
				+ URL + " text, "
						+ LANG + " text);";
	}
	
	
	
	/**
	 * Same layout and tag use as Citizen.
	 */
	public interface Business{
		String DB_TABLE_NAME = "business";
		String ID = "id";
		String TITLE = "text";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, "  + TITLE + " text, "
				+ URL + " text, "
						+ LANG + " text);";
	}
	
	/**
	 * No id or key column; rows are told apart only by their content.
	 */
	public interface VideoGallery{
		String DB_TABLE_NAME = "video";
		String TITLE = "title";
		String DATE = "date";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + TITLE + " text, "  + DATE + " text, "
				+ URL + " text, "
						+ LANG + " text);";
	}
	/**
	 * The photo id is kept as text alongside the two image columns.
	 */
	public interface PhotoGallery{
		String DB_TABLE_NAME = "photo";
		String TITLE = "title";
		String ID = "id";
		String PREV_IMAGE = "previewImage";
		String REAL_IMAGE = "realImage";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + TITLE + " text, "  + PREV_IMAGE + " text, "
				+ REAL_IMAGE + " text, " +ID +" text, " 
						+ LANG + " text);";
	}
	
	/**
	 * One text column per language; callers keep a single row by clearing before adding.
	 */
	public interface About{
		String DB_TABLE_NAME = "about";
		String TITLE = "title";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + TITLE + " text, "
						+ LANG + " text);";
					
	}
	
	/**
	 * Section ids are stored as text and matched as text by RegisterDocsItem.SECTION_ID.
	 */
	public interface RegisterDocs{
		String DB_TABLE_NAME = "register_docs_sections";
		String ID = "_id";
		String TITLE = "text";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " text, "
				+ TITLE + " text, " + LANG + " text);";
	}
	
	/**
	 * ITEM_ID links each file to RegisterDocsItem._id, and lang narrows the match.
	 */
	public interface RegisterDocsFile{
		String DB_TABLE_NAME = "register_docs_files";
		String ITEM_ID = "item_id";
		String DATE = "date";
		String NAME = "name";
		String URL = "url";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + DATE + " text, "
				+ NAME + " text, " + ITEM_ID + " text, " + URL + " text, " + LANG + " text);";
	}
	
	/**
	 * SECTION_ID links each item to RegisterDocs._id.
	 */
	public interface RegisterDocsItem{
		String DB_TABLE_NAME = "register_docs_items";
		String ID = "_id";
		String TITLE = "text";
		String SECTION_ID = "sections_id";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " text, "
				+ TITLE + " text, " + SECTION_ID + " text, " + LANG + " text);";
	}
	
	/**
	 * Rows carry no id, so the whole table for one language is replaced at once.
	 */
	public interface RegisterGov{
		String DB_TABLE_NAME = "register_gov";
		String TITLE = "title";
		String CONTENT = "content";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + TITLE + " text, "
				+ CONTENT + " text, " + LANG + " text);";
	}
	
	/**
	 * Same layout as RegisterGov, in a separate table.
	 */
	public interface RegisterPDD{
		String DB_TABLE_NAME = "register_pdd";
		String TITLE = "title";
		String CONTENT = "content";
		String LANG = "lang";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + TITLE + " text, "
				+ CONTENT + " text, "  + LANG + " text);";
	}

	/**
	 * Same layout as Citizen, but only the "text" tag is used here.
	 */
	public interface GovAuthorities{
			String DB_TABLE_NAME = "gov_authorities";
			String ID = "id";
			String TITLE = "text";
			String URL = "url";
			String LANG = "lang";
			
			String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, "  + TITLE + " text, "
					+ URL + " text, "
							+ LANG + " text);";
	}
	
	/**
	 * Columns match GovContacts, so one wrapper type and the same mapping code serve both tables.
	 */
	public interface GovAuthoritiesRest{
		String DB_TABLE_NAME = "gov_authorities_rest";
		String TITLE = "text";
		String ADR = "address";
		String TITLE_URL = "link_title";
		String URL = "url";
		String GLINK = "glink";
		String TEL_NUMBER = "phone";
		String LANG = "lang";
		String ID = "_id";
		
		String DB_CREATE = "create table " + DB_TABLE_NAME + "(" + ID + " integer, " + TITLE + " text, "
				+ ADR + " text, " + TITLE_URL + " text, " + URL + " text,"
						+ GLINK + " text," + TEL_NUMBER + " text," + LANG + " text);";
}
}
