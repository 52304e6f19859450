/*
 * Adapts CarNumBean items to list rows. It inflates item_carnum when no recycled view is passed
 * in, then fills the row's single tv_carnum text from the bean's name through a ViewHolder lookup.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.CarNumBean;

/**
 * Plate suggestions of SearchCarNum: one row per CarNumBean, showing its name (the plate).
 */
public class CarNumAdapter extends ArrayListAdapter<CarNumBean> {

	/**
	 * Reassigned on every getView call; it holds only the last bound row's view, not per-row
	 * state.
	 */
	private TextView tv_carnum;

	public CarNumAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row's root layout params from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.item_carnum, null);
		}
		CarNumBean bean = getItem(position);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_carnum.setText(bean.name);
		return convertView;
	}
}
