/*
 * Lists ItemsBean entries in item_cheduiname rows, showing only each bean's customer_name.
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

public class CheDuiNameAdapter extends ArrayListAdapter<ItemsBean> {

	public CheDuiNameAdapter(Activity context) {
		super(context);
	}

	private RelativeLayout rl_cheduiname;
	private TextView tv_cheduiname;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cheduiname, null);
		}
		ItemsBean bean = getItem(position);
		// The layout container is looked up and stored but not otherwise touched here; only the
		// text view's content changes per row.
		rl_cheduiname = ViewHolder.get(convertView, R.id.rl_cheduiname);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		// The single visible value per row is customer_name, so two beans with the same name
		// produce identical rows.
		tv_cheduiname.setText(bean.customer_name);
		return convertView;
	}

}
