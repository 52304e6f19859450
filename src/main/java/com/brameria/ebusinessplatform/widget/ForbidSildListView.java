/*
 * Replaces the given height with a very large at-most limit, so the list measures itself to the
 * full height of all its rows.
 */
package com.brameria.ebusinessplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动页面里的ListView：量出全部行的高度，自己不滚动
 */
public class ForbidSildListView extends ListView {

	public ForbidSildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 keeps the size within the bits MeasureSpec leaves beside its two mode
		// bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
