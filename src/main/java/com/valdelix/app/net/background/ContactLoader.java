package com.valdelix.app.net.background;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.PinyinUtils;
import com.valdelix.mzzq.util.PinyinUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Reads the device's contacts, one entry per phone number, with the search keys the contact
 * filters match: id = contact id, key = name, text = number, title = raw contact id, url = full
 * pinyin ("ZhangSan"), path and PhoneNumber = initials ("ZS"), name and label = their T9 digits,
 * separator = first letter or '#', headers/params = PinyinUtils2's number and initials maps.
 */
public final class ContactLoader {

	public final List<RequestConfig> queryContacts(Context context) {
		List<RequestConfig> contacts = new ArrayList<RequestConfig>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(AppConfig2.phoneUri,
					new String[] { "contact_id", "display_name", "data1", "raw_contact_id" },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String number = cursor.getString(2);
				if (CommonUtils.isNullOrEmpty(number)) {
					continue;
				}
				RequestConfig contact = new RequestConfig();
				contact.id = cursor.getString(0);
				contact.key = cursor.getString(1) == null ? "" : cursor.getString(1);
				contact.text = number.replaceAll("[\\s-]", "");
				contact.title = cursor.getString(3);
				Set readings = PinyinUtils2.expandPinyinInitials(contact.key);
				String reading = readings == null ? "" : (String) readings.iterator().next();
				StringBuilder initials = new StringBuilder();
				for (String syllable : reading.split("-")) {
					if (syllable.length() > 0) {
						initials.append(syllable.charAt(0));
					}
				}
				contact.url = reading.replace("-", "");
				contact.path = initials.toString();
				contact.PhoneNumber = contact.path;
				contact.name = PinyinUtils.toT9Digits(contact.url);
				contact.label = PinyinUtils.toT9Digits(contact.path);
				char first = contact.url.length() > 0 ? Character.toUpperCase(contact.url.charAt(0)) : '#';
				contact.separator = first >= 'A' && first <= 'Z' ? first : '#';
				contact.headers = readings == null ? new java.util.HashMap() : PinyinUtils2.buildNumberMap(readings);
				contact.params = readings == null ? new java.util.HashMap() : PinyinUtils2.buildInitialsMap(readings);
				contacts.add(contact);
			}
		} catch (Exception e) {
			LogUtils2.logException(ContactLoader.class, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
}
