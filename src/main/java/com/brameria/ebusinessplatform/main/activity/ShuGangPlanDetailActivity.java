/*
 * Shows the details of one plan item that arrives as a serializable "bean" extra. It fills the
 * views from that copy first, then asks the server for the current record by bean.ID and redraws
 * from the reply. Tapping any of the three remark rows opens ShuGangPlanUpdateMarkActivity for a
 * result. When that returns RESULT_OK, the detail is fetched again, so the edited remark appears.
 * The dispatch button is hidden for users whose permissions string is "4" and otherwise opens
 * PaiQianNoticeActivity with the current bean.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanDetail;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShuGangPlanDetailActivity extends BaseActivity implements OnClickListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * Starts as the intent copy and is replaced by the server's copy after each successful detail
	 * request. Remark edits and dispatch always use whichever copy is current.
	 */
	private ItemsBean bean;
	private TextView tv_hetonghao,tv_sheepname,tv_goodsname,tv_shouhuoren,tv_weituoren,tv_workplace,
							tv_allvolume,tv_workedvolume,tv_extravolume,tv_starttime,tv_endtime,tv_remark1,tv_remark2,tv_remark3;
	private Button bt_zhipai;
	private String permissions;
	/**
	 * Request code passed to the remark editor. onActivityResult does not check it, so any child
	 * returning RESULT_OK triggers a reload.
	 */
	public static final int REQCODE = 17;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shugangplandetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("疏港作业计划详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_sheepname = (TextView) findViewById(R.id.tv_sheepname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_shouhuoren = (TextView) findViewById(R.id.tv_shouhuoren);
		tv_weituoren = (TextView) findViewById(R.id.tv_weituoren);
		tv_workplace = (TextView) findViewById(R.id.tv_workplace);
		tv_allvolume = (TextView) findViewById(R.id.tv_allvolume);
		tv_workedvolume = (TextView) findViewById(R.id.tv_workedvolume);
		tv_extravolume = (TextView) findViewById(R.id.tv_extravolume);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		bt_zhipai = (Button) findViewById(R.id.bt_zhipai);
		tv_remark1 = (TextView) findViewById(R.id.tv_remark1);
		tv_remark2 = (TextView) findViewById(R.id.tv_remark2);
		tv_remark3 = (TextView) findViewById(R.id.tv_remark3);
		findViewById(R.id.ll_remark1).setOnClickListener(this);
		findViewById(R.id.ll_remark2).setOnClickListener(this);
		findViewById(R.id.ll_remark3).setOnClickListener(this);
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// The whole permissions string is compared, so only the exact value "4" hides the button.
		permissions = userInfo.permissions;
		if(permissions.equals("4")){
			// No click listener is attached in this branch, so the bt_zhipai case in onClick
			// cannot fire for these users.
			bt_zhipai.setVisibility(View.GONE);
		}else{
			bt_zhipai.setVisibility(View.VISIBLE);
			bt_zhipai.setOnClickListener(this);
		}
		// Fields are shown from the intent data at once, so the screen is filled while the detail
		// request below is still running.
		setData();
		requestDetial();
	}
	
	private void setData(){
		tv_hetonghao.setText(bean.PACT_NO);
		tv_sheepname.setText(bean.BOAT_NAME);
		tv_goodsname.setText(bean.GOODS_TYPE);
		tv_shouhuoren.setText(bean.HZ_NAME);
		tv_weituoren.setText(bean.CONSIGNER_UNIT);
		tv_workplace.setText(bean.PILE);
		tv_allvolume.setText(""+bean.QUANTITY);
		tv_workedvolume.setText(""+bean.TOTAL_LOAD_NUM);
		// The remaining volume is derived, not read: QUANTITY 100 and TOTAL_LOAD_NUM 35 would
		// display "65".
		tv_extravolume.setText((bean.QUANTITY-bean.TOTAL_LOAD_NUM)+"");
		tv_starttime.setText(bean.START_TIME);
		tv_endtime.setText(bean.END_TIME);
		tv_remark1.setText(bean.REMARK1);
		tv_remark2.setText(bean.REMARK2);
		tv_remark3.setText(bean.REMARK3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.ll_remark1:
			// Each row passes its field key, the record id and the current text, so the editor
			// opens pre-filled with that remark.
			ShuGangPlanUpdateMarkActivity.newInstance(this, "remark1", bean.ID, REQCODE,bean.REMARK1);
			break;
		case R.id.ll_remark2:
			ShuGangPlanUpdateMarkActivity.newInstance(this, "remark2", bean.ID, REQCODE,bean.REMARK2);
			break;
		case R.id.ll_remark3:
			ShuGangPlanUpdateMarkActivity.newInstance(this, "remark3", bean.ID, REQCODE,bean.REMARK3);
			break;
		case R.id.bt_zhipai:
			// Dispatch is allowed only when IS_SMALL_PACT_NO is exactly "Y", which must be
			// non-null.
			if(bean.IS_SMALL_PACT_NO.equals("Y")){
				TurnToActivityUtils.turnToNormalActivity(this, PaiQianNoticeActivity.class, bean);
			}else{
				Toast.makeText(this, "不可指派车队", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only success reloads. Backing out of the editor leaves the screen unchanged.
		if(resultCode == RESULT_OK){
			requestDetial();
		}
	}
	
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

	public void requestDetial() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// Fetches the current record by the id of whichever bean is held now.
		Request request = RequestMaker.getInstance().initTitleData(userInfo.user.id,bean.ID);
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanDetail>(ShuGangPlanDetail.class),
				new OnCompleteListener<ShuGangPlanDetail>(this) {

					@Override
					public void onSucess(ShuGangPlanDetail result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// A successful reply without a carload leaves the previous data on
								// screen.
								if(result.carload != null){
									bean = result.carload;
									setData();
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}
		});
	}

}
