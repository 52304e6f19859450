/*
 * Shows one message handed over by the list screen, then tells the server it has been read.
 * initView reads the MsgListBean from the "bean" intent extra and fills the title, time and
 * content views from it. It then calls checkRead, which sends the logged-in user's id with the
 * message id. The reply only drives a toast. initView depends on setContentLayout having run
 * first, because the title bar is injected there.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_detail_title, tv_detail_time, tv_content;
	private UserInfo userInfo;
	private Request request;
	private MsgListBean bean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_msgdetail);
		// Injection must come after setContentView so the @ViewInject title bar can be found in
		// the inflated layout.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("消息详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);

		// Expects a Serializable MsgListBean under the key "bean", as MsgListActivity puts it; the
		// same object supplies the id that checkRead sends.
		bean = (MsgListBean) getIntent().getExtras().getSerializable("bean");
		tv_detail_title = (TextView) findViewById(R.id.tv_detail_title);
		tv_detail_time = (TextView) findViewById(R.id.tv_detail_time);
		tv_content = (TextView) findViewById(R.id.tv_content);

		tv_detail_title.setText(bean.title);
		tv_detail_time.setText(bean.cretime);
		tv_content.setText(bean.content);
		checkRead();
	}

	/**
	 * 标记为已读
	 */
	private void checkRead() {
		// The progress dialog stays up until onSucess dismisses it.
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().checkRead(userInfo.user.id,bean.id);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(
				SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(MsgDetailActivity.this) {
					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						// Three outcomes: errCode equal to ERROR_CODE_OK shows "已读", any other
						// code shows the server's msg, and a null result shows the generic
						// server_error string.
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("已读");
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		}
	}

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isWifiConnect) {

	}

}
