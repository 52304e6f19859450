/*
 * Fills item_shiphost rows from ShipInfoBean entries, showing a fixed voyage-number label next to
 * each bean's timesn value.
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

public class HangCiAdapter extends ArrayListAdapter<ShipInfoBean> {

	public HangCiAdapter(Activity context) {
		super(context);
	}

	private TextView tv_shiphost;
	private TextView tv;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shiphost, null);
		}
		ShipInfoBean bean = getItem(position);
		tv = ViewHolder.get(convertView, R.id.tv);
		tv_shiphost = ViewHolder.get(convertView, R.id.tv_shiphost);
		// The label is set on every bind because the same layout also shows a destination-port
		// label in another adapter, so the tv view's text is not assumed.
		tv.setText("航次:");
		tv_shiphost.setText(bean.timesn);
		return convertView;
	}

}
