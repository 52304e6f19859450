/*
 * Binds ItemBean entries to item_carcheckinfo rows, writing the contract number, the boat name and
 * the amount into three text views for each position.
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

public class CarCheckInfoAdapter extends ArrayListAdapter<ItemBean> {

	public CarCheckInfoAdapter(Activity context) {
		super(context);
	}

	private TextView tv_hetonghao;
	private TextView tv_sheepname;
	private TextView tv_num;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled view is supplied; a reused row gets all
			// three texts replaced below.
			convertView = inflater.inflate(R.layout.item_carcheckinfo, null);
		}
		ItemBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_sheepname = ViewHolder.get(convertView, R.id.tv_sheepname);
		tv_num = ViewHolder.get(convertView, R.id.tv_num);
		tv_hetonghao.setText(bean.pact_no);
		// The view named tv_sheepname displays boat_name.
		tv_sheepname.setText(bean.boat_name);
		tv_num.setText(bean.amount);
		return convertView;
	}

}
