/*
 * Creates and upgrades the SDK's local SQLite database, the file jzad_30_SDKDB.db at schema
 * version 7. onCreate builds eighteen tables, one statement at a time, through a single reused
 * StringBuffer: download records, cached menus, items, details, comments, keywords, pushes and
 * banner entries, plus click, show, share and user-operation logs. Nine of those tables repeat the
 * same 28-column app record. onUpgrade drops the same eighteen tables and calls onCreate, so any
 * version change rebuilds the schema from scratch.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SdkDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Null selects SQLiteOpenHelper's default cursor factory. The database is opened lazily by
     * getReadableDatabase or getWritableDatabase, not here. Opening a file whose stored version is
     * below 7 makes the helper call onUpgrade.
     */
    public SdkDatabaseHelper(Context context) {
        super(context, "jzad_30_SDKDB.db", null, 7);
    }

    /**
     * Called once, when the database file is first created. SQLiteOpenHelper runs this inside a
     * transaction, so if any execSQL throws, the whole schema rolls back rather than leaving some
     * tables behind.
     */
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The 1000 is only the starting capacity. Several statements below are longer, and the
        // buffer grows to fit them.
        StringBuffer stringBuffer = new StringBuffer(1000);
        // Download table: file-transfer columns (downpath, threadid, position, downloadsize,
        // filesize, filename) and clicktype come first, followed by the shared app record.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_filedown( id integer primary key autoincrement,");
        // SQLite takes affinity from the declared type name and doesn't enforce varchar lengths,
        // so a value longer than, say, varchar(100) is still stored whole.
        stringBuffer.append("downpath varchar(500),threadid INTEGER,position INGEGER,downloadsize INGEGER,filesize INGEGER,filename varchar(100),");
        stringBuffer.append("clicktype varchar(50),");
        // The 28-column app record, reqid through createtime. This literal appears verbatim in
        // nine tables. Each copy is a separate string, so changing the record means editing every
        // copy that other code expects to share the layout.
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        // Closes the column list opened by the first append; createtime is the last column and
        // carries no trailing comma.
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        // Empties the buffer before the next statement. Without it, the next CREATE would be glued
        // onto the previous text and the result would not parse as one statement.
        stringBuffer.setLength(0);
        // Menu cache: each row holds a menu's icons (normal and pressed), name, type, integer
        // order number and parent id, tagged with reqid and inid.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_menu(id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),");
        stringBuffer.append("menuid varchar(50),menuicon varchar(200),menuicondown varchar(200),menuname varchar(50),");
        stringBuffer.append("menutype varchar(50),menuorderno INTEGER,menuparentid varchar(10),inid varchar(50),");
        // Every table in this schema ends with createtime declared varchar(20), which gives it
        // text affinity.
        stringBuffer.append("createtime varchar(20) )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Item cache: only the autoincrement id plus the shared app record.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_item( id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Detail cache: content, imageurl, appdevelop, appshare and parentid come before the
        // shared record. cache_store below declares exactly the same columns.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_detail( id integer primary key autoincrement,");
        stringBuffer.append("content varchar(2000),imageurl varchar(2000),appdevelop varchar(100),");
        stringBuffer.append("appshare varchar(500),parentid varchar(50),");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Comment cache, keyed by adid rather than reqid. Rating-summary columns (average and
        // counts per star level, data size) sit beside one comment's name, time, star and content.
        // All of them are text, so numeric comparisons on them compare strings.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_comment(id integer primary key autoincrement,");
        stringBuffer.append("adid varchar(100),");
        stringBuffer.append("averstar varchar(100),fivestarnum varchar(100),fourstarnum varchar(100),threestarnum varchar(100),twostarnum varchar(100),onestarnum varchar(100),datasize varchar(100),");
        stringBuffer.append("name varchar(100),time varchar(100),star varchar(100),content varchar(500),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Reduced comment table with only adid, star and content alongside id and createtime.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_recomment(id integer primary key autoincrement,");
        stringBuffer.append("adid varchar(100),");
        stringBuffer.append("star varchar(100),content varchar(500),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Click log. sendtag is the only integer column besides id; the show log below has the
        // same layout, with showtype and showstatus in place of clicktype and clickstatus.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_send_click_log(id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),menuid varchar(50),clicktype varchar(10),clickstatus varchar(10),sendtag INGEGER,");
        stringBuffer.append("p_recomid varchar(50),keyid varchar(50),inid varchar(50),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_send_show_log(id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),menuid varchar(50),showtype varchar(10),showstatus varchar(10),sendtag INGEGER,");
        stringBuffer.append("p_recomid varchar(50),keyid varchar(50),inid varchar(50),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Share log: like the click and show logs, but with shareid and sharetype and no sendtag
        // column.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_send_share_log(id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),menuid varchar(50),shareid varchar(50),sharetype varchar(50),");
        stringBuffer.append("p_recomid varchar(50),keyid varchar(50),inid varchar(50),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // User-operation log, with no reqid or adid. operappcode is declared varchar, so numbers
        // written to it are kept as text, unlike the INTEGER appcode columns elsewhere.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_send_useroper_log(id integer primary key autoincrement,");
        stringBuffer.append("opertype varchar(10),operapppackagename varchar(50),operappname varchar(50),operappversion varchar(50),operappcode varchar(50),");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_store( id integer primary key autoincrement,");
        stringBuffer.append("content varchar(2000),imageurl varchar(2000),appdevelop varchar(100),");
        stringBuffer.append("appshare varchar(500),parentid varchar(50),");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Keyword table: keyid and key, with an icon, slogan, item type and menu id for display.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_dfkeys(id integer primary key autoincrement,");
        stringBuffer.append("keyid varchar(200),key varchar(200),appicon varchar(500),slogan varchar(100),itemtype varchar(50),menuid varchar(50), ");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_update( id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Download-request cache: clicktype and fromview come before the shared app record.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_downrequest( id integer primary key autoincrement,");
        stringBuffer.append("clicktype varchar(50),fromview varchar(50), ");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Interest menu table: menu id, name, icon, parent id and integer order number, without
        // the reqid and inid tags that cache_menu carries.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_interest( id integer primary key autoincrement,");
        stringBuffer.append("menuid varchar(200),menuname varchar(200),menuicon varchar(500),menuparentid varchar(100),menuorderno INTEGER, ");
        stringBuffer.append("createtime varchar(20)  )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Push cache, the widest table: message text, URLs, big icon and link, several INTEGER
        // flag columns, gaping and servicetime, then the shared record.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_push( id INTEGER primary key autoincrement,");
        stringBuffer.append("content varchar(2000),appdevelop varchar(100),imageurl varchar(2000),contenturl varchar(2000),");
        stringBuffer.append("bigicon varchar(500),biglink varchar(1000),");
        stringBuffer.append("appicontype varchar(10),");
        stringBuffer.append("clearflag INTEGER,clickflag INTEGER,voiceflag INTEGER,autowifidownflag INTEGER,autodownflag INTEGER,");
        stringBuffer.append("autodownbackground2g INTEGER,autodowndetail2g INTEGER,downcontrol2g INTEGER,");
        // SQLite gives the type name LONG NUMERIC affinity, because it contains none of INT, CHAR,
        // CLOB, TEXT, BLOB, REAL, FLOA or DOUB; whole numbers stored in gaping are still kept as
        // integers.
        stringBuffer.append("gaping LONG,servicetime varchar(20),");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Banner cache: the shared app record with nothing added.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_uxbanner_item(id integer primary key autoincrement,");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        sQLiteDatabase.execSQL(stringBuffer.toString());
        stringBuffer.setLength(0);
        // Secretary cache: adtime and autodownload are stored as text ahead of the shared record.
        stringBuffer.append("CREATE TABLE IF NOT EXISTS jzad_30_cache_uxsecretary_item(id integer primary key autoincrement,");
        stringBuffer.append("adtime varchar(50), ");
        stringBuffer.append("autodownload varchar(50), ");
        stringBuffer.append("reqid varchar(100),adid varchar(100),admodtime varchar(30),appicon varchar(500),appname varchar(100),slogan varchar(100),applink varchar(500),appsize varchar(100),appstar varchar(50),appdownloadnum varchar(100),sharenum varchar(30),comnum varchar(30),favnum varchar(30),apppackagename varchar(100),appversion varchar(50),appcode INTEGER,score varchar(20),menuid varchar(50),itemtype varchar(50),adclicktype varchar(50),setupstatus INGEGER,recomicon varchar(500),recomtime varchar(50),recomimagenum varchar(50),p_recomid varchar(50),keyid varchar(50),inid varchar(50),createtime varchar(20)");
        stringBuffer.append(" )");
        // Last statement, so the buffer isn't cleared after it.
        sQLiteDatabase.execSQL(stringBuffer.toString());
    }

    /**
     * Ignores both version numbers: an upgrade from any older version drops every table and
     * recreates it, losing all cached rows, unsent log entries and download records. Downgrades
     * don't reach this method; SQLiteOpenHelper's default onDowngrade throws.
     */
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // This list must name every table that onCreate makes. A table left off would keep its old
        // columns, because CREATE TABLE IF NOT EXISTS would then skip it.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_filedown");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_menu");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_item");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_detail");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_comment");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_recomment");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_send_click_log");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_send_show_log");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_send_share_log");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_send_useroper_log");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_store");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_dfkeys");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_update");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_downrequest");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_interest");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_push");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_uxbanner_item");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS jzad_30_cache_uxsecretary_item");
        // Rebuilds the current schema inside the same transaction the helper opened for the
        // upgrade.
        onCreate(sQLiteDatabase);
    }
}
