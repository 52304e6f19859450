/*
 * Builds item_ordergoodsinfo rows from ItemsBean entries through MyBaseAdapter, showing hz_name,
 * goods_name and hd_name in three text views.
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

public class OrderGoodsInfoAdapter extends MyBaseAdapter<ItemsBean>{

	public OrderGoodsInfoAdapter(Activity context) {
		super(context);
	}
	
	private TextView tv_shouhuoren,tv_weituoren,tv_goodskind;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_ordergoodsinfo, null);
		}
		final ItemsBean bean = getItem(position);
		tv_shouhuoren = ViewHolder.get(convertView, R.id.tv_shouhuoren);
		// The lookups run in a different order from the setText calls. That has no effect, because
		// each view is fetched by its own id before any text is written.
		tv_goodskind = ViewHolder.get(convertView, R.id.tv_goodskind);
		tv_weituoren = ViewHolder.get(convertView, R.id.tv_weituoren);
		// hz_name goes to the shouhuoren view and hd_name to the weituoren view.
		tv_shouhuoren.setText(bean.hz_name);
		tv_goodskind.setText(bean.goods_name);
		tv_weituoren.setText(bean.hd_name);
		return convertView;
	}
	
}
