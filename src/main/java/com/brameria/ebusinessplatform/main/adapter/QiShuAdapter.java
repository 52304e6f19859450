/*
 * Shows ItemsBean entries in the shared item_tradetype layout, captioned 期数: with the bean's TYPE
 * field as the value. It follows the same bind steps as MatouTypeAdapter and OrderBerthAdapter.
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

public class QiShuAdapter extends ArrayListAdapter<ItemsBean> {

	public QiShuAdapter(Activity context) {
		super(context);
	}
	private TextView tv_tradetype,tv;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tradetype, null);
		}
		final ItemsBean bean = getItem(position);
		tv_tradetype = ViewHolder.get(convertView, R.id.tv_tradetype);
		tv = ViewHolder.get(convertView, R.id.tv);
		tv.setText("期数:");
		// The value comes from TYPE rather than value, which PassPortAdapter reads from the same
		// bean type.
		tv_tradetype.setText(bean.TYPE);
		return convertView;
	}

}
