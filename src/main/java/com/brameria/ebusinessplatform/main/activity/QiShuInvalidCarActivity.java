/*
 * Three-row menu that opens InvalidCarActivity, telling it through a "flag" extra which row was
 * chosen. It shares the activity_matou layout with the other menu screens and changes only the
 * title and the target. The base class runs setContentLayout before initView, so the injected
 * title bar exists when initView sets it up.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class QiShuInvalidCarActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private RelativeLayout rl_one, rl_two, rl_three;

	/**
	 * Views are injected only after the layout is set, because injection finds mTitleBar by id in
	 * the current content view.
	 */
	public void setContentLayout() {
		setContentView(R.layout.activity_matou);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	public void initView() {
		mTitleBar.setTitle("失效车辆");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		rl_one = (RelativeLayout) findViewById(R.id.rl_one);
		rl_one.setOnClickListener(this);
		rl_two = (RelativeLayout) findViewById(R.id.rl_two);
		rl_two.setOnClickListener(this);
		rl_three = (RelativeLayout) findViewById(R.id.rl_three);
		rl_three.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Rows map to flags "2", "4" and "3" in top-to-bottom order, not in ascending order, and
		// all start the same target screen.
		switch (v.getId()) {
		case R.id.rl_one:
			Intent intent1 = new Intent(QiShuInvalidCarActivity.this, InvalidCarActivity.class);
			intent1.putExtra("flag", "2");
			startActivity(intent1);
			break;
		case R.id.rl_two:
			Intent intent2 = new Intent(QiShuInvalidCarActivity.this, InvalidCarActivity.class);
			intent2.putExtra("flag", "4");
			startActivity(intent2);
			break;
		case R.id.rl_three:
			Intent intent3 = new Intent(QiShuInvalidCarActivity.this, InvalidCarActivity.class);
			intent3.putExtra("flag", "3");
			startActivity(intent3);
			break;
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Empty because this menu does no network work.
	 */
	@Override
	public void onNetChanged(boolean isNetConnect, boolean isWifiConnect) {
	}
}
