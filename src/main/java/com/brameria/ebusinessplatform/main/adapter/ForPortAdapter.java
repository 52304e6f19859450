/*
 * Fills item_shiphost rows from ItemsBean entries, showing a fixed label for the destination port
 * next to the bean's value text.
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

public class ForPortAdapter extends ArrayListAdapter<ItemsBean> {

	public ForPortAdapter(Activity context) {
		super(context);
	}

	private TextView tv_shiphost;
	private TextView tv;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shiphost, null);
		}
		ItemsBean bean = getItem(position);
		tv_shiphost = ViewHolder.get(convertView, R.id.tv_shiphost);
		tv = ViewHolder.get(convertView, R.id.tv);
		// The label is rewritten on every bind because item_shiphost is shared with the
		// voyage-number adapter, which puts a different label into the same tv view.
		tv.setText("开往港口:");
		tv_shiphost.setText(bean.value);
		return convertView;
	}

}
