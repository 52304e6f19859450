/*
 * Binds MsgListBean items into item_msg rows, showing each message's title and cretime. The
 * content line never reads from the bean and always shows the same 您有一条新的消息... notice.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;

public class MsgListAdapter extends ArrayListAdapter<MsgListBean>{

	public MsgListAdapter(Activity context) {
		super(context);
	}

	private TextView tv_title,tv_time,tv_content;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_msg, null);
		}
		final MsgListBean bean = getItem(position);
		tv_title = ViewHolder.get(convertView, R.id.tv_title);
		tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_content = ViewHolder.get(convertView, R.id.tv_content);
		tv_title.setText(bean.title);
		tv_time.setText(bean.cretime);
		// The text is the same for every row, so the list only signals that a message exists; its
		// body is not shown here.
		tv_content.setText("您有一条新的消息...");
		return convertView;
	}
	
}
