/*
 * Lists ship names. Each ItemsBean row in item_shipname shows the boat's Chinese and English names
 * in one TextView, joined by two spaces.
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
 * 船名列表
 */
public class ShipNameAdapter extends ArrayListAdapter<ItemsBean> {

	private TextView tv_shipname;

	public ShipNameAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shipname, null);
		}
		final ItemsBean bean = getItem(position);
		tv_shipname = ViewHolder.get(convertView, R.id.tv_shipname);
		// For example, "Ocean" and "OCEAN" show as "Ocean  OCEAN"; a null name shows as the text
		// null.
		tv_shipname.setText(bean.boat_chinesename + "  " + bean.boat_englishname);
		return convertView;
	}
}
