/*
 * Supplies the views a ViewSwitcher swaps between; each makeView call returns a new gray TextView
 * that stays on one line and ends overflowing text with an ellipsis. The activity provides both
 * the context and the color resource.
 */
package com.brameria.ebusinessplatform.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brameria.ebusinessplatform.R;

/**
 * 供ViewSwitcher使用，生成单行显示的textview
 */
public class MyTextViewViewFactory implements ViewSwitcher.ViewFactory {

	public Activity activity;

	public MyTextViewViewFactory(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(activity);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setTextColor(activity.getResources().getColor(R.color.gray));
		return textView;
	}
}
