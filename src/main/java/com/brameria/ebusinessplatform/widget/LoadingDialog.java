/*
 * Dialog built from the loading layout in the MyDialog style. setTitle writes into the layout's
 * tv_point text instead of the dialog's own title, so callers change the waiting message through
 * setTitle.
 */
package com.brameria.ebusinessplatform.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

/**
 * 加载等待框
 */
public class LoadingDialog extends Dialog {

	private TextView tv_point;

	public LoadingDialog(Activity activity) {
		super(activity, R.style.MyDialog);
		setContentView(R.layout.dialog_loading_layout);
		tv_point = (TextView) findViewById(R.id.tv_point);
	}

	@Override
	public void setTitle(CharSequence title) {
		tv_point.setText(title);
	}
}
