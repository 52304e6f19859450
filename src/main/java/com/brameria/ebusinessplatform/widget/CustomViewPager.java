/*
 * A ViewPager with only the constructor that layout inflation uses, so it behaves exactly as
 * ViewPager does.
 */
package com.brameria.ebusinessplatform.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播图用的ViewPager
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
