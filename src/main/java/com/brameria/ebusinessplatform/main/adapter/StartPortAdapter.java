/*
 * Shows each ItemsBean's value after a fixed port label in an item_shiphost row, reusing the
 * recycled row when the list passes one in and inflating only when it is null.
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

public class StartPortAdapter extends ArrayListAdapter<ItemsBean> {

	private TextView tv_shiphost;
	private TextView tv;

	public StartPortAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shiphost, null);
		}
		final ItemsBean bean = getItem(position);
		// Both view fields are reassigned on every call and hold only the latest row's views, so
		// nothing outside getView should rely on them.
		tv_shiphost = ViewHolder.get(convertView,R.id.tv_shiphost);
		tv = ViewHolder.get(convertView,R.id.tv);
		tv.setText("出发港口:");
		tv_shiphost.setText(bean.value);
		return convertView;
	}
}
