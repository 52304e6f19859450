/*
 * Binds ItemsBean entries to item_fleet rows that show the contract number, a highlighted or
 * greyed badge and the boat name, and that translate a status code into text. Each row's notice
 * button opens CarTaskActivity through TurnToActivityUtils, passing the bean bound to that row.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.activity.CarTaskActivity;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;

public class FleetAdapter extends ArrayListAdapter<ItemsBean> {

	public FleetAdapter(Activity context) {
		super(context);
	}

	private TextView tv_hetonghao;
	private TextView tv_dangban;
	private TextView tv_sheepname;
	private TextView tv_status;
	private TextView bt_notice;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fleet, null);
		}
		final ItemsBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView, R.id.tv_hetonghao);
		tv_dangban = ViewHolder.get(convertView, R.id.tv_dangban);
		tv_sheepname = ViewHolder.get(convertView, R.id.tv_sheepname);
		tv_status = ViewHolder.get(convertView, R.id.tv_status);
		bt_notice = ViewHolder.get(convertView, R.id.bt_notice);
		// A fresh listener is set on every bind, replacing the one left on a recycled row. Because
		// it captures the final local bean, a click opens the task screen for the item at this
		// position and not for an earlier one.
		bt_notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TurnToActivityUtils.turnToNormalActivity(mContext,
						CarTaskActivity.class, bean);
			}
		});
		tv_hetonghao.setText(bean.pact_no);
		// sign "1" gives the badge the dangbanlan background with title_color text; any other
		// non-null value gives dangbanhui with gray text. A null sign throws NullPointerException.
		if (bean.sign.equals("1")) {
			tv_dangban.setBackground(mContext.getResources().getDrawable(
					R.drawable.dangbanlan));
			tv_dangban.setTextColor(mContext.getResources().getColor(
					R.color.title_color));
		} else {
			tv_dangban.setBackground(mContext.getResources().getDrawable(
					R.drawable.dangbanhui));
			tv_dangban.setTextColor(mContext.getResources().getColor(
					R.color.gray));
		}

		tv_sheepname.setText(bean.boat_name);
		// status "0", "1" and "2" map to the not-enabled, enabled and paused texts. Other values
		// leave the view's current text, which on a recycled row is the previous item's.
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}

		return convertView;
	}

}
