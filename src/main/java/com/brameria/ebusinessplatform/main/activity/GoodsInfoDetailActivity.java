/*
 * Shows five fields of one goods record, passed as a Serializable ItemsBean under the "bean"
 * extra, in read-only text views. initView depends on mTitleBar having been injected in
 * setContentLayout. Tapping the title bar's left area finishes the screen.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 货物详情
 */
public class GoodsInfoDetailActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ItemsBean bean;
	private TextView tv_shouhuoren;
	private TextView tv_weituoren;
	private TextView tv_goodsname;
	private TextView tv_dunshu;
	private TextView tv_qianshu;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_goodsinfodetail);
		ViewUtils.inject(this);
	}
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("货物信息详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// The caller must supply the bean under "bean"; all five setText calls below read from it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_shouhuoren = (TextView) findViewById(R.id.tv_shouhuoren);
		tv_weituoren = (TextView) findViewById(R.id.tv_weituoren);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_dunshu = (TextView) findViewById(R.id.tv_dunshu);
		tv_qianshu = (TextView) findViewById(R.id.tv_qianshu);
		tv_shouhuoren.setText(bean.hz_name);
		tv_weituoren.setText(bean.hd_name);
		tv_goodsname.setText(bean.goods_name);
		tv_dunshu.setText(bean.plan_load_ton);
		tv_qianshu.setText(bean.complete_load_ton);
	}
	@Override
	public void onNetChanged(boolean isNetConnect, boolean isLastNetStatus) {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back area is registered with this listener, so it is the only case handled.
		case R.id.rl_left:
			finish();
			break;
		}
	}

}
