/*
 * Fills each row of the 无效车 list in the 已发车 statistics report from an ItemBean. A view is inflated
 * from item_invalidcar only when no recycled view is passed in. The four text views are then
 * looked up through ViewHolder.get and given pact_no, boat_name, small_lx and amount.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemBean;

/**
 * 已发车统计报表-无效车
 */
public class InvalidCarAdapter extends ArrayListAdapter<ItemBean>{

	public InvalidCarAdapter(Activity context) {
		super(context);
	}

	/**
	 * These are reassigned on every getView call, so they only ever refer to the row currently
	 * being bound.
	 */
	private TextView tv_hetonghao,tv_sheepname,tv_liuxiang,tv_invalidcarnum;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_invalidcar, null);
		}
		final ItemBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_sheepname = ViewHolder.get(convertView, R.id.tv_sheepname);
		tv_liuxiang = ViewHolder.get(convertView, R.id.tv_liuxiang);
		tv_invalidcarnum = ViewHolder.get(convertView, R.id.tv_invalidcarnum);
		tv_hetonghao.setText(bean.pact_no);
		tv_sheepname.setText(bean.boat_name);
		tv_liuxiang.setText(bean.small_lx);
		tv_invalidcarnum.setText(bean.amount);
		return convertView;
	}

}
