/*
 * Shows the fields of one on-site vehicle record, received as the "bean" extra from
 * CarCheckActivity, in a fixed set of text views. initView looks up each view and copies one
 * ItemBean field into it, and the left title area closes the screen. Nothing is loaded from the
 * network, so the screen shows only what the passed item already holds.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 *在场车辆详情
 * 
 */
public class CarCheckDetailActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_hetonghao;
	private TextView tv_carnum;
	private TextView tv_sheepname;
	private TextView tv_getgoodsplace;
	private TextView tv_goodsname;
	private TextView tv_workplace;
	private TextView tv_sendgoodsplace;
	private TextView tv_guopitime;
	private TextView tv_pizhong;
	private TextView tv_realgetgoodsplace;
	private TextView tv_cheduiname;
	/**
	 * Set from the intent in initView and read for every text field, so it must not be null.
	 */
	private ItemBean bean;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_carcheckdetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车辆详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// getExtras() must be non-null and must hold an ItemBean under "bean"; CarCheckActivity
		// puts it in before starting this screen.
		bean= (ItemBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao=(TextView) findViewById(R.id.tv_hetonghao);
		tv_carnum=(TextView) findViewById(R.id.tv_carnum);
		tv_sheepname=(TextView) findViewById(R.id.tv_sheepname);
		tv_getgoodsplace=(TextView) findViewById(R.id.tv_getgoodsplace);
		tv_goodsname=(TextView) findViewById(R.id.tv_goodsname);
		tv_workplace=(TextView) findViewById(R.id.tv_workplace);
		tv_sendgoodsplace=(TextView) findViewById(R.id.tv_sendgoodsplace);
		tv_guopitime=(TextView) findViewById(R.id.tv_guopitime);
		tv_pizhong=(TextView) findViewById(R.id.tv_pizhong);
		tv_realgetgoodsplace=(TextView) findViewById(R.id.tv_realgetgoodsplace);
		tv_cheduiname=(TextView) findViewById(R.id.tv_cheduiname);
		
		tv_hetonghao.setText(bean.pact_no);
		tv_carnum.setText(bean.carsign);
		tv_sheepname.setText(bean.boat_name);
		tv_getgoodsplace.setText(bean.hz_name);
		tv_goodsname.setText(bean.goods_type);
		tv_workplace.setText(bean.pile);
		tv_sendgoodsplace.setText(bean.consigner_unit);
		tv_guopitime.setText(bean.taredatetime);
		// tare is shown divided by 1000
		tv_pizhong.setText(""+bean.tare/1000.0F);
		tv_realgetgoodsplace.setText(bean.small_lx);
		tv_cheduiname.setText(bean.customer_name);
	}

	@Override
	public void onNetChanged(boolean hasNet, boolean isWifiNet) {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}
	}	

}
