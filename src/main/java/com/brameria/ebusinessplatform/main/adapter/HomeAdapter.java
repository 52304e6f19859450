/*
 * Builds home-grid cells from HomeItemBean entries by setting an icon resource and a black name
 * label. Each cell's icon and container are sized from the width that DensityUtil.getWidth returns
 * for the parent's context.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;
import com.brameria.ebusinessplatform.util.DensityUtil;

public class HomeAdapter extends ArrayListAdapter<HomeItemBean> {

	public HomeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mine, null);
		}
		HomeItemBean bean = getItem(position);
		ImageView niv_header = ViewHolder.get(convertView, R.id.niv_header);
		// The icon's and the container's parents in item_mine must be LinearLayouts, since their
		// layout params are cast to LinearLayout.LayoutParams; any other parent throws
		// ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) niv_header
				.getLayoutParams();
		// The icon is a square one fifteenth of that width. For a width of 1080, both sides come
		// to 72.
		layoutParams.height = DensityUtil.getWidth(parent.getContext()) / 15;
		layoutParams.width = DensityUtil.getWidth(parent.getContext()) / 15;
		niv_header.setLayoutParams(layoutParams);
		niv_header.setImageResource(bean.picRes);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		tv_name.setText(bean.name);
		tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
		LinearLayout ll_content = ViewHolder.get(convertView, R.id.ll_content);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_content
				.getLayoutParams();
		// The container is one third of the width wide and width / 3.7 high, truncated by the int
		// cast. For 1080, that gives 360 by 291 (from 291.89).
		lp.width = DensityUtil.getWidth(parent.getContext()) / 3;
		lp.height = (int) (DensityUtil.getWidth(parent.getContext()) / 3.7);
		ll_content.setLayoutParams(lp);
		return convertView;
	}

}
