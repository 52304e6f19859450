/*
 * Fills each list row from the item_tradetype layout with a ShipInfoBean, pairing a fixed label
 * that asks whether customs declaration applies with the bean's value text.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;

public class BaoGuanAdapter extends ArrayListAdapter<ShipInfoBean> {

	public BaoGuanAdapter(Activity context) {
		super(context);
	}

	/**
	 * These fields are overwritten on every getView call, so they only ever hold the views of the
	 * row bound most recently.
	 */
	private TextView tv_tradetype;
	private TextView tv;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when the list passes no recycled view; otherwise the
			// recycled row's text views are rewritten in place.
			convertView = inflater.inflate(R.layout.item_tradetype, null);
		}
		ShipInfoBean bean = getItem(position);
		tv_tradetype = ViewHolder.get(convertView, R.id.tv_tradetype);
		tv = ViewHolder.get(convertView, R.id.tv);
		tv.setText("是否报关:");
		tv_tradetype.setText(bean.value);
		return convertView;
	}

}
