package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

/**
 * 热门城市的网格适配器
 */
public class PopularCityAdapter extends BaseAdapter {
	private Activity act;
	private String[] list = new String[0];

	public PopularCityAdapter(Activity act) {
		this.act = act;
	}

	public void setList(String[] list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public String getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.latest_city_item, null);
		}
		((TextView) convertView.findViewById(R.id.bt_city)).setText(list[position]);
		return convertView;
	}
}
