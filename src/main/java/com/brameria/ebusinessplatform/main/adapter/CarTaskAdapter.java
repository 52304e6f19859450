/*
 * Turns ItemsBean entries into item_cartask rows that show a car number and three status texts
 * derived from string codes. The codes are translated by ordered if/else chains: sh_status gives
 * the review text, lose gives the validity text, and schedustatus combined with sh_status gives
 * the overall status text. The flag field picks which of the two branches in getView runs, and it
 * can be changed later through setFlag.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.MyBaseAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;

public class CarTaskAdapter extends MyBaseAdapter<ItemsBean> {
	private TextView tv_carnum;
	private TextView tv_checkstatus;
	private TextView tv_invalidstatus;
	private TextView tv_status;
	/**
	 * Selects the branch in getView. It starts at the int default of 0 and is only changed through
	 * setFlag.
	 */
	private int flag;

	/**
	 * Changing the flag affects rows bound after the call; rows already on screen keep their text
	 * until getView runs for them again.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public CarTaskAdapter(Activity context, int flag) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates through View.inflate with the base adapter's ct context, so a new row is
			// built only when no recycled view is passed in.
			convertView = View.inflate(ct, R.layout.item_cartask, null);
		}
		ItemsBean bean = getItem(position);
		tv_carnum = ViewHolder.get(convertView, R.id.tv_carnum);
		tv_checkstatus = ViewHolder.get(convertView, R.id.tv_checkstatus);
		tv_invalidstatus = ViewHolder.get(convertView, R.id.tv_invalidstatus);
		tv_status = ViewHolder.get(convertView, R.id.tv_status);
		// With flag 0 this branch runs. Any other value runs the else branch, which fills the same
		// four views from the same bean fields.
		if (flag == 0) {
			tv_carnum.setText(bean.carno);
			// sh_status, lose and schedustatus must be non-null, because equals is called on them
			// and a null value throws NullPointerException. A code outside the listed values sets
			// no text, so a recycled row keeps the text it already had.
			if (bean.sh_status.equals("0")) {
				tv_checkstatus.setText("未审核");
			} else if (bean.sh_status.equals("1")) {
				tv_checkstatus.setText("审核通过");
			} else if (bean.sh_status.equals("2")) {
				tv_checkstatus.setText("审核不通过");
			}
			// "0" shows the expired text and "1" shows the still-valid text.
			if (bean.lose.equals("0")) {
				tv_invalidstatus.setText("失效");
			} else if (bean.lose.equals("1")) {
				tv_invalidstatus.setText("未失效");
			}
			// Order matters here. schedustatus "1" is split by sh_status, so "1" with "2" shows
			// the rejected text, while "4" through "7" each map to one text whatever sh_status
			// holds. Values such as "2" or "3" match nothing.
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
		} else {
			tv_carnum.setText(bean.carno);
			if (bean.sh_status.equals("0")) {
				tv_checkstatus.setText("未审核");
			} else if (bean.sh_status.equals("1")) {
				tv_checkstatus.setText("审核通过");
			} else if (bean.sh_status.equals("2")) {
				tv_checkstatus.setText("审核不通过");
			}
			if (bean.lose.equals("0")) {
				tv_invalidstatus.setText("失效");
			} else if (bean.lose.equals("1")) {
				tv_invalidstatus.setText("未失效");
			}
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
		}

		return convertView;
	}

}
