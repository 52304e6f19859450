/*
 * Builds item_ordercangzaiinfo rows from ItemsBean entries, placing berth, name and quantity into
 * three text views. Unlike the ArrayListAdapter-based adapters, it extends MyBaseAdapter and
 * inflates through View.inflate.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.MyBaseAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

public class OrderCangZaiInfoAdapter extends MyBaseAdapter<ItemsBean>{

	public OrderCangZaiInfoAdapter(Activity context) {
		super(context);
	}

	private TextView tv_cangweinum,tv_goodskind,tv_num;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_ordercangzaiinfo, null);
		}
		final ItemsBean bean = getItem(position);
		tv_cangweinum = ViewHolder.get(convertView, R.id.tv_cangweinum);
		tv_goodskind = ViewHolder.get(convertView, R.id.tv_goodskind);
		tv_num = ViewHolder.get(convertView, R.id.tv_num);
		
		// Each bind sets all three texts, so nothing from a recycled row's earlier item survives.
		// The bean fields go in as they are, with no formatting.
		tv_cangweinum.setText(bean.berth);
		tv_goodskind.setText(bean.name);
		tv_num.setText(bean.quantity);
		return convertView;
	}
	
}
