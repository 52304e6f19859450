/*
 * Turns ItemsBean entries into item_paiqiannotice rows showing customer_name, task_quantity and a
 * status label decoded from the status code.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.MyBaseAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

public class PaiQianNoticeAdapter extends MyBaseAdapter<ItemsBean> {

	public PaiQianNoticeAdapter(Activity context) {
		super(context);
	}

	/**
	 * Rebound to the views of whichever row getView is filling.
	 */
	private TextView tv_cheduiname, tv_planvalume, tv_status;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_paiqiannotice, null);
		}
		final ItemsBean bean = getItem(position);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		tv_planvalume = ViewHolder.get(convertView, R.id.tv_planvalume);
		tv_status = ViewHolder.get(convertView, R.id.tv_status);
		tv_cheduiname.setText(bean.customer_name);
		tv_planvalume.setText(bean.task_quantity);
		// status must be non-null because equals is called on it. "0" shows 未启用, "1" shows 启用 and
		// "2" shows 暂停; any other code writes no status text in this call.
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}
		return convertView;
	}

}
