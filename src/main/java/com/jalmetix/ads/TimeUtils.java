/*
 * Formats and parses date-time text with SimpleDateFormat and Calendar in the default time zone
 * and locale. The shared text form is "yyyy-MM-dd HH:mm:ss". addMillis and addDays read that form
 * with a hand-written splitter, shift it and return a Date. Each call creates its own formatter,
 * so no formatter instance is shared between threads.
 */
package com.jalmetix.ads;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

	public static String currentDateTime() {
		try {
			return formatNow("yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
			throw e;
		}
	}

	public static String formatNow(String pattern) {
		SimpleDateFormat simple = new SimpleDateFormat(pattern);

		try {
			return simple.format(new Date());
		} catch (Exception e) {
			throw e;
		}
	}

	public static String format2(Date date, String pattern) {

		// A null date gives an empty string.
		if (date == null) {
			return "";
		} else {

			SimpleDateFormat simple = new SimpleDateFormat(pattern);
			return simple.format(date);
		}
	}

	private static Date buildDate(int year, int month, int day, int hour, int minute, int second) {
		Calendar calendar = Calendar.getInstance();

		Date result = null;
		try {
			// Calendar months start at 0, so the 1-based month is shifted. Milliseconds are not
			// set and keep the current time's value.
			calendar.set(year, month - 1, day, hour, minute, second);
		} catch (Exception e) {
			return result;
		}
		result = calendar.getTime();

		return result;
	}


	public static Date addMillis(String dateStr, long step) {

		Date date = parseDateTime(dateStr);

		date.setTime(date.getTime() + step);

		return date;
	}

	public static Date parse2(String dateStr, String pattern) {

		SimpleDateFormat simple = new SimpleDateFormat(pattern);

		// With a ParsePosition, text that does not match the pattern gives null instead of an
		// exception.
		return simple.parse(dateStr, new ParsePosition(0));
	}

	private static Date parseDate(String year, String month, String day, String hour, String minute, String second) {

		Date result = null;
		int nYear;
		int nMonth;
		int nDay;
		int nHour;
		int nMinute;
		int nSecond;
		// Any field that is not a plain integer makes the result null; parseInt does not trim, so
		// " 5" fails.
		try {
			nYear = Integer.parseInt(year);
			nMonth = Integer.parseInt(month);
			nDay = Integer.parseInt(day);
			nHour = Integer.parseInt(hour);
			nMinute = Integer.parseInt(minute);
			nSecond = Integer.parseInt(second);
		} catch (Exception e) {
			return result;
		}

		result = buildDate(nYear, nMonth, nDay, nHour, nMinute, nSecond);

		return result;
	}

	public static String currentCompactDateTime() {
		try {
			// Day of month plus time as eight digits, e.g. day 5 at 09:03:07 gives "05090307".
			return formatNow("ddHHmmss");
		} catch (Exception e) {
			throw e;
		}
	}

	private static Date parseDateTime(String dateStr) {
		// The first space splits date from time. The date needs two different dashes, the first
		// not at its start; the time needs two different colons.
		int index = dateStr.indexOf(" ");

		String datePart = dateStr.substring(0, index);
		String timePart = dateStr.substring(index + 1);

		if (datePart == null || timePart == null) {
			return null;
		}

		int yearPos1 = datePart.indexOf("-");
		int yearPos2 = datePart.lastIndexOf("-");

		if (yearPos1 <= 0 || yearPos1 == yearPos2) {
			return null;
		}

		int timePos1 = timePart.indexOf(":");
		int timePos2 = timePart.lastIndexOf(":");

		if (timePos1 <= 0 || timePos1 == timePos2) {
			return null;
		}

		String year = datePart.substring(0, yearPos1);
		String month = datePart.substring(yearPos1 + 1, yearPos2);
		String day = datePart.substring(yearPos2 + 1);

		String hour = timePart.substring(0, timePos1);
		String minute = timePart.substring(timePos1 + 1, timePos2);
		String second = timePart.substring(timePos2 + 1);

		return parseDate(year, month, day, hour, minute, second);
	}

	public static Date addDays(String dateStr, long days) {

		Date date = parseDateTime(dateStr);

		// One day is 86 400 000 ms, so days = 2 adds 172 800 000 ms.
		long millis = 1000L * days * 60 * 60 * 24;

		date.setTime(date.getTime() + millis);

		return date;
	}

	public static Timestamp currentTimestamp() {

		return new Timestamp(new Date().getTime());
	}
}
