/*
 * Two static helpers: one hides the soft keyboard through the window a view belongs to, and one
 * treats a null list the same as an empty one.
 */
package com.brameria.ebusinessplatform.util;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具类
 */
public class CommonUtil {

	/** 关闭软键盘 */
	public static void closeSoftKeyboard(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null view offers no window token to hide with, so nothing happens; a missing input
		// method service is skipped the same way.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
