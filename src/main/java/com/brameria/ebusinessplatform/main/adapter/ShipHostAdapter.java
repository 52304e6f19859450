/*
 * Lists ship owners. Each ItemsBean row in item_shiphost gets a fixed label and the owner's
 * Chinese and English names, joined by two spaces.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

/**
 * 船舶所有人列表
 */
public class ShipHostAdapter extends ArrayListAdapter<ItemsBean> {

	private TextView tv_shiphost;
	private TextView tv;

	public ShipHostAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shiphost, null);
		}
		final ItemsBean bean = getItem(position);
		tv_shiphost = ViewHolder.get(convertView, R.id.tv_shiphost);
		tv = ViewHolder.get(convertView, R.id.tv);
		// Set on every bind, so every row carries the label whether it was freshly inflated or
		// recycled.
		tv.setText("船舶所有人:");
		// Plain concatenation, so a null field shows as the text null; names "Ocean" and "OCEAN"
		// show as "Ocean  OCEAN".
		tv_shiphost.setText(bean.customer_name + "  " + bean.customer_name_en);
		return convertView;
	}
}
