/*
 * Shows each ShipInfoBean's value after a fixed weighing-method label in an item_tradetype row,
 * reusing the recycled row when given one and inflating only when it is null.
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

public class WeightTypeAdapter extends ArrayListAdapter<ShipInfoBean> {

	private TextView tv_tradetype;
	private TextView tv;

	public WeightTypeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tradetype, null);
		}
		final ShipInfoBean bean = getItem(position);
		// tv_tradetype and tv are reassigned on every call and hold only the latest row's views.
		tv_tradetype = ViewHolder.get(convertView,
				R.id.tv_tradetype);
		tv = ViewHolder.get(convertView, R.id.tv);
		tv.setText("计重方式:");
		tv_tradetype.setText(bean.value);
		return convertView;
	}
}
