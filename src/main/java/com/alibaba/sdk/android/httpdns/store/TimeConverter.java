/*
 * Converts between seconds stored as decimal strings and formatted date text, using one shared
 * static SimpleDateFormat. Every failure falls back to a number instead of throwing.
 */
package com.alibaba.sdk.android.httpdns.store;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.telemetry.StringDecryptor;

public class TimeConverter {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));

	/**
	 * Returns 0 for null, empty or non-numeric input; for example, "abc" gives 0.
	 */
	public static long parseSeconds(String timeSeconds) {
		long seconds = 0L;

		if (TextUtils.isEmpty(timeSeconds)) {
			return seconds;
		}

		try {
			seconds = Long.valueOf(timeSeconds);
		} catch (Exception e) {
		}

		return seconds;
	}

	static String secondsToDate(String timeSeconds) {
		String result;

		try {
			long seconds = parseSeconds(timeSeconds);
			// Seconds are multiplied by 1000 for the formatter, so "90" formats 90000
			// milliseconds. Because parseSeconds never throws, the current-time fallback applies
			// only if formatting itself fails.
			result = dateFormat.format(seconds * 1000);
		} catch (Exception e) {
			result = dateFormat.format(System.currentTimeMillis());
		}

		return result;
	}

	/**
	 * Integer division truncates milliseconds, so 1500 ms gives "1". Null or unparsable text
	 * returns the current time in seconds.
	 */
	static String dateToSeconds(String dataTime) {
		String result;

		try {
			Date date = dateFormat.parse(dataTime);
			result = String.valueOf(date.getTime() / 1000);
		} catch (Exception e) {
			result = String.valueOf(System.currentTimeMillis() / 1000);
		}

		return result;
	}
}
