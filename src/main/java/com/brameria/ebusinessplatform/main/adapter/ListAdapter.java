/*
 * Binds MymsgBean items into mymsg_item rows: a title chosen from the bean's type code, sendTime
 * as the date, and the bean's title field as the content line.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.MymsgBean;
import com.brameria.ebusinessplatform.util.StringUtil;

public class ListAdapter extends ArrayListAdapter<MymsgBean>{
	
	public ListAdapter(Activity context) {
		super(context);
	}
	
	private TextView tv_title,tv_date,tv_content;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mymsg_item, null);
		}
		final MymsgBean mymsgBean = getItem(position);
		tv_title = ViewHolder.get(convertView, R.id.tv_mymsg_title);
		tv_date = ViewHolder.get(convertView, R.id.tv_mymsg_date);
		tv_content = ViewHolder.get(convertView, R.id.tv_mymsg_content);
		// The title is set whichever branch runs, so a recycled row never keeps the previous
		// item's title. For example, type "1" gives 预约消息 and type "2" gives 转诊消息, while "0", "7"
		// or a type that StringUtil.isNullOrEmpty reports as empty all give 系统消息.
		if (!StringUtil.isNullOrEmpty(mymsgBean.type)) {
			// Only "1" and "2" have titles of their own; any other type is a 系统消息.
			if (mymsgBean.type.equals("0")) {
				tv_title.setText("系统消息");
			} else if (mymsgBean.type.equals("1")) {
				tv_title.setText("预约消息");
			} else if(mymsgBean.type.equals("2")){
				tv_title.setText("转诊消息");
			} else {
				tv_title.setText("系统消息");
			}
		}else{
			tv_title.setText("系统消息");
		}
		tv_date.setText(mymsgBean.sendTime);
		tv_content.setText(mymsgBean.title);
		return convertView;
	}

}
