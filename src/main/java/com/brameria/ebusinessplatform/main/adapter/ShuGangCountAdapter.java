/*
 * Fills item_shugangcount rows from ItemsBean entries, writing six bean fields straight into six
 * text views with no formatting or null handling of its own.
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

public class ShuGangCountAdapter extends ArrayListAdapter<ItemsBean>{

	public ShuGangCountAdapter(Activity context) {
		super(context);
	}
	
	/**
	 * All six refer to the current row's views only after getView has looked them up, and they are
	 * replaced on the next call.
	 */
	private TextView tv_hetonghao,tv_chepaihao,tv_shipname,tv_liuxiang,tv_pizhongtime,tv_maozhongtime;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shugangcount, null);
		}
		final ItemsBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_chepaihao = ViewHolder.get(convertView, R.id.tv_chepaihao);
		tv_shipname = ViewHolder.get(convertView, R.id.tv_shipname);
		tv_liuxiang = ViewHolder.get(convertView, R.id.tv_liuxiang);
		tv_pizhongtime = ViewHolder.get(convertView, R.id.tv_pizhongtime);
		tv_maozhongtime = ViewHolder.get(convertView, R.id.tv_maozhongtime);
		tv_hetonghao.setText(bean.contractno);
		tv_chepaihao.setText(bean.truckno);
		// The ship name view takes sparestr1, while the two time views take taredatetime and
		// grossdatetime as given.
		tv_shipname.setText(bean.sparestr1);
		tv_liuxiang.setText(bean.lx);
		tv_pizhongtime.setText(bean.taredatetime);
		tv_maozhongtime.setText(bean.grossdatetime);
		return convertView;
	}

	
	
}
