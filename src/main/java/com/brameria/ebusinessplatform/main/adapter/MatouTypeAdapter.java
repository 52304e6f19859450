/*
 * Shows each ShipInfoBean as an item_tradetype row with the caption 码头类型: followed by the bean's
 * value field. The same layout is used by OrderBerthAdapter and QiShuAdapter, which differ only in
 * the caption and the field they read.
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

/**
 * 码头
 */
public class MatouTypeAdapter extends ArrayListAdapter<ShipInfoBean>{

	public MatouTypeAdapter(Activity context) {
		super(context);
	}
	
	private TextView tv_tradetype,tv;

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tradetype, null);
		}
		final ShipInfoBean bean = getItem(position);
		tv_tradetype = ViewHolder.get(convertView, R.id.tv_tradetype);
		tv = ViewHolder.get(convertView, R.id.tv);
		// The caption is fixed text written on each bind rather than taken from the bean.
		tv.setText("码头类型:");
		tv_tradetype.setText(bean.value);
		return convertView;
	}
}
