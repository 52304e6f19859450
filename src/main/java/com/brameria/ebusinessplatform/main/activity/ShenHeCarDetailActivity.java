/*
 * Shows one vehicle review item, passed in the launching intent as the Serializable "bean" extra,
 * and lets the reviewer approve or reject it. Each button first opens a confirmation dialog, and
 * only that dialog's confirm button calls agreeShenHe or rejectShenHe. Those two send the same
 * review request and differ only in the status code sent with the item's id. A successful reply
 * sets RESULT_OK and closes the screen, so a caller that started it for a result can reload its
 * own list.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShenHeCarDetailActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private TextView tv_hetonghao;
	private TextView tv_carnum;
	private TextView tv_sheepname;
	private TextView tv_goodsname;
	private TextView tv_workplace;
	private TextView tv_cheduiname;
	private TextView tv_youxiaotime;
	/**
	 * The item under review; every label and both requests read from it, so initView must fill it
	 * before any button can act.
	 */
	private ItemsBean bean;
	private Button bt_reject;
	private Button bt_agree;
	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shenhecardetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车辆详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// Read before the labels are filled, because each setText below dereferences it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_carnum = (TextView) findViewById(R.id.tv_carnum);
		tv_sheepname = (TextView) findViewById(R.id.tv_sheepname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_workplace = (TextView) findViewById(R.id.tv_workplace);
		tv_cheduiname = (TextView) findViewById(R.id.tv_cheduiname);
		tv_youxiaotime = (TextView) findViewById(R.id.tv_youxiaotime);
		bt_reject = (Button) findViewById(R.id.bt_reject);
		bt_reject.setOnClickListener(this);
		bt_agree = (Button) findViewById(R.id.bt_agree);		
		bt_agree.setOnClickListener(this);
		// Each label shows the item's field unchanged, with no formatting of the contract number,
		// plate, vessel, goods, pile, customer or validity time.
		tv_hetonghao.setText(bean.pact_no);
		tv_carnum.setText(bean.carno);
		tv_sheepname.setText(bean.boat_name);
		tv_goodsname.setText(bean.goods_type);
		tv_workplace.setText(bean.pile);
		tv_cheduiname.setText(bean.customer_name);
		tv_youxiaotime.setText(bean.validtime);
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.rl_left:
			finish();
			break;
		case R.id.bt_reject:// 拒绝审核
			// Both dialogs use the same layout and differ only in their title and message. Confirm
			// dismisses the dialog before starting the request, and cancel just dismisses it.
			final CustomDialog dialogreject = new CustomDialog(ShenHeCarDetailActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView message = (TextView) dialogreject.findViewById(R.id.message);
			Button bt_confrim = (Button) dialogreject.findViewById(R.id.bt_confrim);
			TextView tv_btn_title = (TextView) dialogreject.findViewById(R.id.tv_btn_title);
			tv_btn_title.setText("温馨提示");
			message.setText("不允许车辆通过审核?");
			bt_confrim.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogreject.dismiss();
					rejectShenHe();
				}
			});
			Button bt_cancel = (Button) dialogreject.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogreject.dismiss();
				}
			});
			dialogreject.show();
			break;
		case R.id.bt_agree:// 同意审核
			final CustomDialog dialogagree = new CustomDialog(ShenHeCarDetailActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView agreeMessage = (TextView) dialogagree.findViewById(R.id.message);
			Button agreeConfirm = (Button) dialogagree.findViewById(R.id.bt_confrim);
			TextView agreeTitle = (TextView) dialogagree.findViewById(R.id.tv_btn_title);
			agreeTitle.setText("温馨提示");
			agreeMessage.setText("允许车辆通过审核?");
			agreeConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogagree.dismiss();
					agreeShenHe();
				}
			});
			Button agreeCancel = (Button) dialogagree.findViewById(R.id.bt_cancel);
			agreeCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialogagree.dismiss();
				}
			});
			dialogagree.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the rejection for the current item and reads the user again from the application
	 * object at each call.
	 */
	private void rejectShenHe() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		String id = bean.id;
		// The id is wrapped in brackets to form a one-element list string, so id 57 becomes
		// "[57]". Status "2" is what separates this request from agreeShenHe, which sends "1".
		Request request = RequestMaker.getInstance().ShenHeCar(userInfo.user.id, "2", "[" + id + "]");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(ShenHeCarDetailActivity.this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						// The progress dialog is closed first, before any toast or finish.
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("拒绝成功");
								// RESULT_OK tells the launching screen the item changed;
								// ShenHeCarEditActivity reacts by reloading page 1.
								ShenHeCarDetailActivity.this.setResult(RESULT_OK);
								ShenHeCarDetailActivity.this.finish();
							} else {
								// On a server-reported error the message is shown and the screen
								// stays open, so the reviewer can try again.
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}
					}

				});
	}
	
	/**
	 * Same flow as rejectShenHe, but it approves the item and uses its own success toast.
	 */
	private void agreeShenHe() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		String id = bean.id;
		// Status "1" marks approval, and the id is sent in the same one-element "[id]" form, for
		// example "[57]".
		Request request = RequestMaker.getInstance().ShenHeCar(userInfo.user.id, "1", "[" + id + "]");
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(ShenHeCarDetailActivity.this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("通过成功");
								ShenHeCarDetailActivity.this.setResult(RESULT_OK);
								ShenHeCarDetailActivity.this.finish();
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
