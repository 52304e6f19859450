/*
 * Shows, in read-only text views, the fields of one record taken from the `ItemsBean` that the
 * list screen puts in the intent under "bean". The three weights are scaled before display, while
 * the other values are shown as they are held. No network call is made, and clicking the `rl_left`
 * view closes the screen.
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
 * 疏港统计详情
 */
public class ShuGangCountDetailActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ItemsBean bean;
	private TextView tv_hetonghao, tv_shipname, tv_goodsname, tv_carnum, tv_maozhong, tv_pizhong, tv_jingzhong,
			tv_liuxiang, tv_goodshost, tv_goodsdai, tv_pizhongtime, tv_maozhongtime;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shugangcountdetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("疏港统计详情");
		mTitleBar.setLeftBg(R.drawable.back);
		// Back navigation goes through this activity's `onClick` rather than a title bar listener.
		findViewById(R.id.rl_left).setOnClickListener(this);
		// Relies on the caller putting an `ItemsBean` under "bean"; the list screen's item click
		// does so. If the intent has no extras, `getExtras()` returns null and this line throws.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_shipname = (TextView) findViewById(R.id.tv_shipname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_carnum = (TextView) findViewById(R.id.tv_carnum);
		tv_maozhong = (TextView) findViewById(R.id.tv_maozhong);
		tv_pizhong = (TextView) findViewById(R.id.tv_pizhong);
		tv_jingzhong = (TextView) findViewById(R.id.tv_jingzhong);
		tv_liuxiang = (TextView) findViewById(R.id.tv_liuxiang);
		tv_goodshost = (TextView) findViewById(R.id.tv_goodshost);
		tv_goodsdai = (TextView) findViewById(R.id.tv_goodsdai);
		tv_pizhongtime = (TextView) findViewById(R.id.tv_pizhongtime);
		tv_maozhongtime = (TextView) findViewById(R.id.tv_maozhongtime);

		tv_hetonghao.setText(bean.contractno);
		tv_shipname.setText(bean.sparestr1);
		tv_goodsname.setText(bean.sparestr4);
		tv_carnum.setText(bean.truckno);
		// weights are shown divided by 1000
		tv_maozhong.setText(bean.gross.doubleValue() / 1000.0 + "");
		tv_pizhong.setText(bean.tare.doubleValue() / 1000.0 + "");
		tv_jingzhong.setText(bean.net.doubleValue() / 1000.0 + "");
		tv_liuxiang.setText(bean.lx);
		tv_goodshost.setText(bean.receiver);
		tv_goodsdai.setText(bean.sender);
		tv_pizhongtime.setText(bean.taredatetime);
		tv_maozhongtime.setText(bean.grossdatetime);

	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

	@Override
	public void onClick(View v) {
		// Only `rl_left` is registered with this listener, so every other id falls through to the
		// default branch.
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;

		default:
			break;
		}
	}
}
