/*
 * A yes/no picker screen. Tapping either button returns that button's trimmed label as the "check"
 * extra with RESULT_OK and closes; the back arrow closes without setting a result.
 * ViewUtils.inject fills the fields and also binds the @OnClick methods.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 是否审核
 */
public class CheckActivity extends BaseActivity {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	@ViewInject(R.id.bt_yes)
	Button bt_yes;
	@ViewInject(R.id.bt_no)
	Button bt_no;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_check);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("是否审核");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@OnClick(R.id.bt_yes)
	public void getCheckYes(View v) {
		// The value returned is the displayed label text, not a code, so it follows whatever text
		// the layout gives the button.
		String yes = bt_yes.getText().toString().trim();
		Intent it = new Intent();
		it.putExtra("check", yes);
		setResult(RESULT_OK, it);
		finish();
	}

	@OnClick(R.id.bt_no)
	public void getCheckNo(View v) {
		String no = bt_no.getText().toString().trim();
		Intent it = new Intent();
		it.putExtra("check", no);
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

}
