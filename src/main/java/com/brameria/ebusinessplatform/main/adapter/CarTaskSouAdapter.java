/*
 * Binds ItemsBean entries to the same item_cartask row layout as the flagged task adapter, with no
 * mode switch. For each row it shows the car number and translates three string codes into review,
 * validity and overall status texts.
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

public class CarTaskSouAdapter extends ArrayListAdapter<ItemsBean> {

	public CarTaskSouAdapter(Activity context) {
		super(context);
	}

	private TextView tv_carnum;
	private TextView tv_checkstatus;
	private TextView tv_invalidstatus;
	private TextView tv_status;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and its four text views are written again below whenever
		// a code matches.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cartask, null);
		}
		ItemsBean bean = getItem(position);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_checkstatus = ViewHolder.get(convertView, R.id.tv_checkstatus);
		tv_invalidstatus = ViewHolder.get(convertView, R.id.tv_invalidstatus);
		tv_status = ViewHolder.get(convertView, R.id.tv_status);
		tv_carnum.setText(bean.carno);
			// sh_status, lose and schedustatus are dereferenced with equals, so a null value
			// throws NullPointerException. An unlisted code leaves the view's current text in
			// place.
			if (bean.sh_status.equals("0")) {
				tv_checkstatus.setText("未审核");
			} else if (bean.sh_status.equals("1")) {
				tv_checkstatus.setText("审核通过");
			} else if (bean.sh_status.equals("2")) {
				tv_checkstatus.setText("审核不通过");
			}
			// lose "0" maps to the expired text and "1" to the still-valid text; no other value
			// changes the view.
			if (bean.lose.equals("0")) {
				tv_invalidstatus.setText("失效");
			} else if (bean.lose.equals("1")) {
				tv_invalidstatus.setText("未失效");
			}
			// The chain is checked top to bottom. schedustatus "1" needs a matching sh_status to
			// set text: "1" with "0" gives the pending text. "4" to "7" each set their own text
			// without checking sh_status.
			if (bean.schedustatus.equals("1") && bean.sh_status.equals("0")) {
				tv_status.setText("待审核");
			} else if (bean.schedustatus.equals("1")
					&& bean.sh_status.equals("1")) {
				tv_status.setText("审核通过");
			} else if (bean.schedustatus.equals("1")
					&& bean.sh_status.equals("2")) {
				tv_status.setText("审核不通过");
			} else if (bean.schedustatus.equals("4")) {
				tv_status.setText("已过皮");
			} else if (bean.schedustatus.equals("5")) {
				tv_status.setText("已过重");
			} else if (bean.schedustatus.equals("6")) {
				tv_status.setText("已退皮");
			} else if (bean.schedustatus.equals("7")) {
				tv_status.setText("已退货");
			}
		
		return convertView;
	}

}
