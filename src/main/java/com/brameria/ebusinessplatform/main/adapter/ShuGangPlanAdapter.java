/*
 * Renders each ItemsBean as a list row: getView reuses the recycled row or inflates
 * item_shugangplan, looks up its child views through ViewHolder, then fills and wires them from
 * the bean. The assign button's visibility comes from the user info held by SoftApplication, read
 * again on every call. Its click action and the tv_dangban style are chosen from flags on the
 * bean.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.adapter.ArrayListAdapter;
import com.brameria.ebusinessplatform.framework.adapter.ViewHolder;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.PaiQianNoticeActivity;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;

public class ShuGangPlanAdapter extends ArrayListAdapter<ItemsBean> {
	/**
	 * These view fields are overwritten on every getView call, so they only ever hold the most
	 * recently bound row's views; click handlers use the captured final bean instead of reading
	 * them.
	 */
	private TextView tv_hetonghao;// 合同号
	private TextView tv_dangban;
	private TextView tv_sheepname;// 船名
	private TextView tv_shouhuoren;// 下车地
	private TextView bt_zhipai;
	private String permissions;
	
	public ShuGangPlanAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shugangplan, null);
		}
		final ItemsBean bean = getItem(position);
		tv_hetonghao = ViewHolder.get(convertView , R.id.tv_hetonghao);
		tv_dangban = ViewHolder.get(convertView , R.id.tv_dangban);
		tv_sheepname = ViewHolder.get(convertView , R.id.tv_sheepname);
		tv_shouhuoren = ViewHolder.get(convertView , R.id.tv_shouhuoren);
		bt_zhipai = ViewHolder.get(convertView , R.id.bt_zhipai);
		// permissions must be non-null here, since equals is called on it directly.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		permissions = userInfo.permissions;
		// Only the value "4" hides the button; any other value shows it. Both branches set
		// visibility so a recycled row never keeps the previous row's state.
		if(permissions.equals("4")){
			bt_zhipai.setVisibility(View.GONE);
			
		}else{
			bt_zhipai.setVisibility(View.VISIBLE);
		}
		// A new listener is set in both branches so a recycled row drops the old row's action.
		// Only an exact "Y" opens PaiQianNoticeActivity with this bean; any other value, even "y",
		// shows a short toast. IS_SMALL_PACT_NO must be non-null.
		if (bean.IS_SMALL_PACT_NO.equals("Y")) {
			bt_zhipai.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TurnToActivityUtils.turnToNormalActivity(mContext, PaiQianNoticeActivity.class,bean );
					
				}
			});
		} else {
			bt_zhipai.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Toast.makeText(mContext, "不可指派车队", Toast.LENGTH_SHORT).show();
				}
			});
		}
		tv_hetonghao.setText(bean.PACT_NO);
		// SIGN equal to "1" gives the dangbanlan background with title_color text; any other value
		// gives dangbanhui with gray. Both are set each time, for the same recycling reason.
		if(bean.SIGN.equals("1")){
			tv_dangban.setBackground(mContext.getResources().getDrawable(R.drawable.dangbanlan));
			tv_dangban.setTextColor(mContext.getResources().getColor(R.color.title_color));	
		}else {
			tv_dangban.setBackground(mContext.getResources().getDrawable(R.drawable.dangbanhui));
			tv_dangban.setTextColor(mContext.getResources().getColor(R.color.gray));
		}
		tv_sheepname.setText(bean.BOAT_NAME);
		tv_shouhuoren.setText(bean.LX);
		return convertView;
	}

}
