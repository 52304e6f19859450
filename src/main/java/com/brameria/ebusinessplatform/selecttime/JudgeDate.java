/*
 * Tells whether text parses under a SimpleDateFormat pattern; null or empty text returns false.
 */
package com.brameria.ebusinessplatform.selecttime;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 判断文本是不是给定格式的日期
 */
public class JudgeDate {

	public static boolean isDate(String date, String pattern) {
		if (date == null || date.length() == 0)
			return false;
		try {
			// parse(String) needs only a leading match and is lenient by default, so trailing text
			// after a valid date still returns true; an invalid pattern throws rather than
			// returning false.
			new SimpleDateFormat(pattern).parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
