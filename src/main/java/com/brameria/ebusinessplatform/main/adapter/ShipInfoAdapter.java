/*
 * Renders ItemsBean ship records into item_shipinfo rows whose layout depends on a mode flag. The
 * flag is given at construction and can be changed through setFlag. Every bind fills the ship
 * name, m_name, hz_name, load_num and load_ton_real. The flag only decides whether the two rows
 * holding the last two values are shown.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

public class ShipInfoAdapter extends ArrayListAdapter<ItemsBean>{

	public ShipInfoAdapter(Activity context, int flag) {
		super(context);
		this.flag = flag;
	}

	private TextView tv_shipname,tv_goodskind,tv_shouhuoren;
	private TextView tv_xiezai,tv_dunshu;
	private RelativeLayout rl_xiezai,rl_dunshu;
	/**
	 * flag is given at construction and setFlag changes it.
	 */
	private int flag;
	
	
	/**
	 * Only stores the new mode; rows pick it up on their next getView call.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shipinfo, null);
		}
		// Fetches the item through getList() instead of getItem, indexing the backing list
		// directly by position.
		final ItemsBean bean = getList().get(position);
		tv_shipname = ViewHolder.get(convertView, R.id.tv_shipname);
		tv_goodskind = ViewHolder.get(convertView, R.id.tv_goodskind);
		tv_shouhuoren = ViewHolder.get(convertView, R.id.tv_shouhuoren);
		
		rl_xiezai = ViewHolder.get(convertView, R.id.rl_xiezai);
		tv_xiezai = ViewHolder.get(convertView, R.id.tv_xiezai);
		rl_dunshu = ViewHolder.get(convertView, R.id.rl_dunshu);
		tv_dunshu = ViewHolder.get(convertView, R.id.tv_dunshu);
		
		// only flag==1 shows the unloading and tonnage rows
		if (flag==0) {
			rl_xiezai.setVisibility(View.GONE);
			rl_dunshu.setVisibility(View.GONE);
			tv_shipname.setText(bean.boat_chinesename+"  "+bean.boat_englishname);
			tv_goodskind.setText(bean.m_name);
			tv_shouhuoren.setText(bean.hz_name);
			tv_xiezai.setText(bean.load_num);
			tv_dunshu.setText(bean.load_ton_real);
		}else if (flag==1) {
			rl_xiezai.setVisibility(View.VISIBLE);
			rl_dunshu.setVisibility(View.VISIBLE);
			tv_shipname.setText(bean.boat_chinesename+"  "+bean.boat_englishname);
			tv_goodskind.setText(bean.m_name);
			tv_shouhuoren.setText(bean.hz_name);
			tv_xiezai.setText(bean.load_num);
			tv_dunshu.setText(bean.load_ton_real);
		}else if (flag==2) {
			rl_xiezai.setVisibility(View.GONE);
			rl_dunshu.setVisibility(View.GONE);
			tv_shipname.setText(bean.boat_chinesename+"  "+bean.boat_englishname);
			tv_goodskind.setText(bean.m_name);
			tv_shouhuoren.setText(bean.hz_name);
			tv_xiezai.setText(bean.load_num);
			tv_dunshu.setText(bean.load_ton_real);
		}
		return convertView;
	}

}
