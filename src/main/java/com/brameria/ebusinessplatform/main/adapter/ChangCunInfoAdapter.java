/*
 * Shows one ItemsBean per item_changcuninfo row, copying six bean fields into six text views: boat
 * Chinese name, amount, two party names, goods name and pile location.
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

public class ChangCunInfoAdapter extends ArrayListAdapter<ItemsBean> {

	public ChangCunInfoAdapter(Activity context) {
		super(context);
	}

	private TextView tv_shipname;
	private TextView tv_num;
	private TextView tv_goodshost;
	private TextView tv_goodsdai;
	private TextView tv_goodsname;
	private TextView tv_duichangplace;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled one is passed in; every text view is
			// overwritten afterwards, so nothing carries over from a previous item.
			convertView = inflater.inflate(R.layout.item_changcuninfo, null);
		}
		ItemsBean bean = getItem(position);
		tv_shipname = ViewHolder.get(convertView, R.id.tv_shipname);
		tv_num = ViewHolder.get(convertView, R.id.tv_num);
		tv_goodshost = ViewHolder.get(convertView, R.id.tv_goodshost);
		tv_goodsdai = ViewHolder.get(convertView, R.id.tv_goodsdai);
		tv_goodsname = ViewHolder.get(convertView, R.id.tv_goodsname);
		tv_duichangplace = ViewHolder.get(convertView, R.id.tv_duichangplace);
		// The field-to-view pairs are fixed: hz_name goes to tv_goodshost, hd_name to tv_goodsdai,
		// kname to tv_goodsname and pile to tv_duichangplace.
		tv_shipname.setText(bean.boat_chinesename);
		tv_num.setText(bean.amount);
		tv_goodshost.setText(bean.hz_name);
		tv_goodsdai.setText(bean.hd_name);
		tv_goodsname.setText(bean.kname);
		tv_duichangplace.setText(bean.pile);
		return convertView;
	}

}
