package com.brameria.ebusinessplatform.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	/** null, "" or only blanks */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Also false for blank text, not only for null: a string of spaces is treated as empty.
	 */
	public static boolean isNotNull(String str) {
		return !isNullOrEmpty(str);
	}
}
