package com.brameria.ebusinessplatform.util;

import java.util.regex.Pattern;

/**
 * 格式校验: 手机号, 车牌号
 */
public class VerifyCheck {

	/** 11位手机号, 1开头, 第二位3-9 */
	public static boolean isMobilePhoneVerify(String mobile) {
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	/** 车牌号: 省份简称 + 字母 + 5位字母数字 (新能源6位) */
	public static boolean isCarnumberNO(String carnumber) {
		return carnumber != null && Pattern.matches(
				"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳]$"
						+ "|^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{6}$",
				carnumber);
	}
}
