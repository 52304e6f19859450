/*
 * Selectable vehicle rows for the invalid-vehicle flow. Each row's checkbox is set from
 * bean.isChecked on every bind, so selection state lives in the data rather than in recycled
 * views. A click writes the new state back to the bean and records it in isSelected under that
 * row's position.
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
import com.brameria.ebusinessplatform.main.bean.ItemBean;

import java.util.HashMap;

/**
 * 失效车辆-勾选车辆
 */
public class InvalidCarEditOnclickAdapter extends MyBaseAdapter<ItemBean> {

	/** 每行是否选中 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public InvalidCarEditOnclickAdapter(Activity context) {
		super(context);
	}

	/**
	 * Returns the live map, so callers see later clicks and their own changes affect it.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	private TextView tv_carnum, tv_cheduiname, tv_youxiaotime;
	private CheckBox cb_checkbox;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_invalidcareditonclick, null);
		}
		final ItemBean bean = getItem(position);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		tv_youxiaotime = ViewHolder.get(convertView, R.id.tv_youxiaotime);
		cb_checkbox = ViewHolder.get(convertView, R.id.cb_checkbox);
		tv_carnum.setText(bean.carno);
		tv_cheduiname.setText(bean.customer_name);
		tv_youxiaotime.setText(bean.validtime);
		// setChecked does not fire an OnClickListener, so binding a row never writes back to the
		// bean or the map.
		cb_checkbox.setChecked(bean.isChecked);
		// 勾选只改bean.isChecked（提交时读它），并记下这一行
		cb_checkbox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bean.isChecked = ((CheckBox) v).isChecked();
				// The key is the position captured at bind time, so a recycled checkbox records
				// the row it now shows.
				isSelected.put(position, bean.isChecked);
			}
		});
		return convertView;
	}

}
