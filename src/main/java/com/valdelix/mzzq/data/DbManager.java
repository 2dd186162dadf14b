/*
 * Keeps one process-wide manager for the app's SQLite database and defines its schema. getInstance
 * builds the manager on its first call, then fills the two public static handles, writableDatabase
 * and readableDatabase, through getDatabase, which asks the helper for a writable or a readable
 * database. The static createTables and dropTables run raw DDL on whatever SQLiteDatabase they are
 * given and do not use the singleton.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DbManager {
	/**
	 * Private, so instances come only from getInstance; the helper is built once here and reused
	 * by every getDatabase call.
	 */
	private DbManager(final Context context) {
		helper = new DatabaseHelper(context);
	}
	
	/**
	 * Synchronized on the class so two threads can't both see a null instance and build two
	 * managers. The context is used only while no instance exists; later calls ignore their
	 * argument and return the same object.
	 */
	public static  synchronized final DbManager getInstance(final Context context){
		if(instance == null){
			instance = new DbManager(context);
		}
		// Each handle is reopened only while it is null, so code that clears writableDatabase or
		// readableDatabase gets a fresh one on the next getInstance call, while a handle that is
		// already set is kept.
		if(writableDatabase == null){
			writableDatabase = instance.getDatabase(true);
		}
		if(readableDatabase == null){
			readableDatabase = instance.getDatabase(false);
		}
		return instance;
	}

	// Creates all application tables; failures are silently ignored.
	static void createTables(SQLiteDatabase database){
		// All statements share one try block, so if one throws, the tables after it are not
		// created. IF NOT EXISTS makes a rerun on an existing database leave current tables and
		// rows untouched.
		try{
			StringBuffer userTable = new StringBuffer();
			userTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_user").append('(');
			// phoneNumber and IMSI are both UNIQUE NOT NULL, so every row needs both values and
			// neither may repeat across rows; only status has a default, 1.
			userTable.append("phoneNumber").append(" TEXT UNIQUE NOT NULL,");
			userTable.append("IMSI").append(" TEXT UNIQUE NOT NULL,");
			userTable.append("IMEI").append(" TEXT,");
			userTable.append("member_id").append(" TEXT,");
			userTable.append("member_cd").append(" TEXT,");
			userTable.append("password").append(" TEXT,");
			userTable.append("ninkname").append(" TEXT,");
			userTable.append("vosName").append(" TEXT,");
			userTable.append("vosPwd").append(" TEXT,");
			userTable.append("sign").append(" TEXT,");
			userTable.append("balance").append(" TEXT,");
			userTable.append("email").append(" TEXT,");
			userTable.append("status").append(" INT NOT NULL DEFAULT 1);");
			database.execSQL(userTable.toString());
			StringBuffer configTable = new StringBuffer();
			// The chain yields CREATE TABLE  IF NOT EXISTS t_config(key TEXT UNIQUE NOT NULL,value
			// TEXT );, a key/value store in which a second insert of the same key violates the
			// UNIQUE constraint.
			configTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_config").append('(');
			configTable.append("key").append(" TEXT UNIQUE NOT NULL,");
			configTable.append("value").append(" TEXT );");
			database.execSQL(configTable.toString());
			StringBuffer convertAmountTable = new StringBuffer();
			convertAmountTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_convertamount").append('(');
			// id is a plain INT with no key, so duplicate or null ids are accepted; t_msmq below
			// declares its id the same way.
			convertAmountTable.append("id").append(" INT ,");
			convertAmountTable.append("type").append(" TEXT,");
			convertAmountTable.append("cd").append(" TEXT,");
			convertAmountTable.append("name").append(" TEXT,");
			convertAmountTable.append("state").append(" INT,");
			convertAmountTable.append("coin").append(" TEXT,");
			convertAmountTable.append("desc").append(" INT,");
			convertAmountTable.append("money").append(" TEXT,");
			convertAmountTable.append("updateTime").append(" TEXT,");
			convertAmountTable.append("createTime").append(" TEXT);");
			database.execSQL(convertAmountTable.toString());
			StringBuffer addressBookTable = new StringBuffer();
			addressBookTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_address_book").append('(');
			// INTEGER PRIMARY KEY makes id the SQLite rowid, so an insert without an id gets one
			// assigned automatically.
			addressBookTable.append("id").append(" INTEGER PRIMARY KEY , ");
			addressBookTable.append("userId").append(" TEXT,");
			addressBookTable.append("name").append(" TEXT,");
			addressBookTable.append("phone").append(" TEXT,");
			addressBookTable.append("isMbr").append(" INT,");
			addressBookTable.append("isInvite").append(" INT,");
			addressBookTable.append("createtime").append(" TEXT,");
			addressBookTable.append("updatetime").append(" TEXT);");
			database.execSQL(addressBookTable.toString());
			StringBuffer inviteTable = new StringBuffer();
			inviteTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_my_invite").append('(');
			inviteTable.append("id").append(" INTEGER PRIMARY KEY , ");
			inviteTable.append("cd").append(" TEXT,");
			inviteTable.append("name").append(" TEXT,");
			inviteTable.append("phone").append(" TEXT,");
			inviteTable.append("inviter").append(" TEXT,");
			inviteTable.append("invitee").append(" TEXT,");
			inviteTable.append("inSend").append(" INT,");
			inviteTable.append("taskCount").append(" INT,");
			inviteTable.append("createtime").append(" TEXT);");
			database.execSQL(inviteTable.toString());
			StringBuffer taskTable = new StringBuffer();
			taskTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_task").append('(');
			taskTable.append("id").append(" INTEGER PRIMARY KEY , ");
			taskTable.append("cd").append(" TEXT,");
			taskTable.append("fatherTask").append(" TEXT,");
			taskTable.append("type").append(" INT,");
			taskTable.append("title").append(" TEXT,");
			taskTable.append("taskContent").append(" TEXT,");
			taskTable.append("levelCd").append(" TEXT,");
			taskTable.append("expirydate").append(" INT,");
			taskTable.append("updatetime").append(" INT,");
			taskTable.append("createtime").append(" INT);");
			database.execSQL(taskTable.toString());
			StringBuffer appsTable = new StringBuffer();
			appsTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_apps").append('(');
			appsTable.append("id").append(" INTEGER PRIMARY KEY  , ");
			appsTable.append("type").append(" TEXT,");
			appsTable.append("name").append(" TEXT,");
			appsTable.append("packageName").append(" TEXT,");
			appsTable.append("downnums").append(" INT,");
			appsTable.append("ver").append(" TEXT,");
			appsTable.append("size").append(" TEXT,");
			appsTable.append("give").append(" INT,");
			appsTable.append("url").append(" TEXT,");
			appsTable.append("icon").append(" TEXT,");
			appsTable.append("desc").append(" TEXT,");
			appsTable.append("a_order").append(" INT,");
			appsTable.append("updatetime").append(" INT,");
			appsTable.append("images").append(" TEXT,");
			appsTable.append("cd").append(" TEXT,");
			appsTable.append("giveDesc").append(" TEXT,");
			appsTable.append("isDown").append(" INT,");
			appsTable.append("downDir").append(" TEXT,");
			appsTable.append("createtime").append(" INT);");
			database.execSQL(appsTable.toString());
			StringBuffer messageTable = new StringBuffer();
			messageTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_msmq").append('(');
			messageTable.append("id").append(" INT  ,");
			messageTable.append("cd").append(" TEXT,");
			messageTable.append("title").append(" TEXT,");
			messageTable.append("messageobj").append(" TEXT,");
			messageTable.append("isread").append(" INT,");
			messageTable.append("sender").append(" TEXT,");
			messageTable.append("receiver").append(" TEXT,");
			messageTable.append("type").append(" INT,");
			messageTable.append("createtime").append(" INT,");
			messageTable.append("updatetime").append(" INT);");
			database.execSQL(messageTable.toString());
			StringBuffer taskSendCacheTable = new StringBuffer();
			taskSendCacheTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_task_send_cache").append('(');
			taskSendCacheTable.append("id").append(" INTEGER PRIMARY KEY , ");
			taskSendCacheTable.append("mbrCd").append(" TEXT,");
			taskSendCacheTable.append("senddate").append(" TEXT);");
			database.execSQL(taskSendCacheTable.toString());
			StringBuffer downloadInfoTable = new StringBuffer();
			downloadInfoTable.append("CREATE TABLE  IF NOT EXISTS ").append("t_download_info").append('(');
			downloadInfoTable.append("id").append(" INTEGER PRIMARY KEY  , ");
			downloadInfoTable.append("appCd").append(" TEXT,");
			downloadInfoTable.append("url").append(" TEXT,");
			downloadInfoTable.append("packageName").append(" TEXT,");
			downloadInfoTable.append("state").append(" INT,");
			downloadInfoTable.append("downDir").append(" TEXT,");
			downloadInfoTable.append("createtime").append(" INT);");
			database.execSQL(downloadInfoTable.toString());
		}catch(Exception e){
			e.toString();
		}
	}

	// Drops the cached data tables; t_user and t_config are kept.
	static void dropTables(SQLiteDatabase database){
		// As in createTables, one failing DROP skips the drops after it, and IF EXISTS keeps an
		// absent table from throwing.
		try{
			database.execSQL("DROP TABLE  IF EXISTS t_convertamount");
			database.execSQL("DROP TABLE  IF EXISTS t_address_book");
			database.execSQL("DROP TABLE  IF EXISTS t_my_invite");
			database.execSQL("DROP TABLE  IF EXISTS t_task");
			database.execSQL("DROP TABLE  IF EXISTS t_apps");
			database.execSQL("DROP TABLE  IF EXISTS t_msmq");
			database.execSQL("DROP TABLE  IF EXISTS t_task_send_cache");
			database.execSQL("DROP TABLE  IF EXISTS t_download_info");
		}catch(Exception e){
			e.toString();
		}
	}
	
	/**
	 * Delegates to the helper: true selects the writable database, false the readable one.
	 */
	public final SQLiteDatabase getDatabase(final boolean isWriteable){
		if(isWriteable){
			return helper.getWritableDatabase();
		}else{
			return  helper.getReadableDatabase();
		}
	}
	/**
	 * Set only by getInstance and only while null, so the Context from the first call backs the
	 * manager from then on.
	 */
	private static DbManager instance = null;
	
	private DatabaseHelper helper = null;

	
	/**
	 * Public, mutable handles shared by all callers; they stay null until getInstance has run.
	 */
	public static  SQLiteDatabase writableDatabase = null;
	public static SQLiteDatabase readableDatabase = null;
}
