/*
 * Binds ItemBean entries to item_carcheck rows, showing the contract number, the car sign and the
 * customer name in three text views that are looked up again on each bind.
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

public class CarCheckAdapter extends ArrayListAdapter<ItemBean> {

	public CarCheckAdapter(Activity context) {
		super(context);
	}

	private TextView tv_hetonghao;
	private TextView tv_carnum;
	private TextView tv_cheduinum;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// When the list hands back a recycled row, all three texts are overwritten below, so
			// nothing from the previous item stays visible.
			convertView = inflater.inflate(R.layout.item_carcheck, null);
		}
		ItemBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_cheduinum = ViewHolder.get(convertView, R.id.tv_cheduinum);
		tv_hetonghao.setText(bean.pact_no);
		tv_carnum.setText(bean.carsign);
		// The view called tv_cheduinum receives customer_name, not a separate number field.
		tv_cheduinum.setText(bean.customer_name);
		return convertView;
	}

}
