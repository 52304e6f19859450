/*
 * Converts density-independent pixels to pixels, and reads the screen width in pixels from the
 * display metrics.
 */
package com.brameria.ebusinessplatform.util;

import android.app.Activity;
import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// which gives 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/** 屏幕宽度(px) */
	public static int getScreenWidth(Activity activity) {
		return getWidth(activity);
	}

	/** 屏幕宽度(px) */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
