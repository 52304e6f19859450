/*
 * Edits one remark field of a plan record and saves it to the server. newInstance is the entry
 * point: it packs the field key, record id and current text into extras and starts this screen for
 * a result. initView reads those extras back and titles the screen by the key. The save button
 * sends the edited text, and only a successful reply sets RESULT_OK and closes the screen, which
 * tells the caller to reload.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanDetail;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShuGangPlanUpdateMarkActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private EditText content;
	/**
	 * One of "remark1", "remark2" or "remark3" as sent by the detail screen. It is passed
	 * unchanged to the server as the field to update.
	 */
	private String key;
	private String reqId;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shugangplan_addmark);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("疏港作业计划详情");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightText("保存");
		findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
		mTitleBar.setRightVisible(View.VISIBLE);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.rl_right).setOnClickListener(this);
		content = (EditText) findViewById(R.id.et);
		key = getIntent().getExtras().getString("key");
		// Any other key keeps the generic title set above.
		if(key.equals("remark1")){
			mTitleBar.setTitle("备注1");
		}else if(key.equals("remark2")){
			mTitleBar.setTitle("备注2");
		}else if(key.equals("remark3")){
			mTitleBar.setTitle("备注3");
		}
		reqId = getIntent().getExtras().getString("reqId");
		// Pre-fills the editor with the remark's current text. A null value leaves the field
		// empty.
		content.setText(getIntent().getExtras().getString("content"));
	}
	
	/**
	 * The extra names written here must match the ones initView reads.
	 */
	public static void newInstance(Activity activity,String key, String reqId,int reqcode,String content){
		Intent intent = new Intent(activity, ShuGangPlanUpdateMarkActivity.class);
		intent.putExtra("key", key);
		intent.putExtra("reqId", reqId);
		intent.putExtra("content", content);
		activity.startActivityForResult(intent, reqcode);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.rl_right:
			requestUpdateMark();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

	public void requestUpdateMark() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// The text is sent as typed. An empty field is sent as an empty string.
		Request request = RequestMaker.getInstance().updateShugangPlanMark(userInfo.user.id, reqId,key,content.getText().toString());
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanDetail>(ShuGangPlanDetail.class),
				new OnCompleteListener<ShuGangPlanDetail>(this) {

					@Override
					public void onSucess(ShuGangPlanDetail result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// Returns the launching intent as result data. The caller only
								// looks at the result code.
								setResult(RESULT_OK, getIntent());
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
					
					@Override
					public void codeError(ShuGangPlanDetail result) {
						// Error replies reach this callback instead of onSucess, so the progress
						// dialog is dismissed here too.
						super.codeError(result);
						dismissProgressDialog();
					}
		});
	}

}
