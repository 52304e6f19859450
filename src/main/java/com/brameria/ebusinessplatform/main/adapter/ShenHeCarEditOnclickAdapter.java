/*
 * Checkbox rows for vehicles under review, using the same item_invalidcareditonclick layout as the
 * invalid-vehicle list. Unlike that adapter it keeps no position map, so a row's selection exists
 * only in bean.isChecked, which the checkbox is reset from on every bind.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.MyBaseAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

/**
 * 车辆审核-勾选车辆
 */
public class ShenHeCarEditOnclickAdapter extends MyBaseAdapter<ItemsBean> {

	public ShenHeCarEditOnclickAdapter(Activity context) {
		super(context);
	}

	private TextView tv_carnum, tv_cheduiname, tv_youxiaotime;
	private CheckBox cb_checkbox;

	/**
	 * position need not be final, because the click handler captures only the bean.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_invalidcareditonclick, null);
		}
		final ItemsBean bean = getItem(position);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		tv_youxiaotime = ViewHolder.get(convertView, R.id.tv_youxiaotime);
		cb_checkbox = ViewHolder.get(convertView, R.id.cb_checkbox);
		tv_carnum.setText(bean.carno);
		tv_cheduiname.setText(bean.customer_name);
		tv_youxiaotime.setText(bean.validtime);
		// setChecked does not trigger the OnClickListener below, so showing a recycled row never
		// changes its bean.
		cb_checkbox.setChecked(bean.isChecked);
		// 勾选只改bean.isChecked（提交时读它）
		cb_checkbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox has already toggled by the time the click arrives, so isChecked()
				// gives the new state.
				bean.isChecked = ((CheckBox) v).isChecked();
			}
		});
		return convertView;
	}

}
