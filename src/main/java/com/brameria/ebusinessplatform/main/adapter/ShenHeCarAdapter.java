/*
 * Binds ItemsBean records into item_shenhecar rows: pact_no, boat_name, customer_name and amount
 * go into four text views, and a fifth view is styled by the bean's sign flag. Resources are
 * fetched through mContext on each bind.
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
 * 待审核
 */
public class ShenHeCarAdapter extends ArrayListAdapter<ItemsBean>{

	public ShenHeCarAdapter(Activity context) {
		super(context);
	}
	
	private TextView tv_hetonghao,tv_sheepname,tv_cheduiname,tv_shenhecarnum,tv_dangban;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shenhecar, null);
		}
		final ItemsBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_sheepname = ViewHolder.get(convertView, R.id.tv_sheepname);
		tv_cheduiname = ViewHolder.get(convertView, R.id.tv_cheduiname);
		tv_shenhecarnum = ViewHolder.get(convertView, R.id.tv_shenhecarnum);
		tv_dangban = ViewHolder.get(convertView, R.id.tv_dangban);
		tv_hetonghao.setText(bean.pact_no);
		tv_sheepname.setText(bean.boat_name);
		tv_cheduiname.setText(bean.customer_name);
		tv_shenhecarnum.setText(bean.amount);
		// sign must be non-null since equals is called on it. "1" gives the dangbanlan background
		// with title_color text, and any other value gives the dangbanhui background with gray
		// text. Both branches set the background and the color, so a recycled row never keeps the
		// previous item's look.
		if (bean.sign.equals("1")) {
			tv_dangban.setBackground(mContext.getResources().getDrawable(R.drawable.dangbanlan));
			tv_dangban.setTextColor(mContext.getResources().getColor(R.color.title_color));
		} else {
			tv_dangban.setBackground(mContext.getResources().getDrawable(R.drawable.dangbanhui));
			tv_dangban.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		return convertView;
	}

}
