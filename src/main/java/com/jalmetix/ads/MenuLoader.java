/*
 * Keeps the SDK's local SQLite cache of menus, list items, ad details, comments, interests, push
 * ads, stored and updatable apps, and tracks file downloads, queued download requests and report
 * logs waiting to be sent. Write methods usually delete the rows for one scope (a menu, an ad, an
 * inid) and insert the new rows inside one transaction, so a failed insert leaves the old rows in
 * place. Read methods map cursor columns by position into MenuItem2 or ReportData objects and
 * often group them into a MenuResponse by an itemtype or type code. Download state lives in
 * jzad_30_filedown, one row per download path and thread. Queued requests live in
 * jzad_30_cache_downrequest, where menuid "4000" separates one set of requests from the rest.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data access for the SDK's jzad_30_ tables through SdkDatabaseHelper. Every method opens its own
 * database handle and closes it, and any cursors, in finally, so nothing stays open between calls;
 * the handle is the helper's one, so the threads that share a loader use it one at a time.
 * Exceptions are printed and swallowed, so callers get the method's default result (an empty
 * collection, "5", 0, or a partly filled response) instead of an exception.
 */
public final class MenuLoader {
	/**
	 * Used only by loadMenuItems, to read the first-view page size from shared preferences.
	 */
	private Context context;
	/**
	 * Source of every database handle this class opens; close() closes it. Methods are
	 * synchronized on this loader, so two loaders built on the same context each have their own
	 * helper and do not wait for each other.
	 */
	public SdkDatabaseHelper dbHelper;

	public MenuLoader(final Context context2) {
		// One helper per loader, so the locking done by the synchronized methods covers only calls
		// made through this instance.
		this.dbHelper = new SdkDatabaseHelper(context2);
		this.context = context2;
	}

	/**
	 * Returns the clicktype stored for a download of this ad at this path, or "5" when no row
	 * matches or the query fails. A download can have several rows, one per thread; the loop reads
	 * them all and keeps the value of the last row returned.
	 */
	public final synchronized String queryClickType(final String adId, final String downPath) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String clickType = "5";
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select clicktype from jzad_30_filedown where adid=? and downpath=? ",
							new String[] { adId, downPath });
			// Each pass overwrites clickType, so with rows "1" then "3" the method returns "3".
			while (cursor.moveToNext()) {
				clickType = cursor.getString(0);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return clickType;
	}

	/**
	 * Writes one jzad_30_filedown row for each entry of logMap, all in one transaction. Every row
	 * carries the same ad metadata, taken from the listener item of requestParam. Nothing is
	 * written unless DownloadRegistry.downloadTasks has a task for requestParam's app key. If any
	 * insert fails, or getListener() returns null, the exception is caught before
	 * setTransactionSuccessful. endTransaction then rolls back every row of the batch.
	 */
	public final synchronized void saveDownloadRecord(int startPos, int threadId, String clickTyp,
			final ConcurrentHashMap logMap, final AdRequestConfig requestParam) {
		SQLiteDatabase db = null;
		try {
			// When this guard fails, db stays null and the finally block skips endTransaction,
			// which would otherwise be called with no open transaction.
			if (DownloadRegistry.downloadTasks != null && DownloadRegistry.downloadTasks.containsKey(requestParam.getAppKey())) {
				db = this.dbHelper.getWritableDatabase();
				db.beginTransaction();
				final MenuItem2 item = requestParam.getListener();
				// The map's raw entry set is cast to typed entries. Each entry's key and value are
				// bound as the second and third values, which land in the threadid and position
				// columns.
				for (final Map.Entry entry : (Set<Map.Entry>) logMap
						.entrySet()) {
					// The 32 values are matched to the 32 listed columns by position only. Adding
					// or reordering a column means editing both lists in step. The literal ""
					// fills itemtype and the literal 1 fills setupstatus.
					final Object[] bindArgs = new Object[] { requestParam.getAppKey(), entry.getKey(),
							entry.getValue(), startPos, threadId, clickTyp,
							requestParam.getVersion(), item.getReqId(),
							item.getAdId(), item.getAdModTime(),
							item.getAppIcon(), item.getAppName(),
							item.getSlogan(), item.getAppLink(),
							item.getAppSize(), item.getAppStar(),
							item.getAppDownloadNum(),
							item.getShareNum(), item.getComNum(),
							item.getFavNum(), item.getAppPackageName(),
							item.getAppVersion(),
							item.getAppCode(), item.getScore(),
							item.getMenuId(), "", item.getAdClickType(), 1, item.getRecomId(),
							item.getKeyId(), item.getInId(), TimeUtils.currentDateTime() };
					db.execSQL(
							"insert into jzad_30_filedown(downpath,threadid,position,downloadsize,filesize,filename,clicktype,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,p_recomid,keyid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							bindArgs);
				}
				// Reached only when every insert in the loop succeeded. Without this call,
				// endTransaction in finally discards the whole batch.
				db.setTransactionSuccessful();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Sets setupstatus only on a finished download's thread-0, position-0 row for this package. A
	 * row with filesize 100 and downloadsize 60 fails downloadsize=filesize and keeps its old
	 * status. Rows of other threads are never touched. When nothing matches, the update changes no
	 * rows and raises no error.
	 */
	public final synchronized void updateSetupStatus(String apkName, int setupStatus) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL(
					"update jzad_30_filedown set setupstatus=? where apppackagename=? and downloadsize=filesize and threadid=0 and position=0 ",
					new Object[] { setupStatus, apkName });
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Replaces every cached comment for adId with the given list in one transaction. A null or
	 * empty list simply clears that ad's comments. Each row's adid comes from the adId parameter,
	 * not from the items, so items from another ad are filed under this one.
	 */
	public final synchronized void replaceComments(final String adId, final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL(
					"delete from jzad_30_cache_comment where adid=? ",
					new Object[] { adId });
			// The delete above runs even when the list is empty; this check only skips the insert
			// loop.
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					// The cast assumes every element is a MenuItem2. Any other type throws, and
					// the rollback restores the deleted comments.
					final MenuItem2 item = (MenuItem2) obj;
					final Object[] bindArgs = new Object[] { adId, item.getAverStar(),
							item.getFiveStarNum(), item.getFourStarNum(),
							item.getThreeStarNum(), item.getTwoStarNum(),
							item.getOneStarNum(),
							item.getDataSize(), item.getCommentName(),
							item.getCommentTime(), item.getCommentStar(),
							item.getCommentContent(),
							TimeUtils.currentDateTime() };
					db.execSQL(
							"insert into jzad_30_cache_comment(adid,averstar,fivestarnum,fourstarnum,threestarnum,twostarnum,onestarnum,datasize,name,time,star,content,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
							bindArgs);
				}
			}
			// The delete and the inserts commit together. A failure on any insert also undoes the
			// delete, so readers see either the old comments or the full new set.
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Replaces the whole interest table with the items of every group, flattened into rows. The
	 * group objects themselves are not stored. loadInterests rebuilds groups from each row's
	 * menuparentid, so items keep their grouping only through that field. Null groups and groups
	 * without items are skipped.
	 */
	public final synchronized void replaceInterests(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			// An unconditional delete: even a null list empties the table once the transaction
			// commits.
			db.execSQL("delete from jzad_30_cache_interest ", new Object[0]);
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuGroup group = (MenuGroup) obj;
					if (group != null && group.getItems() != null
							&& group.getItems().size() > 0) {
						for (final Object obj2 : group.getItems()) {
							final MenuItem2 item = (MenuItem2) obj2;
							db.execSQL(
									"insert into jzad_30_cache_interest(menuid,menuname,menuicon,menuparentid,menuorderno,createtime) values(?,?,?,?,?,?)",
									new Object[] { item.getMenuId(),
											item.getMenuName(), item.getMenuIcon(),
											item.getMenuParentId(),
											item.getMenuOrderNo(),
											TimeUtils.currentDateTime() });
						}
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Replaces the cached menus tagged with inId. Every inserted row gets the inId parameter,
	 * whatever the item holds, so loadInterestPage can later find these menus by the same value.
	 * Menus stored under other inid values are kept.
	 */
	public final synchronized void replaceMenus(final List list, final String inId) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL("delete from jzad_30_cache_menu where inid=? ",
					new Object[] { inId });
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db.execSQL(
							"insert into jzad_30_cache_menu(reqid,menuid,menuicon,menuicondown,menuname,menutype,menuorderno,menuparentid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?)",
							new Object[] { item.getReqId(), item.getMenuId(),
									item.getMenuIcon(), item.getMenuIconDown(),
									item.getMenuName(), item.getMenuType(),
									item.getMenuOrderNo(), item.getMenuParentId(), inId,
									TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Replaces only the rows for this menu whose itemtype also matches. Rows of other item types
	 * for the same menu survive, unlike saveMenuItems, which clears every type for the menu. All
	 * inserted rows take menuId and itemType from the parameters.
	 */
	public final synchronized void replaceItems(final List list, final String menuId,
			final String itemType) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL(
					"delete from jzad_30_cache_item where menuid=? and itemtype=? ",
					new Object[] { menuId, itemType });
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db.execSQL(
						"insert into jzad_30_cache_item(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,recomicon,recomtime,recomimagenum,p_recomid,keyid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { item.getReqId(),
								item.getAdId(), item.getAdModTime(),
								item.getAppIcon(), item.getAppName(),
								item.getSlogan(),
								item.getAppLink(), item.getAppSize(),
								item.getAppStar(),
								item.getAppDownloadNum(),
								item.getShareNum(),
								item.getComNum(), item.getFavNum(),
								item.getAppPackageName(),
								item.getAppVersion(),
								item.getAppCode(),
								item.getScore(), menuId,
								itemType,
								item.getAdClickType(),
								item.getSetupStatus(), item.getRecomIcon(), item.getRecomTime(),
								item.getRecomImageNum(), item.getRecomId(), item.getKeyId(), item.getInId(),
							TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Inserts the item into jzad_30_cache_store only when no row with the same adid and applink
	 * exists. It returns the count found before the insert. A result of 0 means the insert was
	 * tried; 1 or more means the row was already there and nothing was written. For example, a
	 * first call for ad "a" at link "x" returns 0 and inserts, and a second call returns 1.
	 */
	public final synchronized int insertStoreIfAbsent(final MenuItem2 item) {
		int count = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select count(adid) from jzad_30_cache_store where adid=? and applink=? ",
							new String[] { item.getAdId(),
									item.getAppLink() });
			// count(adid) returns a single row, so the loop runs once and count holds that number.
			// It stays 0 only if the query itself throws.
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			if (count <= 0) {
				// db is reassigned to the writable handle before the transaction starts, so the
				// finally block closes the handle the insert used.
				db = this.dbHelper.getWritableDatabase();
				db.beginTransaction();
				// parentid and itemtype are fixed to "0" for store rows. Setupstatus comes from
				// the item as given.
				final Object[] bindArgs = new Object[] { item.getContent(), item.getImageUrl(),
						item.getAppDevelop(), item.getAppShare(),
						"0", item.getReqId(),
						item.getAdId(), item.getAdModTime(),
						item.getAppIcon(), item.getAppName(),
						item.getSlogan(), item.getAppLink(),
						item.getAppSize(), item.getAppStar(),
						item.getAppDownloadNum(), item.getShareNum(),
						item.getComNum(), item.getFavNum(),
						item.getAppPackageName(), item.getAppVersion(),
						item.getAppCode(), item.getScore(), item.getMenuId(),
						"0", item.getAdClickType(),
						item.getSetupStatus(),
						TimeUtils.currentDateTime() };
				db.execSQL(
						"insert into jzad_30_cache_store(content,imageurl,appdevelop,appshare,parentid,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						bindArgs);
				db.setTransactionSuccessful();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				// A transaction exists only when the insert branch ran. Checking inTransaction
				// keeps endTransaction from being called on a handle that never began one.
				if (db.inTransaction()) {
					db.endTransaction();
				}
				db.close();
			}
		}
		return count;
	}

	/**
	 * Returns the metadata of a package's download from its thread-0, position-0 row. Map keys use
	 * the column names ("reqid", "adid", "downpath" and so on). An empty map means no such row
	 * exists or the query failed, so callers should test isEmpty() before reading keys.
	 */
	public final synchronized HashMap queryDownloadInfo(final String apkName) {
		HashMap info = new HashMap();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,adid,apppackagename,appversion,appcode,menuid,clicktype,downpath,p_recomid,keyid,inid from jzad_30_filedown where apppackagename=? and threadid=0 and position=0 ",
							new String[] { apkName });
			// Uses if, not while, so when several rows match only the first one returned is read.
			if (cursor.moveToNext()) {
				info.put("reqid", cursor.getString(0));
				info.put("adid", cursor.getString(1));
				info.put("apppackagename", cursor.getString(2));
				info.put("appversion", cursor.getString(3));
				info.put("appcode", cursor.getString(4));
				info.put("menuid", cursor.getString(5));
				info.put("clicktype", cursor.getString(6));
				info.put("downpath", cursor.getString(7));
				info.put("p_recomid", cursor.getString(8));
				info.put("keyid", cursor.getString(9));
				info.put("inid", cursor.getString(10));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return info;
	}

	/**
	 * Returns every stored ad, newest createtime first, or an empty list when there are none.
	 */
	public final synchronized List loadStoredAds() {
		List itemList = new ArrayList();
		MenuItem2 item = new MenuItem2();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select content,imageurl,appdevelop,appshare,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus from jzad_30_cache_store order by createtime desc ",
							new String[] {});
			while (cursor.moveToNext()) {
				// A fresh MenuItem2 for every row is required. Reusing the object created before
				// the loop would fill the list with one object holding the last row's values.
				item = new MenuItem2();
				item.setContent(cursor.getString(0));
				item.setImageUrl(cursor.getString(1));
				item.setAppDevelop(cursor.getString(2));
				item.setAppShare(cursor.getString(3));
				item.setReqId(cursor.getString(4));
				item.setAdId(cursor.getString(5));
				item.setAdModTime(cursor.getString(6));
				item.setAppIcon(cursor.getString(7));
				item.setAppName(cursor.getString(8));
				item.setSlogan(cursor.getString(9));
				item.setAppLink(cursor.getString(10));
				item.setAppSize(cursor.getString(11));
				item.setAppStar(cursor.getString(12));
				item.setAppDownloadNum(cursor.getString(13));
				item.setShareNum(cursor.getString(14));
				item.setComNum(cursor.getString(15));
				item.setFavNum(cursor.getString(16));
				item.setAppPackageName(cursor.getString(17));
				item.setAppVersion(cursor.getString(18));
				// appcode is read with getLong, so a stored text value is converted by SQLite's
				// numeric rules rather than read as a string.
				item.setAppCode(cursor.getLong(19));
				item.setScore(cursor.getString(20));
				item.setMenuId(cursor.getString(21));
				item.setAdClickType(cursor.getString(22));
				item.setSetupStatus(cursor.getInt(23));
				itemList.add(item);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return itemList;
	}

	/**
	 * Returns the cached default keys for one item type and menu, oldest createtime first. Only
	 * keyid, key, appicon and slogan are filled on each item.
	 */
	public final synchronized List loadDfKeys(final String itemType, final String menuId) {
		List dfKeys = new ArrayList();
		MenuItem2 item = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select keyid,key,appicon,slogan from jzad_30_cache_dfkeys where itemtype=? and menuid=? order by createtime asc ",
							new String[] { itemType, menuId });
			while (cursor.moveToNext()) {
				item = new MenuItem2();
				item.setKeyId(cursor.getString(0));
				item.setKey(cursor.getString(1));
				item.setAppIcon(cursor.getString(2));
				item.setSlogan(cursor.getString(3));
				dfKeys.add(item);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return dfKeys;
	}

	/**
	 * Appends store rows without deleting or checking for existing ones, unlike
	 * insertStoreIfAbsent. parentid and itemtype are fixed to "0", the same as in that method. A
	 * null or empty list commits an empty transaction and changes nothing.
	 */
	public final synchronized void insertStoreAds(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					final Object[] bindArgs = new Object[] { item.getContent(), item.getImageUrl(),
							item.getAppDevelop(), item.getAppShare(),
							"0", item.getReqId(),
							item.getAdId(), item.getAdModTime(),
							item.getAppIcon(), item.getAppName(),
							item.getSlogan(), item.getAppLink(),
							item.getAppSize(), item.getAppStar(),
							item.getAppDownloadNum(), item.getShareNum(),
							item.getComNum(), item.getFavNum(),
							item.getAppPackageName(), item.getAppVersion(),
							item.getAppCode(), item.getScore(), item.getMenuId(),
							"0", item.getAdClickType(),
							item.getSetupStatus(),
							TimeUtils.currentDateTime() };
					db.execSQL(
							"insert into jzad_30_cache_store(content,imageurl,appdevelop,appshare,parentid,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							bindArgs);
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Replaces the default keys stored for one itemType and menuId pair. The pair is written into
	 * every new row, so loadDfKeys called with the same two values reads them back.
	 */
	public final synchronized void replaceDfKeys(final List list, final String itemType,
			final String menuId) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL(
					"delete from jzad_30_cache_dfkeys where itemtype=? and menuid=? ",
					new Object[] { itemType, menuId });
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db.execSQL(
							"insert into jzad_30_cache_dfkeys(keyid,key,appicon,slogan,itemtype,menuid,createtime) values(?,?,?,?,?,?,?)",
							new Object[] { item.getKeyId(), item.getKey(),
									item.getAppIcon(), item.getSlogan(), itemType,
									menuId, TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Both threadid and position are fixed to 0 in the filter, so the map is either empty or holds
	 * the single entry {0=0}, with Integer keys and values. It tells whether the path has a
	 * thread-0 row at position 0.
	 */
	public final synchronized HashMap queryThreadPositions(final String downPath) {
		HashMap positions = new HashMap();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db.rawQuery(
					"select threadid,position from jzad_30_filedown where downpath=? and threadid=0 and position=0 ",
					new String[] { downPath });
			while (cursor.moveToNext()) {
				positions.put(cursor.getInt(0), cursor.getInt(1));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return positions;
	}

	/**
	 * Maps each threadid stored for the path to its position. Rows (1,300) and (2,700) give
	 * {1=300, 2=700}. When a thread id appears twice, the row read last wins. An empty map means
	 * the path has no rows.
	 */
	public final synchronized HashMap queryAllThreadPositions(final String downPath) {
		HashMap positions = new HashMap();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db.rawQuery(
					"select threadid,position from jzad_30_filedown where downpath=? ",
					new String[] { downPath });
			while (cursor.moveToNext()) {
				positions.put(cursor.getInt(0), cursor.getInt(1));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return positions;
	}

	/**
	 * Returns every cached update row, newest createtime first. The menuid and itemtype written by
	 * replaceUpdates are read back only as menuid; itemtype is not selected.
	 */
	public final synchronized List loadUpdates() {
		List itemList = new ArrayList();
		MenuItem2 item = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus  from jzad_30_cache_update order by createtime desc",
							new String[] {});
			while (cursor.moveToNext()) {
				item = new MenuItem2();
				item.setReqId(cursor.getString(0));
				item.setAdId(cursor.getString(1));
				item.setAdModTime(cursor.getString(2));
				item.setAppIcon(cursor.getString(3));
				item.setAppName(cursor.getString(4));
				item.setSlogan(cursor.getString(5));
				item.setAppLink(cursor.getString(6));
				item.setAppSize(cursor.getString(7));
				item.setAppStar(cursor.getString(8));
				item.setAppDownloadNum(cursor.getString(9));
				item.setShareNum(cursor.getString(10));
				item.setComNum(cursor.getString(11));
				item.setFavNum(cursor.getString(12));
				item.setAppPackageName(cursor.getString(13));
				item.setAppVersion(cursor.getString(14));
				item.setAppCode(cursor.getLong(15));
				item.setScore(cursor.getString(16));
				item.setMenuId(cursor.getString(17));
				item.setAdClickType(cursor.getString(18));
				item.setSetupStatus(cursor.getInt(19));
				itemList.add(item);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return itemList;
	}

	/**
	 * Builds an ad's detail page from four queries on one open handle: the main detail row,
	 * "recom" children, "concern" children, and up to five comments. Each section is set on the
	 * response as soon as it is read. A failure partway returns the sections already filled and
	 * leaves the rest unset.
	 */
	public final synchronized MenuResponse loadAdDetail(final MenuItem2 item) {
		MenuResponse response = new MenuResponse();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Cursor cursor2 = null;
		Cursor cursor3 = null;
		Cursor cursor4 = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select content,imageurl,appdevelop,appshare,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,score,apppackagename,appversion,appcode,menuid,adclicktype,setupstatus from jzad_30_cache_detail where parentid=? and adid=? and itemtype=? ",
							new String[] { "0",
									item.getAdId(), "0" });
			// The main detail is set only when a row exists with parentid "0", this adid and
			// itemtype "0". Otherwise the response's detail stays unset, while the other sections
			// are still loaded.
			if (cursor.moveToNext()) {
				MenuItem2 menuItem = new MenuItem2();
				menuItem.setContent(cursor.getString(0));
				menuItem.setImageUrl(cursor.getString(1));
				menuItem.setAppDevelop(cursor.getString(2));
				menuItem.setAppShare(cursor.getString(3));
				menuItem.setReqId(cursor.getString(4));
				menuItem.setAdId(cursor.getString(5));
				menuItem.setAdModTime(cursor.getString(6));
				menuItem.setAppIcon(cursor.getString(7));
				menuItem.setAppName(cursor.getString(8));
				menuItem.setSlogan(cursor.getString(9));
				menuItem.setAppLink(cursor.getString(10));
				menuItem.setAppSize(cursor.getString(11));
				menuItem.setAppStar(cursor.getString(12));
				menuItem.setAppDownloadNum(cursor.getString(13));
				menuItem.setShareNum(cursor.getString(14));
				menuItem.setComNum(cursor.getString(15));
				menuItem.setFavNum(cursor.getString(16));
				menuItem.setScore(cursor.getString(17));
				menuItem.setAppPackageName(cursor.getString(18));
				menuItem.setAppVersion(cursor.getString(19));
				menuItem.setAppCode(cursor.getLong(20));
				menuItem.setMenuId(cursor.getString(21));
				menuItem.setAdClickType(cursor.getString(22));
				menuItem.setSetupStatus(cursor.getInt(23));
				// Replaces the menuid read from the row at index 21 with the caller's menu id, so
				// the detail reports the menu it was opened from.
				menuItem.setMenuId(item.getMenuId());
				response.setDetail(menuItem);
			}
			// Child rows point at the ad through parentid equal to its adid. The itemtype "recom"
			// or "concern" decides which list they join.
			cursor2 = db
					.rawQuery(
							"select content,imageurl,appdevelop,appshare,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,score,apppackagename,appversion,appcode,menuid,adclicktype,setupstatus from jzad_30_cache_detail where parentid=? and itemtype=? ",
							new String[] { item.getAdId(),
									"recom" });
			List recommendList = new ArrayList();
			while (cursor2.moveToNext()) {
				MenuItem2 menuItem2 = new MenuItem2();
				menuItem2.setContent(cursor2.getString(0));
				menuItem2.setImageUrl(cursor2.getString(1));
				menuItem2.setAppDevelop(cursor2.getString(2));
				menuItem2.setAppShare(cursor2.getString(3));
				menuItem2.setReqId(cursor2.getString(4));
				menuItem2.setAdId(cursor2.getString(5));
				menuItem2.setAdModTime(cursor2.getString(6));
				menuItem2.setAppIcon(cursor2.getString(7));
				menuItem2.setAppName(cursor2.getString(8));
				menuItem2.setSlogan(cursor2.getString(9));
				menuItem2.setAppLink(cursor2.getString(10));
				menuItem2.setAppSize(cursor2.getString(11));
				menuItem2.setAppStar(cursor2.getString(12));
				menuItem2.setAppDownloadNum(cursor2.getString(13));
				menuItem2.setShareNum(cursor2.getString(14));
				menuItem2.setComNum(cursor2.getString(15));
				menuItem2.setFavNum(cursor2.getString(16));
				menuItem2.setScore(cursor2.getString(17));
				menuItem2.setAppPackageName(cursor2.getString(18));
				menuItem2.setAppVersion(cursor2.getString(19));
				menuItem2.setAppCode(cursor2.getLong(20));
				menuItem2.setMenuId(cursor2.getString(21));
				menuItem2.setAdClickType(cursor2.getString(22));
				menuItem2.setSetupStatus(cursor2.getInt(23));
				recommendList.add(menuItem2);
			}
			response.setRecommendApps(recommendList);
			cursor3 = db
					.rawQuery(
							"select content,imageurl,appdevelop,appshare,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,score,apppackagename,appversion,appcode,menuid,adclicktype,setupstatus from jzad_30_cache_detail where parentid=? and itemtype=? ",
							new String[] { item.getAdId(),
									"concern" });
			List concernList = new ArrayList();
			while (cursor3.moveToNext()) {
				MenuItem2 menuItem3 = new MenuItem2();
				menuItem3.setContent(cursor3.getString(0));
				menuItem3.setImageUrl(cursor3.getString(1));
				menuItem3.setAppDevelop(cursor3.getString(2));
				menuItem3.setAppShare(cursor3.getString(3));
				menuItem3.setReqId(cursor3.getString(4));
				menuItem3.setAdId(cursor3.getString(5));
				menuItem3.setAdModTime(cursor3.getString(6));
				menuItem3.setAppIcon(cursor3.getString(7));
				menuItem3.setAppName(cursor3.getString(8));
				menuItem3.setSlogan(cursor3.getString(9));
				menuItem3.setAppLink(cursor3.getString(10));
				menuItem3.setAppSize(cursor3.getString(11));
				menuItem3.setAppStar(cursor3.getString(12));
				menuItem3.setAppDownloadNum(cursor3.getString(13));
				menuItem3.setShareNum(cursor3.getString(14));
				menuItem3.setComNum(cursor3.getString(15));
				menuItem3.setFavNum(cursor3.getString(16));
				menuItem3.setScore(cursor3.getString(17));
				menuItem3.setAppPackageName(cursor3.getString(18));
				menuItem3.setAppVersion(cursor3.getString(19));
				menuItem3.setAppCode(cursor3.getLong(20));
				menuItem3.setMenuId(cursor3.getString(21));
				menuItem3.setAdClickType(cursor3.getString(22));
				menuItem3.setSetupStatus(cursor3.getInt(23));
				concernList.add(menuItem3);
			}
			response.setConcernApps(concernList);
			// Comments are ordered by the time column as stored, descending. Ties and the order of
			// text values follow SQLite's comparison of that column.
			cursor4 = db
					.rawQuery(
							"select name,time,star,content,averstar,datasize,adid from jzad_30_cache_comment where adid=? order by time desc",
							new String[] { item.getAdId() });
			List commentList = new ArrayList();
			int limit = 0;
			while (cursor4.moveToNext()) {
				MenuItem2 commentItem = new MenuItem2();
				commentItem.setCommentName(cursor4.getString(0));
				commentItem.setCommentTime(cursor4.getString(1));
				commentItem.setCommentStar(cursor4.getString(2));
				// URLDecoder turns '+' into a space and %XX sequences into bytes in the charset
				// held by ClickState. A malformed sequence throws IllegalArgumentException, which
				// jumps to the outer catch, so no comments are set on the response at all.
				commentItem.setCommentContent(URLDecoder.decode(cursor4.getString(3), ClickState.getInstance().charset));
				commentItem.setAverStar(cursor4.getString(4));
				commentItem.setDataSize(cursor4.getString(5));
				commentItem.setAdId(cursor4.getString(6));
				// Keeps only the first five decoded comments, but the loop still reads and decodes
				// every row. With 8 rows, 5 are kept, limit ends at 8, and a bad encoding in row 7
				// still drops the whole comment list.
				if (limit < 5) {
					commentList.add(commentItem);
				}
				limit++;
			}
			response.setComments(commentList);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
			if (cursor3 != null) {
				cursor3.close();
			}
			if (cursor4 != null) {
				cursor4.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return response;
	}

	/**
	 * Groups downloads into lists under the keys "10", "11" and "00" and returns them in one map.
	 * A key is present only when its list has at least one item, so an absent key means an empty
	 * group. Both queries leave out menuid "4000".
	 */
	public final synchronized HashMap loadDownloadMap() {
		HashMap result = new HashMap();
		List map00 = new ArrayList();
		List map10 = new ArrayList();
		List map11 = new ArrayList();
		MenuItem2 item = new MenuItem2();
		SQLiteDatabase db = null;
		Cursor cursorFiledown = null;
		Cursor cursorDownreq = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursorFiledown = db
					.rawQuery(
							"select threadid,downpath,downloadsize,filesize,filename,setupstatus,reqid,adid,admodtime,appicon,appname,slogan,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,clicktype,p_recomid,keyid,inid,menuid,adclicktype from jzad_30_filedown where menuid<>? group by downpath order by createtime desc ",
							new String[] { "4000" });
			// The query groups by downpath, so each path yields one row. SQLite takes the
			// non-aggregated columns, threadid among them, from one row of each group, and that
			// threadid decides which branch below runs.
			while (cursorFiledown.moveToNext()) {
				item = new MenuItem2();
				if (cursorFiledown.getInt(0) == 0) {
					item.setAppLink(cursorFiledown.getString(1));
					item.setDownloadSize(cursorFiledown.getInt(2));
					item.setFileSize(cursorFiledown.getInt(3));
					item.setAppSize(cursorFiledown.getString(3));
					item.setFileName(cursorFiledown.getString(4));
					item.setSetupStatus(cursorFiledown.getInt(5));
					item.setReqId(cursorFiledown.getString(6));
					item.setAdId(cursorFiledown.getString(7));
					item.setAdModTime(cursorFiledown.getString(8));
					item.setAppIcon(cursorFiledown.getString(9));
					item.setAppName(cursorFiledown.getString(10));
					item.setSlogan(cursorFiledown.getString(11));
					item.setAppSize(cursorFiledown.getString(12));
					item.setAppStar(cursorFiledown.getString(13));
					item.setAppDownloadNum(cursorFiledown.getString(14));
					item.setShareNum(cursorFiledown.getString(15));
					item.setComNum(cursorFiledown.getString(16));
					item.setFavNum(cursorFiledown.getString(17));
					item.setAppPackageName(cursorFiledown.getString(18));
					item.setAppVersion(cursorFiledown.getString(19));
					item.setAppCode(cursorFiledown.getLong(20));
					item.setScore(cursorFiledown.getString(21));
					item.setClickType(cursorFiledown.getString(22));
					item.setRecomId(cursorFiledown.getString(23));
					item.setKeyId(cursorFiledown.getString(24));
					item.setInId(cursorFiledown.getString(25));
					item.setMenuId(cursorFiledown.getString(26));
					item.setAdClickType(cursorFiledown.getString(27));
					// Example: setupstatus 4 gives "10" and map10; setupstatus 2 gives "11" and
					// map11.
					if (cursorFiledown.getInt(5) == 1
							|| cursorFiledown.getInt(5) == 4) {
						item.setDownState("10");
						map10.add(item);
						// The same list object is put under the key on every pass. The key is
						// added once, and later items show up through the shared reference.
						result.put("10", map10);
					} else {
						item.setDownState("11");
						map11.add(item);
						result.put("11", map11);
					}
				} else {
					item.setAppLink(cursorFiledown.getString(1));
					item.setDownloadSize(cursorFiledown.getInt(2));
					item.setFileSize(cursorFiledown.getInt(3));
					item.setAppSize(cursorFiledown.getString(3));
					item.setFileName(cursorFiledown.getString(4));
					item.setSetupStatus(cursorFiledown.getInt(5));
					item.setReqId(cursorFiledown.getString(6));
					item.setAdId(cursorFiledown.getString(7));
					item.setAdModTime(cursorFiledown.getString(8));
					item.setAppIcon(cursorFiledown.getString(9));
					item.setAppName(cursorFiledown.getString(10));
					item.setSlogan(cursorFiledown.getString(11));
					item.setAppSize(cursorFiledown.getString(12));
					item.setAppStar(cursorFiledown.getString(13));
					item.setAppDownloadNum(cursorFiledown.getString(14));
					item.setShareNum(cursorFiledown.getString(15));
					item.setComNum(cursorFiledown.getString(16));
					item.setFavNum(cursorFiledown.getString(17));
					item.setAppPackageName(cursorFiledown.getString(18));
					item.setAppVersion(cursorFiledown.getString(19));
					item.setAppCode(cursorFiledown.getLong(20));
					item.setScore(cursorFiledown.getString(21));
					item.setClickType(cursorFiledown.getString(22));
					item.setRecomId(cursorFiledown.getString(23));
					item.setKeyId(cursorFiledown.getString(24));
					item.setInId(cursorFiledown.getString(25));
					item.setMenuId(cursorFiledown.getString(26));
					item.setAdClickType(cursorFiledown.getString(27));
					item.setDownState("00");
					map00.add(item);
					result.put("00", map00);
				}
			}
			// Picks queued requests that have no filedown row yet. adid and applink are joined as
			// text, so ad "a1" at link "x" is matched as "a1x" against the same join in filedown.
			// Rows with setupstatus -1 are left out, and group by applink returns one row per
			// link.
			cursorDownreq = db
					.rawQuery(
							"select reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,clicktype,p_recomid,keyid,inid,menuid,adclicktype from jzad_30_cache_downrequest where adid||applink not in (select adid||applink from jzad_30_filedown) and setupstatus<>-1 and menuid<>? group by applink order by createtime desc ",
							new String[] { "4000" });
			while (cursorDownreq.moveToNext()) {
				item = new MenuItem2();
				item.setReqId(cursorDownreq.getString(0));
				item.setAdId(cursorDownreq.getString(1));
				item.setAdModTime(cursorDownreq.getString(2));
				item.setAppIcon(cursorDownreq.getString(3));
				item.setAppName(cursorDownreq.getString(4));
				item.setSlogan(cursorDownreq.getString(5));
				item.setAppLink(cursorDownreq.getString(6));
				item.setAppSize(cursorDownreq.getString(7));
				item.setAppStar(cursorDownreq.getString(8));
				item.setAppDownloadNum(cursorDownreq.getString(9));
				item.setShareNum(cursorDownreq.getString(10));
				item.setComNum(cursorDownreq.getString(11));
				item.setFavNum(cursorDownreq.getString(12));
				item.setAppPackageName(cursorDownreq.getString(13));
				item.setAppVersion(cursorDownreq.getString(14));
				item.setAppCode(cursorDownreq.getLong(15));
				item.setScore(cursorDownreq.getString(16));
				item.setClickType(cursorDownreq.getString(17));
				item.setRecomId(cursorDownreq.getString(18));
				item.setKeyId(cursorDownreq.getString(19));
				item.setInId(cursorDownreq.getString(20));
				item.setMenuId(cursorDownreq.getString(21));
				item.setAdClickType(cursorDownreq.getString(22));
				// A queued request has no bytes yet, so sizes are 0, setupstatus is forced to 1
				// and the state is "00", the same group as non-zero-thread downloads.
				item.setDownloadSize(0);
				item.setFileSize(0);
				item.setSetupStatus(1);
				item.setDownState("00");
				map00.add(item);
				result.put("00", map00);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursorFiledown != null) {
				cursorFiledown.close();
			}
			if (cursorDownreq != null) {
				cursorDownreq.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Maps each download path (the downpath column) to one MenuItem2. Unlike loadDownloadMap, it
	 * has no grouping in SQL and no menuid filter, and it does not read the request table. When a
	 * path has several rows, the first row returned wins.
	 */
	public final synchronized HashMap loadDownloadsByAd() {
		HashMap result = new HashMap();
		MenuItem2 item = new MenuItem2();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select threadid,downpath,downloadsize,filesize,filename,setupstatus,reqid,adid,admodtime,appicon,appname,slogan,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype from jzad_30_filedown ",
							new String[] {});
			while (cursor.moveToNext()) {
				MenuItem2 menuItem = new MenuItem2();
				// The state rule matches loadDownloadMap: thread 0 with setupstatus 1 or 4 gives
				// "10", other thread-0 rows give "11", and any other thread gives "00".
				if (cursor.getInt(0) == 0) {
					if (cursor.getInt(5) == 1 || cursor.getInt(5) == 4) {
						menuItem.setDownState("10");
					} else {
						menuItem.setDownState("11");
					}
					menuItem.setAppLink(cursor.getString(1));
					menuItem.setDownloadSize(cursor.getInt(2));
					menuItem.setFileSize(cursor.getInt(3));
					menuItem.setAppSize(cursor.getString(3));
					menuItem.setFileName(cursor.getString(4));
					menuItem.setSetupStatus(cursor.getInt(5));
					menuItem.setReqId(cursor.getString(6));
					menuItem.setAdId(cursor.getString(7));
					menuItem.setAdModTime(cursor.getString(8));
					menuItem.setAppIcon(cursor.getString(9));
					menuItem.setAppName(cursor.getString(10));
					menuItem.setSlogan(cursor.getString(11));
					menuItem.setAppSize(cursor.getString(12));
					menuItem.setAppStar(cursor.getString(13));
					menuItem.setAppDownloadNum(cursor.getString(14));
					menuItem.setShareNum(cursor.getString(15));
					menuItem.setComNum(cursor.getString(16));
					menuItem.setFavNum(cursor.getString(17));
					menuItem.setAppPackageName(cursor.getString(18));
					menuItem.setAppVersion(cursor.getString(19));
					menuItem.setAppCode(cursor.getLong(20));
					menuItem.setScore(cursor.getString(21));
					menuItem.setMenuId(cursor.getString(22));
					menuItem.setAdClickType(cursor.getString(23));
					// containsKey keeps the first row seen for each path. A later thread-0 row for
					// the same path does not replace an earlier row from another thread.
					if (!result.containsKey(cursor.getString(1))) {
						result.put(cursor.getString(1), menuItem);
					}
				} else {
					menuItem.setDownState("00");
					menuItem.setAppLink(cursor.getString(1));
					menuItem.setDownloadSize(cursor.getInt(2));
					menuItem.setFileSize(cursor.getInt(3));
					menuItem.setAppSize(cursor.getString(3));
					menuItem.setFileName(cursor.getString(4));
					menuItem.setSetupStatus(cursor.getInt(5));
					menuItem.setReqId(cursor.getString(6));
					menuItem.setAdId(cursor.getString(7));
					menuItem.setAdModTime(cursor.getString(8));
					menuItem.setAppIcon(cursor.getString(9));
					menuItem.setAppName(cursor.getString(10));
					menuItem.setSlogan(cursor.getString(11));
					menuItem.setAppSize(cursor.getString(12));
					menuItem.setAppStar(cursor.getString(13));
					menuItem.setAppDownloadNum(cursor.getString(14));
					menuItem.setShareNum(cursor.getString(15));
					menuItem.setComNum(cursor.getString(16));
					menuItem.setFavNum(cursor.getString(17));
					menuItem.setAppPackageName(cursor.getString(18));
					menuItem.setAppVersion(cursor.getString(19));
					menuItem.setAppCode(cursor.getLong(20));
					menuItem.setScore(cursor.getString(21));
					menuItem.setMenuId(cursor.getString(22));
					menuItem.setAdClickType(cursor.getString(23));
					if (!result.containsKey(cursor.getString(1))) {
						result.put(cursor.getString(1), menuItem);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * 读取某菜单下缓存的条目，按 banner、推荐应用和列表分类
	 */
	public final synchronized MenuResponse loadMenuItems(String menuId) {
		// Splits this menu's cached rows into banners, recommended apps and list items by their
		// itemtype. Rows of any other type are dropped. The lists are set on the response only
		// after the loop ends, so a failure while reading leaves all three unset.
		MenuResponse response = new MenuResponse();
		List recommendList = new ArrayList();
		List appList = new ArrayList();
		List listItems = new ArrayList();
		MenuItem2 item = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus,recomicon,recomtime,recomimagenum,p_recomid,keyid,inid,itemtype from jzad_30_cache_item where menuid=? ",
							new String[] { menuId });
			while (cursor.moveToNext()) {
				item = new MenuItem2();
				item.setReqId(cursor.getString(0));
				item.setAdId(cursor.getString(1));
				item.setAdModTime(cursor.getString(2));
				item.setAppIcon(cursor.getString(3));
				item.setAppName(cursor.getString(4));
				item.setSlogan(cursor.getString(5));
				item.setAppLink(cursor.getString(6));
				item.setAppSize(cursor.getString(7));
				item.setAppStar(cursor.getString(8));
				item.setAppDownloadNum(cursor.getString(9));
				item.setShareNum(cursor.getString(10));
				item.setComNum(cursor.getString(11));
				item.setFavNum(cursor.getString(12));
				item.setAppPackageName(cursor.getString(13));
				item.setAppVersion(cursor.getString(14));
				item.setAppCode(cursor.getLong(15));
				item.setScore(cursor.getString(16));
				item.setMenuId(cursor.getString(17));
				item.setAdClickType(cursor.getString(18));
				item.setSetupStatus(cursor.getInt(19));

				item.setRecomIcon(cursor.getString(20));
				item.setRecomTime(cursor.getString(21));
				item.setRecomImageNum(cursor.getString(22));
				item.setRecomId(cursor.getString(23));// p_recomid
				item.setKeyId(cursor.getString(24));// keyid
				item.setInId(cursor.getString(25));// inid

				// A row whose itemtype is null throws NullPointerException on equals. The catch
				// then returns the response without any of its lists.
				String str_menutype = cursor.getString(26);
				if (str_menutype.equals("recom_banner")) {
					recommendList.add(item);
				} else if (str_menutype.equals("recom_app")) {
					appList.add(item);
				} else if (str_menutype.equals("list")) {
					Context context = this.context;
					// Mode 0 opens the app-private preferences file. The stored page size is read
					// again for each list row.
					SharedPreferences sharedPreferences = context.getSharedPreferences("jzad_30_userLogin", 0);
					int n = sharedPreferences.getInt("firstview_pagesize", 10);
					// The page size never falls below 10. A stored 6 becomes 10, a stored 25
					// allows 25, and a missing value defaults to 10.
					if (n < 10) {
						n = 10;
					}
					// Once the list holds n items, later list rows are skipped; banner and
					// recommended-app rows are never capped.
					if (listItems.size() < n) {
						listItems.add(item);
					}
				}
			}
			response.setBanners(recommendList);
			response.setRecommendApps(appList);
			response.setListItems(listItems);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return response;
	}

	/**
	 * Rewrites every cached item of this menu from the response: it deletes all item types for
	 * menuId, then inserts banners, recommended apps and list items tagged "recom_banner",
	 * "recom_app" and "list". loadMenuItems and loadMenuPage split rows on these same tags. The
	 * getters run before the try, so a null response throws to the caller instead of being
	 * printed.
	 */
	public final synchronized void saveMenuItems(final MenuResponse response,
			final String menuId) {
		List recommendList = response.getBanners();
		List appList = response.getRecommendApps();
		List listItems = response.getListItems();
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db.execSQL(
					"delete from jzad_30_cache_item where menuid=?",
					new Object[] { menuId });

			// Banner rows write all 28 columns, including the recom fields, p_recomid, keyid and
			// inid.
			if (recommendList != null && recommendList.size() > 0) {
				for (final Object obj : recommendList) {
					final MenuItem2 item = (MenuItem2) obj;
					final Object[] bindArgs = new Object[] { item.getReqId(),
							item.getAdId(), item.getAdModTime(),
							item.getAppIcon(), item.getAppName(),
							item.getSlogan(),
							item.getAppLink(), item.getAppSize(),
							item.getAppStar(),
							item.getAppDownloadNum(),
							item.getShareNum(),
							item.getComNum(), item.getFavNum(),
							item.getAppPackageName(),
							item.getAppVersion(),
							item.getAppCode(), item.getScore(),
							menuId,
							"recom_banner",
							item.getAdClickType(),
							item.getSetupStatus(), item.getRecomIcon(), item.getRecomTime(),
							item.getRecomImageNum(), item.getRecomId(), item.getKeyId(), item.getInId(),
							TimeUtils.currentDateTime() };
					db.execSQL(
						"insert into jzad_30_cache_item(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,recomicon,recomtime,recomimagenum,p_recomid,keyid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						bindArgs);
				}
			}
			// Recommended-app rows write only the 22 listed columns. recomicon, recomtime,
			// recomimagenum, p_recomid, keyid and inid are left out of this insert.
			if (appList != null && appList.size() > 0) {
				for (final Object obj : appList) {
					final MenuItem2 item = (MenuItem2) obj;
					final Object[] bindArgs = new Object[] { item.getReqId(),
							item.getAdId(), item.getAdModTime(),
							item.getAppIcon(), item.getAppName(),
							item.getSlogan(),
							item.getAppLink(), item.getAppSize(),
							item.getAppStar(),
							item.getAppDownloadNum(),
							item.getShareNum(),
							item.getComNum(), item.getFavNum(),
							item.getAppPackageName(),
							item.getAppVersion(),
							item.getAppCode(), item.getScore(),
							menuId,
							"recom_app",
							item.getAdClickType(),
							item.getSetupStatus(),
							TimeUtils.currentDateTime() };
					db.execSQL(
							"insert into jzad_30_cache_item(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							bindArgs);
				}
			}
			// List rows add inid to the 22 base columns but leave out the recom fields, p_recomid
			// and keyid.
			if (listItems != null && listItems.size() > 0) {
				for (final Object obj : listItems) {
					final MenuItem2 item = (MenuItem2) obj;
					final Object[] bindArgs = new Object[] { item.getReqId(),
							item.getAdId(), item.getAdModTime(),
							item.getAppIcon(), item.getAppName(),
							item.getSlogan(),
							item.getAppLink(), item.getAppSize(),
							item.getAppStar(),
							item.getAppDownloadNum(),
							item.getShareNum(),
							item.getComNum(), item.getFavNum(),
							item.getAppPackageName(),
							item.getAppVersion(),
							item.getAppCode(), item.getScore(),
							menuId, "list",
							item.getAdClickType(),
							item.getSetupStatus(), item.getInId(), TimeUtils.currentDateTime() };
					db.execSQL(
							"insert into jzad_30_cache_item(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,inid,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							bindArgs);
				}
			}
			// All three groups commit with the delete or not at all. One failing insert keeps the
			// menu's previous items.
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Rebuilds the queued download requests of menu "4000" as AdRequestConfig objects, oldest
	 * createtime first. Rows with setupstatus -1 are skipped, and group by applink gives one
	 * request per link. Each request is built from null, the item's app link, the item, fromview
	 * and clicktype, in that order.
	 */
	public final synchronized ArrayList loadSpecialDownloadRequests() {
		ArrayList requests = new ArrayList();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select clicktype,fromview,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,p_recomid,keyid,inid,menuid,adclicktype,setupstatus from jzad_30_cache_downrequest where menuid=? and setupstatus<>-1 group by applink order by createtime asc ",
							new String[] { "4000" });
			while (cursor.moveToNext()) {
				MenuItem2 item = new MenuItem2();
				String clickType = cursor.getString(0);
				String fromView = cursor.getString(1);
				item.setReqId(cursor.getString(2));
				item.setAdId(cursor.getString(3));
				item.setAdModTime(cursor.getString(4));
				item.setAppIcon(cursor.getString(5));
				item.setAppName(cursor.getString(6));
				item.setSlogan(cursor.getString(7));
				item.setAppLink(cursor.getString(8));
				item.setAppSize(cursor.getString(9));
				item.setAppStar(cursor.getString(10));
				item.setAppDownloadNum(cursor.getString(11));
				item.setShareNum(cursor.getString(12));
				item.setComNum(cursor.getString(13));
				item.setFavNum(cursor.getString(14));
				item.setAppPackageName(cursor.getString(15));
				item.setAppVersion(cursor.getString(16));
				item.setAppCode(cursor.getLong(17));
				item.setScore(cursor.getString(18));
				item.setRecomId(cursor.getString(19));
				item.setKeyId(cursor.getString(20));
				item.setInId(cursor.getString(21));
				item.setMenuId(cursor.getString(22));
				item.setAdClickType(cursor.getString(23));
				item.setSetupStatus(cursor.getInt(24));
				// fromview and clicktype are read into locals instead of onto the item because
				// they are passed straight to the AdRequestConfig constructor.
				requests.add(new AdRequestConfig(null, item.getAppLink(), item, fromView, clickType));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return requests;
	}

	/**
	 * Returns all cached comments for the ad, newest time first, including the star-count fields
	 * that loadAdDetail does not read. A content value that fails URL decoding ends the loop, and
	 * the list built so far is returned.
	 */
	public final synchronized List loadComments(final String adId) {
		List commentList = new ArrayList();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select name,time,star,content,averstar,fivestarnum,fourstarnum,threestarnum,twostarnum,onestarnum,datasize,adid from jzad_30_cache_comment where adid=? order by time desc",
							new String[] { adId });
			while (cursor.moveToNext()) {
				MenuItem2 commentItem = new MenuItem2();
				commentItem.setCommentName(cursor.getString(0));
				commentItem.setCommentTime(cursor.getString(1));
				commentItem.setCommentStar(cursor.getString(2));
				commentItem.setCommentContent(URLDecoder.decode(cursor.getString(3), ClickState.getInstance().charset));
				commentItem.setAverStar(cursor.getString(4));
				commentItem.setFiveStarNum(cursor.getString(5));
				commentItem.setFourStarNum(cursor.getString(6));
				commentItem.setThreeStarNum(cursor.getString(7));
				commentItem.setTwoStarNum(cursor.getString(8));
				commentItem.setOneStarNum(cursor.getString(9));
				commentItem.setDataSize(cursor.getString(10));
				commentItem.setAdId(cursor.getString(11));
				commentList.add(commentItem);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return commentList;
	}

	/**
	 * Same mapping as loadSpecialDownloadRequests, but for every menu other than "4000". Together
	 * the two methods cover all queued requests whose setupstatus is not -1.
	 */
	public final synchronized ArrayList loadDownloadRequests() {
		ArrayList requests = new ArrayList();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select clicktype,fromview,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,p_recomid,keyid,inid,menuid,adclicktype,setupstatus from jzad_30_cache_downrequest where menuid<>? and setupstatus<>-1 group by applink order by createtime asc ",
							new String[] { "4000" });
			while (cursor.moveToNext()) {
				MenuItem2 item = new MenuItem2();
				String clickType = cursor.getString(0);
				String fromView = cursor.getString(1);
				item.setReqId(cursor.getString(2));
				item.setAdId(cursor.getString(3));
				item.setAdModTime(cursor.getString(4));
				item.setAppIcon(cursor.getString(5));
				item.setAppName(cursor.getString(6));
				item.setSlogan(cursor.getString(7));
				item.setAppLink(cursor.getString(8));
				item.setAppSize(cursor.getString(9));
				item.setAppStar(cursor.getString(10));
				item.setAppDownloadNum(cursor.getString(11));
				item.setShareNum(cursor.getString(12));
				item.setComNum(cursor.getString(13));
				item.setFavNum(cursor.getString(14));
				item.setAppPackageName(cursor.getString(15));
				item.setAppVersion(cursor.getString(16));
				item.setAppCode(cursor.getLong(17));
				item.setScore(cursor.getString(18));
				item.setRecomId(cursor.getString(19));
				item.setKeyId(cursor.getString(20));
				item.setInId(cursor.getString(21));
				item.setMenuId(cursor.getString(22));
				item.setAdClickType(cursor.getString(23));
				item.setSetupStatus(cursor.getInt(24));
				requests.add(new AdRequestConfig(null, item.getAppLink(), item, fromView, clickType));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return requests;
	}

	/**
	 * Rebuilds the interest groups saved by replaceInterests by grouping rows on menuparentid. The
	 * groups come out in the TreeMap's string order of the parent id, so "10" sorts before "9".
	 * Inside a group, items keep the query's menuorderno order. Each group gets only its items;
	 * the parent id is found on the items.
	 */
	public final synchronized ArrayList loadInterests() {
		ArrayList groups = new ArrayList();
		TreeMap groupMap = new TreeMap();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select menuid,menuname, menuicon,menuparentid,menuorderno from jzad_30_cache_interest order by menuparentid asc,menuorderno asc ",
							new String[] {});
			while (cursor.moveToNext()) {
				MenuItem2 item = new MenuItem2();
				item.setMenuId(cursor.getString(0));
				item.setMenuName(cursor.getString(1));
				item.setMenuIcon(cursor.getString(2));
				item.setMenuParentId(cursor.getString(3));
				item.setMenuOrderNo(cursor.getInt(4));
				// 按 menuparentid 分组
				if (groupMap.containsKey(item.getMenuParentId())) {
					new ArrayList();
					ArrayList children = (ArrayList) groupMap.get(item.getMenuParentId());
					children.add(item);
					groupMap.put(item.getMenuParentId(), children);
				} else {
					ArrayList children = new ArrayList();
					children.add(item);
					groupMap.put(item.getMenuParentId(), children);
				}
			}
			// entrySet of a TreeMap iterates in ascending key order, which fixes the order of the
			// returned groups.
			if (!groupMap.isEmpty()) {
				for (final Map.Entry entry : (Set<Map.Entry>) groupMap.entrySet()) {
					MenuGroup group = new MenuGroup();
					group.setItems((List) entry.getValue());
					groups.add(group);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return groups;
	}

	/**
	 * Deletes every stored row with this adid, whatever its applink, as a single statement with no
	 * explicit transaction.
	 */
	public final synchronized void deleteStoreAd(final String adId) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.execSQL(
					"delete from jzad_30_cache_store where adid=?",
					new Object[] { adId });
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Closes the helper and every database it holds. Methods that run afterwards ask the helper
	 * for a new handle.
	 */
	public final synchronized void close() {
		if (this.dbHelper != null) {
			this.dbHelper.close();
		}
	}

	/**
	 * Drops all filedown rows for the path and sets setupstatus to 1 on any queued request with
	 * the same link. Once the filedown rows are gone, that request passes the "not in filedown"
	 * test in loadDownloadMap and shows again as a "00" item. The two statements run without a
	 * transaction, so a failure in the second keeps the first's deletion.
	 */
	public final synchronized void removeDownloadRecord(final String downPath) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.execSQL(
					"delete from jzad_30_filedown where downpath=? ",
					new Object[] { downPath });
			db.execSQL(
					"update jzad_30_cache_downrequest set setupstatus="
							+ 1 + " where applink=? ", new Object[] { downPath });
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Deletes both the filedown rows and the queued request for the path, so the download
	 * disappears from loadDownloadMap completely. As in removeDownloadRecord, the two deletes are
	 * not wrapped in a transaction.
	 */
	public final synchronized void removeDownloadByPath(final String downPath) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.execSQL(
					"delete from jzad_30_filedown where downpath=? ",
					new Object[] { downPath });
			db.execSQL(
					"delete from jzad_30_cache_downrequest where applink=? ",
					new Object[] { downPath });
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Removes every cached push row with this adid, whatever its applink.
	 */
	public final synchronized void deletePushAd(final String adId) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.execSQL("delete from jzad_30_cache_push where adid=? ",
					new Object[] { adId });
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Returns true when no push ads are cached or every cached push has a setupstatus below 0.
	 * Statuses {-1, -1} give true; {-1, 0} give false at the second item. Calling loadPushMessages
	 * from here works because Java monitors are reentrant for the thread that already holds this
	 * loader's lock.
	 */
	public final synchronized boolean isPushAllowed() {
		List pushList = loadPushMessages();
		// loadPushMessages returns an empty list rather than null, even on failure. So a read
		// error also yields true here.
		if (pushList == null || pushList.size() <= 0) {
			return true;
		}
		for (Object obj : pushList) {
			final MenuItem2 pushItem = (MenuItem2) obj;
			if (pushItem.getSetupStatus() >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns every cached push ad, oldest createtime first, mapping all 37 selected columns by
	 * position. Flags are read as ints, gaping as a long and appcode as a long.
	 */
	public final synchronized List loadPushMessages() {
		List pushList = new ArrayList();
		MenuItem2 item = new MenuItem2();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select content,appdevelop,imageurl,contenturl,bigicon,biglink,appicontype,clearflag,clickflag,voiceflag,autowifidownflag,autodownflag,autodownbackground2g,autodowndetail2g,downcontrol2g,gaping,servicetime,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus from jzad_30_cache_push order by createtime asc",
							new String[] {});
			while (cursor.moveToNext()) {
				item = new MenuItem2();
				item.setContent(cursor.getString(0));
				item.setAppDevelop(cursor.getString(1));
				item.setImageUrl(cursor.getString(2));
				item.setContentUrl(cursor.getString(3));
				item.setBigIcon(cursor.getString(4));
				item.setBigLink(cursor.getString(5));
				item.setAppIconType(cursor.getString(6));
				item.setClearFlag(cursor.getInt(7));
				item.setClickFlag(cursor.getInt(8));
				item.setVoiceFlag(cursor.getInt(9));
				item.setAutoWifiDownFlag(cursor.getInt(10));
				item.setAutoDownFlag(cursor.getInt(11));
				item.setAutoDownBackground2g(cursor.getInt(12));
				item.setAutoDownDetail2g(cursor.getInt(13));
				item.setDownControl2g(cursor.getInt(14));
				item.setGaping(cursor.getLong(15));
				item.setServiceTime(cursor.getString(16));
				item.setReqId(cursor.getString(17));
				item.setAdId(cursor.getString(18));
				item.setAdModTime(cursor.getString(19));
				item.setAppIcon(cursor.getString(20));
				item.setAppName(cursor.getString(21));
				item.setSlogan(cursor.getString(22));
				item.setAppLink(cursor.getString(23));
				item.setAppSize(cursor.getString(24));
				item.setAppStar(cursor.getString(25));
				item.setAppDownloadNum(cursor.getString(26));
				item.setShareNum(cursor.getString(27));
				item.setComNum(cursor.getString(28));
				item.setFavNum(cursor.getString(29));
				item.setAppPackageName(cursor.getString(30));
				item.setAppVersion(cursor.getString(31));
				item.setAppCode(cursor.getLong(32));
				item.setScore(cursor.getString(33));
				item.setMenuId(cursor.getString(34));
				item.setAdClickType(cursor.getString(35));
				item.setSetupStatus(cursor.getInt(36));
				pushList.add(item);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return pushList;
	}

	/**
	 * Upserts push ads: for each item it deletes any row with the same adid and applink and then
	 * inserts the item. The whole list commits or rolls back together. When the list holds two
	 * items with the same pair, the later one is the row that remains.
	 */
	public final synchronized void savePushAds(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db.execSQL(
							"delete from jzad_30_cache_push where adid=? and applink=? ",
							new Object[] { item.getAdId(), item.getAppLink() });
					db.execSQL(
							"insert into jzad_30_cache_push(content,appdevelop,imageurl,contenturl,bigicon,biglink,appicontype,clearflag,clickflag,voiceflag,autowifidownflag,autodownflag,autodownbackground2g,autodowndetail2g,downcontrol2g,gaping,servicetime,reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus,createtime  ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[] { item.getContent(), item.getAppDevelop(),
									item.getImageUrl(), item.getContentUrl(),
									item.getBigIcon(), item.getBigLink(),
									item.getAppIconType(), item.getClearFlag(),
									item.getClickFlag(), item.getVoiceFlag(),
									item.getAutoWifiDownFlag(), item.getAutoDownFlag(),
									item.getAutoDownBackground2g(),
									item.getAutoDownDetail2g(),
									item.getDownControl2g(), item.getGaping(),
									item.getServiceTime(), item.getReqId(),
									item.getAdId(), item.getAdModTime(),
									item.getAppIcon(), item.getAppName(),
									item.getSlogan(), item.getAppLink(),
									item.getAppSize(), item.getAppStar(),
									item.getAppDownloadNum(), item.getShareNum(),
									item.getComNum(), item.getFavNum(),
									item.getAppPackageName(), item.getAppVersion(),
									item.getAppCode(), item.getScore(),
									item.getMenuId(), item.getAdClickType(),
									item.getSetupStatus(),
									TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Appends items for the menu and item type without deleting existing rows, unlike
	 * replaceItems. The recom fields, p_recomid, keyid and inid are not written.
	 */
	public final synchronized void insertItemsWithType(final List list,
			final String menuId, final String itemType) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db
							.execSQL(
									"insert into jzad_30_cache_item(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { item.getReqId(),
											item.getAdId(), item.getAdModTime(),
											item.getAppIcon(), item.getAppName(),
											item.getSlogan(),
											item.getAppLink(), item.getAppSize(),
											item.getAppStar(),
											item.getAppDownloadNum(),
											item.getShareNum(),
											item.getComNum(), item.getFavNum(),
											item.getAppPackageName(),
											item.getAppVersion(),
											item.getAppCode(),
											item.getScore(), menuId,
											itemType,
											item.getAdClickType(),
											item.getSetupStatus(),
											TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Adds one row to jzad_30_cache_recomment. loadPendingLogs reads these rows back, newest
	 * first, as its comments list, with star as the comment star and content as the comment
	 * content.
	 */
	public final synchronized void insertRecommend(final MenuItem2 item) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			db
					.execSQL(
							"insert into jzad_30_cache_recomment(adid,star,content,createtime) values(?,?,?,?)",
							new Object[] { item.getAdId(),
									item.getAppStar(), item.getContent(),
									TimeUtils.currentDateTime() });
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Appends comment rows using each item's own adid, without clearing earlier ones. Content is
	 * stored as given, and loadComments and loadAdDetail URL-decode it when they read it back.
	 */
	public final synchronized void insertComments(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db
							.execSQL(
									"insert into jzad_30_cache_comment(adid,averstar,fivestarnum,fourstarnum,threestarnum,twostarnum,onestarnum,datasize,name,time,star,content,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { item.getAdId(),
											item.getAverStar(), item.getFiveStarNum(),
											item.getFourStarNum(),
											item.getThreeStarNum(), item.getTwoStarNum(),
											item.getOneStarNum(),
											item.getDataSize(), item.getCommentName(),
											item.getCommentTime(), item.getCommentStar(),
											item.getCommentContent(),
											TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Queues show-log rows for sending; loadPendingLogs reads them back ordered by createtime and
	 * then showstatus.
	 */
	public final synchronized void insertShowLogs(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final ReportData data = (ReportData) obj;
					db.execSQL(
							"insert into jzad_30_send_show_log(reqid,adid,menuid,showtype,showstatus,sendtag,p_recomid,keyid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?)",
							new Object[] { data.getReqId(),
									data.getAdId(), data.getMenuId(),
									data.getShowType(), data.getShowStatus(),
									data.getSendTag(),
									data.getRecomId(), data.getKeyId(),
									data.getInId(),
									TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Collects everything waiting to be reported: click, show, share and user-operation logs plus
	 * rows from the recomment table. It only reads, so the rows stay in their tables after this
	 * call. On failure, the sections set before the error are returned.
	 */
	public final synchronized MenuResponse loadPendingLogs() {
		MenuResponse response = new MenuResponse();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Cursor cursor2 = null;
		Cursor cursor3 = null;
		Cursor cursor4 = null;
		Cursor cursor5 = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,adid,menuid,clicktype,clickstatus,sendtag,p_recomid,keyid,inid from jzad_30_send_click_log order by createtime ASC,clickstatus ASC ",
							new String[] {});
			ArrayList list = new ArrayList();
			final List list2 = new ArrayList();
			final List list3 = new ArrayList();
			while (cursor.moveToNext()) {
				final ReportData data = new ReportData();
				data.setReqId(cursor.getString(0));
				data.setAdId(cursor.getString(1));
				data.setMenuId(cursor.getString(2));
				data.setClickType(cursor.getString(3));
				data.setClickStatus(cursor.getString(4));
				data.setSendTag(cursor.getInt(5));
				data.setRecomId(cursor.getString(6));
				data.setKeyId(cursor.getString(7));
				data.setInId(cursor.getString(8));
				// Click logs of type "4001" go to the special click list. Only types other than
				// "4001" and "2000" go to the ordinary click list.
				if ("4001".equals(data.getClickType())) {
					list2.add(data);
				} else {
					if ("2000".equals(data.getClickType())) {
						list3.add(data);
					} else {
						list.add(data);
					}
				}
			}
			response.setClickLogs(list);
			response.setSpecialClickLogs(list2);
			cursor2 = db
					.rawQuery(
							"select reqid,adid,menuid,showtype,showstatus,sendtag,p_recomid,keyid,inid from jzad_30_send_show_log order by createtime ASC,showstatus ASC ",
							new String[] {});
			// A new list is needed here instead of clear(): the response still holds the previous
			// list object, and clearing it would empty the click logs already set.
			list = new ArrayList();
			final List list4 = new ArrayList();
			final List list5 = new ArrayList();
			while (cursor2.moveToNext()) {
				final ReportData data2 = new ReportData();
				data2.setReqId(cursor2.getString(0));
				data2.setAdId(cursor2.getString(1));
				data2.setMenuId(cursor2.getString(2));
				data2.setShowType(cursor2.getString(3));
				data2.setShowStatus(cursor2.getString(4));
				data2.setSendTag(cursor2.getInt(5));
				data2.setRecomId(cursor2.getString(6));
				data2.setKeyId(cursor2.getString(7));
				data2.setInId(cursor2.getString(8));
				// Show types "4001" and "4002" go to the special show list. Only types other than
				// these and "2000" and "2001" go to the ordinary show list.
				if ("4001".equals(data2.getShowType())) {
					list5.add(data2);
				} else {
					if ("4002".equals(data2.getShowType())) {
						list5.add(data2);
					} else {
						if ("2000".equals(data2.getShowType())) {
							list4.add(data2);
						} else {
							if ("2001".equals(data2.getShowType())) {
								list4.add(data2);
							} else {
								list.add(data2);
							}
						}
					}
				}
			}
			response.setShowLogs(list);
			response.setSpecialShowLogs(list5);
			cursor3 = db
					.rawQuery(
							"select reqid,adid,menuid,shareid,sharetype,p_recomid,keyid,inid from jzad_30_send_share_log order by createtime ASC ",
							new String[] {});
			list = new ArrayList();
			while (cursor3.moveToNext()) {
				final ReportData data3 = new ReportData();
				data3.setReqId(cursor3.getString(0));
				data3.setAdId(cursor3.getString(1));
				data3.setMenuId(cursor3.getString(2));
				data3.setShareId(cursor3.getString(3));
				data3.setShareType(cursor3.getString(4));
				data3.setRecomId(cursor3.getString(5));
				data3.setKeyId(cursor3.getString(6));
				data3.setInId(cursor3.getString(7));
				list.add(data3);
			}
			response.setShareLogs(list);
			cursor4 = db
					.rawQuery(
							"select opertype,operapppackagename,operappname,operappversion,operappcode from jzad_30_send_useroper_log order by createtime ASC ",
							new String[] {});
			list = new ArrayList();
			while (cursor4.moveToNext()) {
				final ReportData data4 = new ReportData();
				data4.setOperType(cursor4.getString(0));
				data4.setOperAppPackageName(cursor4.getString(1));
				data4.setOperAppName(cursor4.getString(2));
				data4.setOperAppVersion(cursor4.getString(3));
				data4.setOperAppCode(cursor4.getString(4));
				list.add(data4);
			}
			response.setUserOperLogs(list);
			// Recomment rows are returned as comments, newest first, with star mapped to
			// commentStar and content to commentContent.
			cursor5 = db
					.rawQuery(
							"select adid,star,content from jzad_30_cache_recomment order by createtime desc ",
							new String[] {});
			list = new ArrayList();
			while (cursor5.moveToNext()) {
				final MenuItem2 item = new MenuItem2();
				item.setAdId(cursor5.getString(0));
				item.setCommentStar(cursor5.getString(1));
				item.setCommentContent(cursor5.getString(2));
				list.add(item);
			}
			response.setComments(list);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
			if (cursor3 != null) {
				cursor3.close();
			}
			if (cursor4 != null) {
				cursor4.close();
			}
			if (cursor5 != null) {
				cursor5.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return response;
	}

	/**
	 * Loads the menus under parentId in menuorderno order, plus the cached items of the first of
	 * those menus, split by itemtype. Unlike the other readers, it returns null on any exception,
	 * so callers must check for null.
	 */
	public final synchronized MenuResponse loadMenuPage(final String parentId) {
		MenuResponse response = new MenuResponse();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Cursor cursor2 = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,menuid,menuicon,menuicondown,menuname,menutype,menuparentid,menuorderno from jzad_30_cache_menu where menuparentid=? order by menuorderno asc ",
							new String[] { parentId });
			List menuList = new ArrayList();
			String firstMenuId = "";
			int index = 0;
			while (cursor.moveToNext()) {
				MenuItem2 menuItem = new MenuItem2();
				menuItem.setReqId(cursor.getString(0));
				String id = cursor.getString(1);
				// Only the first row sets firstMenuId. When no menu matches, firstMenuId keeps its
				// initial value for the item query.
				if (index == 0) {
					firstMenuId = id;
				}
				index++;
				menuItem.setMenuId(id);
				menuItem.setMenuIcon(cursor.getString(2));
				menuItem.setMenuIconDown(cursor.getString(3));
				menuItem.setMenuName(cursor.getString(4));
				menuItem.setMenuType(cursor.getString(5));
				menuItem.setMenuParentId(cursor.getString(6));
				menuItem.setMenuOrderNo(cursor.getInt(7));
				menuList.add(menuItem);
			}
			response.setMenus(menuList);
			MenuItem2 menuItem2 = null;
			// Items are loaded only for the first menu; the other menus' items need separate calls
			// such as loadMenuItems.
			cursor2 = db
					.rawQuery(
							"select reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus,itemtype from jzad_30_cache_item where menuid=? ",
							new String[] { firstMenuId });
			List recommendList = new ArrayList();
			List appList = new ArrayList();
			List listItems = new ArrayList();
			while (cursor2.moveToNext()) {
				menuItem2 = new MenuItem2();
				menuItem2.setReqId(cursor2.getString(0));
				menuItem2.setAdId(cursor2.getString(1));
				menuItem2.setAdModTime(cursor2.getString(2));
				menuItem2.setAppIcon(cursor2.getString(3));
				menuItem2.setAppName(cursor2.getString(4));
				menuItem2.setSlogan(cursor2.getString(5));
				menuItem2.setAppLink(cursor2.getString(6));
				menuItem2.setAppSize(cursor2.getString(7));
				menuItem2.setAppStar(cursor2.getString(8));
				menuItem2.setAppDownloadNum(cursor2.getString(9));
				menuItem2.setShareNum(cursor2.getString(10));
				menuItem2.setComNum(cursor2.getString(11));
				menuItem2.setFavNum(cursor2.getString(12));
				menuItem2.setAppPackageName(cursor2.getString(13));
				menuItem2.setAppVersion(cursor2.getString(14));
				menuItem2.setAppCode(cursor2.getLong(15));
				menuItem2.setScore(cursor2.getString(16));
				menuItem2.setMenuId(cursor2.getString(17));
				menuItem2.setAdClickType(cursor2.getString(18));
				menuItem2.setSetupStatus(cursor2.getInt(19));
				String itemType = cursor2.getString(20);
				// A null itemtype throws here, and the method returns null. Reading column 20
				// again in each branch returns the same value, so the three branches are
				// exclusive.
				if (itemType.equals("recom_banner")) {
					recommendList.add(menuItem2);
				} else {
					String itemType2 = cursor2.getString(20);
					if (itemType2.equals("recom_app")) {
						appList.add(menuItem2);
					} else {
						String itemType3 = cursor2.getString(20);
						if (itemType3.equals("list")) {
							listItems.add(menuItem2);
						}
					}
				}
			}
			response.setBanners(recommendList);
			response.setRecommendApps(appList);
			response.setListItems(listItems);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return response;
	}

	/**
	 * Loads the menus tagged with this inid in order, takes the first of them, finds that menu's
	 * first child by menuorderno, and loads the child's items split by itemtype. On failure it
	 * returns the partly filled response, not null as loadMenuPage does.
	 */
	public final synchronized MenuResponse loadInterestPage(final String type) {
		MenuResponse response = new MenuResponse();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Cursor cursor2 = null;
		Cursor cursor3 = null;
		try {
			db = this.dbHelper.getReadableDatabase();
			cursor = db
					.rawQuery(
							"select reqid,menuid,menuicon,menuicondown,menuname,menutype,menuparentid,menuorderno from jzad_30_cache_menu where inid=? order by menuorderno asc ",
							new String[] { type });
			List menuList = new ArrayList();
			String menuId = "";
			int count = 0;
			while (cursor.moveToNext()) {
				MenuItem2 menuItem = new MenuItem2();
				menuItem.setReqId(cursor.getString(0));
				String id = cursor.getString(1);
				// menuId holds only the first menu's id. It is used as the parent id for the child
				// lookup below.
				if (count == 0) {
					menuId = id;
				}
				count++;
				menuItem.setMenuId(id);
				menuItem.setMenuIcon(cursor.getString(2));
				menuItem.setMenuIconDown(cursor.getString(3));
				menuItem.setMenuName(cursor.getString(4));
				menuItem.setMenuType(cursor.getString(5));
				menuItem.setMenuParentId(cursor.getString(6));
				menuItem.setMenuOrderNo(cursor.getInt(7));
				menuList.add(menuItem);
			}
			response.setMenus(menuList);
			MenuItem2 menuItem2 = null;
			cursor2 = db
					.rawQuery(
							"select menuid from jzad_30_cache_menu where menuparentid=? order by menuorderno asc ",
							new String[] { menuId });
			String childMenuId = "";
			// Only the first child is used. With no child, childMenuId keeps its initial value and
			// the item query runs with it.
			if (cursor2.moveToNext()) {
				childMenuId = cursor2.getString(0);
			}
			cursor3 = db
					.rawQuery(
							"select reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,adclicktype,setupstatus,itemtype from jzad_30_cache_item where menuid=? ",
							new String[] { childMenuId });
			List recommendList = new ArrayList();
			List appList = new ArrayList();
			List listItems = new ArrayList();
			while (cursor3.moveToNext()) {
				menuItem2 = new MenuItem2();
				menuItem2.setReqId(cursor3.getString(0));
				menuItem2.setAdId(cursor3.getString(1));
				menuItem2.setAdModTime(cursor3.getString(2));
				menuItem2.setAppIcon(cursor3.getString(3));
				menuItem2.setAppName(cursor3.getString(4));
				menuItem2.setSlogan(cursor3.getString(5));
				menuItem2.setAppLink(cursor3.getString(6));
				menuItem2.setAppSize(cursor3.getString(7));
				menuItem2.setAppStar(cursor3.getString(8));
				menuItem2.setAppDownloadNum(cursor3.getString(9));
				menuItem2.setShareNum(cursor3.getString(10));
				menuItem2.setComNum(cursor3.getString(11));
				menuItem2.setFavNum(cursor3.getString(12));
				menuItem2.setAppPackageName(cursor3.getString(13));
				menuItem2.setAppVersion(cursor3.getString(14));
				menuItem2.setAppCode(cursor3.getLong(15));
				menuItem2.setScore(cursor3.getString(16));
				menuItem2.setMenuId(cursor3.getString(17));
				menuItem2.setAdClickType(cursor3.getString(18));
				menuItem2.setSetupStatus(cursor3.getInt(19));
				String itemType = cursor3.getString(20);
				if (itemType.equals("recom_banner")) {
					recommendList.add(menuItem2);
				} else {
					String itemType2 = cursor3.getString(20);
					if (itemType2.equals("recom_app")) {
						appList.add(menuItem2);
					} else {
						String itemType3 = cursor3.getString(20);
						if (itemType3.equals("list")) {
							listItems.add(menuItem2);
						}
					}
				}
			}
			response.setBanners(recommendList);
			response.setRecommendApps(appList);
			response.setListItems(listItems);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (cursor2 != null) {
				cursor2.close();
			}
			if (cursor3 != null) {
				cursor3.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return response;
	}

	/**
	 * Queues click-log rows for sending; loadPendingLogs reads them back ordered by createtime and
	 * then clickstatus.
	 */
	public final synchronized void insertClickLogs(final List list) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final ReportData data = (ReportData) obj;
					db.execSQL(
							"insert into jzad_30_send_click_log(reqid,adid,menuid,clicktype,clickstatus,sendtag,p_recomid,keyid,inid,createtime) values(?,?,?,?,?,?,?,?,?,?)",
							new Object[] { data.getReqId(),
									data.getAdId(), data.getMenuId(),
									data.getClickType(), data.getClickStatus(),
									data.getSendTag(),
									data.getRecomId(), data.getKeyId(),
									data.getInId(),
									TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}

	/**
	 * Upserts update entries one by one: rows with the same adid and applink are deleted, then the
	 * item is inserted with the given menuId and itemType. Entries that are absent from the list
	 * are left untouched.
	 */
	public final synchronized void replaceUpdates(final List list, final String menuId,
			final String itemType) {
		SQLiteDatabase db = null;
		try {
			db = this.dbHelper.getWritableDatabase();
			db.beginTransaction();
			if (list != null && list.size() > 0) {
				for (final Object obj : list) {
					final MenuItem2 item = (MenuItem2) obj;
					db
							.execSQL(
									"delete from jzad_30_cache_update where adid=? and applink=? ",
									new Object[] { item.getAdId(),
											item.getAppLink() });
					db
							.execSQL(
									"insert into jzad_30_cache_update(reqid,adid,admodtime,appicon,appname,slogan,applink,appsize,appstar,appdownloadnum,sharenum,comnum,favnum,apppackagename,appversion,appcode,score,menuid,itemtype,adclicktype,setupstatus,createtime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] {
											item.getReqId(),
											item.getAdId(),
											item.getAdModTime(),
											item.getAppIcon(),
											item.getAppName(),
											item.getSlogan(),
											item.getAppLink(),
											item.getAppSize(),
											item.getAppStar(),
											item.getAppDownloadNum(),
											item.getShareNum(),
											item.getComNum(),
											item.getFavNum(),
											item.getAppPackageName(),
											item.getAppVersion(),
											item.getAppCode(),
											item.getScore(),
											menuId,
											itemType,
											item.getAdClickType(),
											item.getSetupStatus(),
											TimeUtils.currentDateTime() });
				}
			}
			db.setTransactionSuccessful();
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}
		}
	}
}
