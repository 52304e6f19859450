/*
 * Renders ShipInfoBean items in the shared item_tradetype layout with the caption 预靠泊位: and the
 * bean's cd field as the value. It differs from MatouTypeAdapter only in the caption and in which
 * field it reads.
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

public class OrderBerthAdapter extends ArrayListAdapter<ShipInfoBean>{

	public OrderBerthAdapter(Activity context) {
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
		tv.setText("预靠泊位:");
		// This reads cd rather than value, although the bean type is the same one the 码头 list
		// uses.
		tv_tradetype.setText(bean.cd);
		
		return convertView;
	}

}
