/*
 * Lists ItemsBean entries as item_shiphost rows, each with the fixed caption 经过港口: followed by the
 * bean's value field.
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

public class PassPortAdapter extends ArrayListAdapter<ItemsBean>{

	public PassPortAdapter(Activity context) {
		super(context);
	}
	private TextView tv_shiphost,tv;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shiphost, null);
		}
		final ItemsBean bean = getItem(position);
		tv_shiphost = ViewHolder.get(convertView, R.id.tv_shiphost);
		tv=ViewHolder.get(convertView, R.id.tv);
		// The caption is constant text, so only the value differs between rows; an item whose
		// value is a port name shows that name after the caption.
		tv.setText("经过港口:");
		tv_shiphost.setText(bean.value);
		return convertView;
	}
	
}
