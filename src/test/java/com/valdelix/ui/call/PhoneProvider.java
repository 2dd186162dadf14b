package com.valdelix.ui.call;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/**
 * The phone's contacts and call-log providers for tests: one in-memory database whose table is
 * the URI's last segment (contacts, phones, data, calls).
 */
public class PhoneProvider extends ContentProvider {
	static SQLiteDatabase db;

	/** Registers fresh, empty providers for com.android.contacts and call_log. */
	static void install() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_id TEXT)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id TEXT, raw_contact_id TEXT,"
				+ " display_name TEXT, data1 TEXT, data2 INTEGER)");
		db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, data15 BLOB)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER,"
				+ " date INTEGER, duration INTEGER, new INTEGER)");
		Robolectric.buildContentProvider(PhoneProvider.class).create("com.android.contacts");
		Robolectric.buildContentProvider(PhoneProvider.class).create(CallLog.AUTHORITY);
	}

	static void addContact(long id, String name, String... numbers) {
		db.execSQL("INSERT INTO contacts (_id, display_name) VALUES (?, ?)", new Object[] {id, name});
		for (int i = 0; i < numbers.length; i++) {
			db.execSQL("INSERT INTO phones (contact_id, raw_contact_id, display_name, data1, data2) VALUES (?, ?, ?, ?, ?)",
					new Object[] {String.valueOf(id), String.valueOf(id), name, numbers[i], i == 0 ? 2 : 1});
		}
	}

	static void addCall(String number, int type, long date) {
		db.execSQL("INSERT INTO calls (number, type, date, duration, new) VALUES (?, ?, ?, 65, 0)",
				new Object[] {number, type, date});
	}

	static int count(String table, String where, String... args) {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + where, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** Every text shown under a view, joined by "|". */
	static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	/** Clicks the first shown view under root whose text is the given one. */
	static boolean clickText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root.performClick();
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (clickText(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until the condition holds, letting background tasks finish meanwhile. */
	static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		org.junit.Assert.assertTrue("condition not reached", condition.call());
	}

	/** Posts a form to the app's server stand-in, as the app does: center "m/userCenter" etc. */
	static org.json.JSONObject post(String center, String code, String form) throws Exception {
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
				"http://api.demo-app.example/" + center + ".do?transCode=" + code).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes("UTF-8"));
		java.util.Scanner body = new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
		return new org.json.JSONObject(body.next());
	}

	/** A new member of the app's server; with a phone bound and coins given when asked. */
	static String member(String imei, String phone, int coins) throws Exception {
		String memberCd = post("m/userCenter", "10001", "imei=" + imei).getJSONObject("data").getString("memberCd");
		if (phone != null) {
			post("m/userCenter", "10003", "mbrCd=" + memberCd + "&phone=" + phone);
		}
		if (coins > 0) {
			post("m/userCenter", "100019", "mbrCd=" + memberCd + "&coin=" + coins);
		}
		return memberCd;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sort);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n = db.delete(uri.getLastPathSegment(), selection, args);
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(uri.getLastPathSegment(), values, selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
