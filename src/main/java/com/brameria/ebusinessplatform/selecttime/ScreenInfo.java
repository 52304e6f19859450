/*
 * Reads the display height in pixels once, at construction, from the activity's window manager;
 * getHeight returns that stored value and never reads it again.
 */
package com.brameria.ebusinessplatform.selecttime;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenInfo {
	private int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		height = metric.heightPixels;
	}

	/** 屏幕高度（像素） */
	public int getHeight() {
		return height;
	}
}
