package com.brameria.ebusinessplatform.util;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailUtil {

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches(
				"^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
	}
}
