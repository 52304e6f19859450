/*
 * Read-only rows for vehicles under review. Each ItemsBean's carno, customer_name and validtime
 * are bound into the same item_invalidcaredit layout that the invalid-vehicle list uses, and
 * recycled row views are reused.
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

/**
 * 车辆审核-合同下的车辆
 */
public class ShenHeCarEditAdapter extends ArrayListAdapter<ItemsBean> {

	public ShenHeCarEditAdapter(Activity context) {
		super(context);
	}

	/**
	 * These fields hold whichever row was bound last; every call looks them up again from its own
	 * row view.
	 */
	private TextView tv_carnum, tv_cheduiname, tv_youxiaotime;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_invalidcaredit, null);
		}
		final ItemsBean bean = getItem(position);
		// Looked up from the row being bound, so a recycled view shows the current position's
		// bean.
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		tv_youxiaotime = ViewHolder.get(convertView, R.id.tv_youxiaotime);
		tv_carnum.setText(bean.carno);
		tv_cheduiname.setText(bean.customer_name);
		tv_youxiaotime.setText(bean.validtime);
		return convertView;
	}

}
