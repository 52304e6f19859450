/*
 * Builds and shows two styles of modal prompt on the held Activity, each made through CustomDialog
 * from its own layout, with the message view hidden and the given text shown in the title view.
 * The confirm button hands the dialog itself to the caller's OnclickOkListener, which decides
 * whether it closes. Only the two-button variant also wires a cancel button that dismisses
 * directly.
 */
package com.brameria.ebusinessplatform.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.widget.CustomDialog;

public class MyAlertDialog {
	Activity act;
		
	public MyAlertDialog(Activity act) {
		this.act = act;
	}	
	
	public void showDialog(String title, final OnclickOkListener listener){
		final CustomDialog dialog = new CustomDialog(act, R.layout.dialog_message, R.style.CustomDialogTheme);
		TextView tv_msg = (TextView) dialog.findViewById(R.id.message);
		tv_msg.setVisibility(View.GONE);			
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
		tv_title.setText(title);
		bt_confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.clickOk(dialog);
			}
		});
		Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}
	public void showOKDialog(String title, final OnclickOkListener listener){
		final CustomDialog dialog = new CustomDialog(act, R.layout.dialog_ok, R.style.CustomDialogTheme);
		// The back key and outside taps cannot close this one, so the listener's clickOk is the
		// only way the dialog can go away.
		dialog.setCancelable(false);
		TextView tv_msg = (TextView) dialog.findViewById(R.id.message);
		tv_msg.setVisibility(View.GONE);			
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
		tv_title.setText(title);
		bt_confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.clickOk(dialog);
			}
		});		
		dialog.show();
		
	}
	/**
	 * Gets the shown dialog, so the callback controls whether and when it is dismissed.
	 */
	public interface OnclickOkListener {
		void clickOk(Dialog dialog);
	}	
}
