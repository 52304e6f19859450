/*
 * Shows one dispatch notice passed in as a serialized ItemsBean, lists the fleets already
 * dispatched against it, and lets the user add another. initView fills the header from the bean
 * and starts two requests keyed by the user id and bean.ID: one for the amount still open for
 * dispatch, one for the fleet list. The add dialog picks a fleet through CheduiNameActivity, whose
 * answer arrives in onActivityResult. Confirming posts addPaiQianInfo, and on success initView
 * runs again so both requests reload.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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
import com.brameria.ebusinessplatform.main.adapter.PaiQianNoticeAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanBean;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.ForbidSildListView;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaiQianNoticeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private ItemsBean bean;
	private Button bt_add;
	private TextView tv_noticenum;
	private TextView tv_shouhuoren;
	private TextView tv_allvalume;
	private TextView tv_ways;
	private TextView tv_weituoren;
	private TextView tv_donevalume;
	private TextView tv_shipname;
	private TextView tv_liuxiang;
	private TextView tv_extravalume;
	private TextView tv_goodsname;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private TextView tv_workplace;
	private TextView tv_kepaiqianliang;
	private ForbidSildListView xListView;
	private PaiQianNoticeAdapter adapter;
	private TextView tv_cheduiname;
	private UserInfo userInfo;
	private Request request;
	/**
	 * Request code for picking a fleet in CheduiNameActivity; onActivityResult takes the team name
	 * and id only when it comes back with this code and RESULT_OK.
	 */
	private int RequestCode=1100;
	/**
	 * Request code for opening a fleet's detail page; any return with it reloads the open amount
	 * and the fleet list, whatever the result code.
	 */
	private int ReCode=1110;
	/**
	 * Id of the fleet last picked in the add dialog; it is set in onActivityResult and sent by
	 * addPaiQianInfo.
	 */
	private String teamId;
	/**
	 * Open amount from the last successful initTitleData reply; a reply without one leaves it
	 * unchanged.
	 */
	private Double remain_quantity;
	private CheckBox cb_checkbox_yes;
	private CheckBox cb_checkbox_no;
	/**
	 * Dispatch choice sent with a new entry: "1" when the yes box is ticked, "0" for no. Each
	 * opening of the add dialog resets it to "1".
	 */
	private String check="1";
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_paiqiannotice);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("派遣车队通知");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// Precondition: the starting intent must carry extras holding a serializable ItemsBean
		// under "bean", since every header field below is read from it.
		bean=(ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_noticenum=(TextView) findViewById(R.id.tv_noticenum);
		tv_shouhuoren=(TextView) findViewById(R.id.tv_shouhuoren);
		tv_allvalume=(TextView) findViewById(R.id.tv_allvalume);
		tv_ways =(TextView) findViewById(R.id.tv_ways);
		tv_weituoren =(TextView) findViewById(R.id.tv_weituoren);
		tv_donevalume =(TextView) findViewById(R.id.tv_donevalume);
		tv_shipname=(TextView) findViewById(R.id.tv_shipname);
		tv_liuxiang=(TextView) findViewById(R.id.tv_liuxiang);
		tv_extravalume =(TextView) findViewById(R.id.tv_extravalume);
		tv_goodsname =(TextView) findViewById(R.id.tv_goodsname);
		tv_starttime =(TextView) findViewById(R.id.tv_starttime);
		tv_endtime =(TextView) findViewById(R.id.tv_endtime);
		tv_workplace =(TextView) findViewById(R.id.tv_workplace);
		tv_kepaiqianliang=(TextView) findViewById(R.id.tv_kepaiqianliang);

		bt_add =(Button)findViewById(R.id.bt_add);
		bt_add.setOnClickListener(this);

		xListView=(ForbidSildListView) findViewById(R.id.xListView);
		xListView.setOnItemClickListener(this);
		adapter=new PaiQianNoticeAdapter(this);
		xListView.setAdapter(adapter);

		tv_noticenum.setText(bean.PACT_NO);
		tv_shouhuoren.setText(bean.HZ_NAME);
		tv_allvalume.setText(bean.QUANTITY+"");
		// TYPE "1" shows car and "2" shows train; any other value leaves the view's layout text.
		// TYPE must not be null, because equals is called on it.
		if (bean.TYPE.equals("1")) {
			tv_ways.setText("汽车");
		}else if (bean.TYPE.equals("2")) {
			tv_ways.setText("火车");
		}

		tv_weituoren.setText(bean.CONSIGNER_UNIT);
		tv_donevalume.setText(bean.TOTAL_LOAD_NUM+"");
		tv_shipname.setText(bean.BOAT_NAME);
		tv_liuxiang.setText(bean.LX);
		// Undelivered amount is the total less the delivered amount, e.g. QUANTITY 100 and
		// TOTAL_LOAD_NUM 30 show 70.
		tv_extravalume.setText((bean.QUANTITY-bean.TOTAL_LOAD_NUM)+"");
		tv_goodsname.setText(bean.GOODS_TYPE);
		tv_starttime.setText(bean.START_TIME);
		tv_endtime.setText(bean.END_TIME);
		tv_workplace.setText(bean.PILE);

		// Both loads start here and may finish in either order; each callback writes to different
		// views.
		initTitleData();
		initData();
	}
	/**
	 * Fetches the amount still open for dispatch on this notice and shows it; a reply without
	 * remain_quantity leaves the earlier text in place.
	 */
	private void initTitleData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request=RequestMaker.getInstance().initTitleData(userInfo.user.id,bean.ID);
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(ShuGangPlanBean.class), new OnCompleteListener<ShuGangPlanBean>(
				this) {
			@Override
			public void onSucess(ShuGangPlanBean result, String resultString) {
				dismissProgressDialog();
				if (result!= null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if(result.remain_quantity != null){
							remain_quantity=result.remain_quantity;
							tv_kepaiqianliang.setText(result.remain_quantity+"");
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
	/**
	 * Fetches the fleets already dispatched for this notice and hands the pager's items to the
	 * adapter; a reply with no pager leaves the list as it was.
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request=RequestMaker.getInstance().initCheDuiInfo(userInfo.user.id,bean.ID);
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(ShuGangPlanBean.class), new OnCompleteListener<ShuGangPlanBean>(
				this) {
			@Override
			public void onSucess(ShuGangPlanBean result, String resultString) {
				dismissProgressDialog();
				if (result!= null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							adapter.setItemList(result.pager.items);
							adapter.notifyDataSetChanged();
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
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_add:
			// A fresh dialog is built on every click, so the yes/no choice and the fleet name view
			// start over each time.
			final CustomDialog dialog = new CustomDialog(this,R.layout.dialog_add_paiqiannotice, R.style.CustomDialogTheme);
			cb_checkbox_yes =(CheckBox) dialog.findViewById(R.id.cb_checkbox_yes);
			cb_checkbox_yes.setChecked(true);
			check="1";
			cb_checkbox_no =(CheckBox) dialog.findViewById(R.id.cb_checkbox_no);
			// The two boxes act as a pair: each click forces its own box on and the other off, so
			// clicking an already ticked box keeps it ticked and check follows the ticked box.
			cb_checkbox_yes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cb_checkbox_yes.setChecked(true);
					cb_checkbox_no.setChecked(false);
					check="1";
				}
			});
			cb_checkbox_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cb_checkbox_yes.setChecked(false);
					cb_checkbox_no.setChecked(true);
					check="0";
				}
			});
			LinearLayout ll_cheduiname =(LinearLayout) dialog.findViewById(R.id.ll_cheduiname);
			ll_cheduiname.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TurnToActivityUtils.turnToNormalActivityForResult(PaiQianNoticeActivity.this, CheduiNameActivity.class, RequestCode, null);
				}
			});
			// Kept in a field so onActivityResult can write the picked team name into this
			// dialog's view after CheduiNameActivity returns.
			tv_cheduiname =(TextView) dialog.findViewById(R.id.tv_cheduiname);
			Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
            bt_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cheduiname =tv_cheduiname.getText().toString();
                    // The dialog stays open until a fleet name is shown; in this code that text is
                    // set only by onActivityResult, together with teamId.
                    if (StringUtil.isNullOrEmpty(cheduiname)) {
                        showToast("请选择车队");
                        tv_cheduiname.requestFocus();
                    }else{
                        dialog.dismiss();
                        addPaiQianInfo(check);
                    }
                }
            });
            Button bt_cancel =(Button) dialog.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts a new dispatch entry for this notice with the user id, the picked teamId, the notice
	 * ID, the notice's full QUANTITY as text, a constant "1", the user's tel_name, the current
	 * local time and the yes/no flag.
	 */
	private void addPaiQianInfo(String check) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// 24-hour pattern, so 2:05:09 PM is sent as 14:05:09 after the date.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		request=RequestMaker.getInstance().addPaiQianInfo(userInfo.user.id, teamId, bean.ID, bean.QUANTITY+"", "1", userInfo.user.tel_name, df.format(new Date()), check);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(
				this) {
			@Override
			public void onSucess(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result!= null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						showToast("添加成功");
						// Running initView again rebinds the views and fires both loads, so the
						// open amount and the fleet list show the new entry.
						initView();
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
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The clicked row's own bean, not the notice field, is passed to CheDuiDetailActivity.
		ItemsBean bean =(ItemsBean) parent.getAdapter().getItem(position);
		TurnToActivityUtils.turnToNormalActivityForResult(this, CheDuiDetailActivity.class, ReCode, bean);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The team name and id come back only on RESULT_OK; a cancelled pick keeps the earlier
		// choice.
		if (requestCode==RequestCode&&resultCode==RESULT_OK) {
			String teamName= data.getStringExtra("teamName");
			teamId= data.getStringExtra("teamId");
			tv_cheduiname.setText(teamName);
		}else if(requestCode==ReCode){
			initTitleData();
					initData();
		}
	}
}
