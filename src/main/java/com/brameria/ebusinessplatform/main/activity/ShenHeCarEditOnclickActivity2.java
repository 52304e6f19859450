/*
 * Shows the cars of one contract in a checkable list, lets the user approve or reject the checked
 * ones, and returns to the caller on success. It runs the same flow as the first activity:
 * initView reads the extras, initData fills the adapter, and confirm dialogs feed getSelectedItem
 * into agreeShenHe or rejectShenHe. It differs in three ways. The "flag" extra is read once into a
 * field. It uses ShenHeCarEditOnclickAdapter2. Select-all also writes that adapter's class-level
 * position map as well as each ItemsBean.isChecked. Submission reads only isChecked.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.brameria.ebusinessplatform.main.adapter.ShenHeCarEditOnclickAdapter2;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShenHeCarBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.ForbidSildListView;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ShenHeCarEditOnclickActivity2 extends BaseActivity implements OnClickListener{

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * List handed to the adapter; the first page replaces it and later pages would be appended to
	 * it.
	 */
	private List<ItemsBean> beans;
	/**
	 * Contract item passed in by the caller; only its pact_no is used, as the contract filter of
	 * the load request.
	 */
	private ItemsBean bean;
	private UserInfo userInfo;
	private Request request;
	/**
	 * 1-based page number; the request offset is (offset - 1) * size, so page 1 asks from "0" and,
	 * with a page size of 10, page 2 would ask from "10".
	 */
	private int offset = 1;
	private ForbidSildListView xListView;
	private ShenHeCarEditOnclickAdapter2 adapter;
	private int size = Constants.PAGESIZE;
	/**
	 * Phase filter taken from the "flag" extra in initView and passed as is to the load request.
	 */
	private String flag;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shenhecareditonclick);
		// Injection fills mTitleBar by looking up its id in the layout, so it has to run after
		// setContentView.
		ViewUtils.inject(this);
	}
	
	@SuppressLint("NewApi") @Override
	public void initView() {
		mTitleBar.setTitle("车辆审核");
		mTitleBar.setLeftBg(R.drawable.back);
		// This activity is the single listener for back, select-all, reject and agree; onClick
		// tells them apart by view id.
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.cb_checkbox).setOnClickListener(this);
		findViewById(R.id.bt_reject).setOnClickListener(this);
		findViewById(R.id.bt_agree).setOnClickListener(this);
		
		// The starting Intent must carry extras holding a Serializable ItemsBean under "bean", or
		// getExtras() or bean.pact_no fails here or in initData.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		// Read before initData runs, since the request built there uses it.
		flag=getIntent().getExtras().getString("flag");
		xListView=(ForbidSildListView) findViewById(R.id.xListView); 
		adapter = new ShenHeCarEditOnclickAdapter2(this);
		// The adapter is attached empty before initData so the response callback only has to give
		// it a list and redraw.
		xListView.setAdapter(adapter);
		initData();
	}

	
	private void initData() {
		// Every branch of onSucess dismisses this dialog before anything else.
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initShenHeCarEdit(userInfo.user.id,flag, (offset - 1) * size + "", size + "",bean.pact_no);
		getNetWorkDate(request,new SubBaseParser<ShenHeCarBean>(ShenHeCarBean.class),new OnCompleteListener<ShenHeCarBean>(ShenHeCarEditOnclickActivity2.this) {
			@Override
			public void onSucess(ShenHeCarBean result, String resultString) {
				dismissProgressDialog();
				// A null result, e.g. from a body the parser could not read, is reported as a
				// server error.
				if (result == null) {
					showToast(getString(R.string.server_error));
				} else {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						// With no pager the current list stays as it is and only a toast is shown.
						if (result.pager != null) {
							if (offset == 1) {
								beans = result.pager.items;
							} else {
								beans.addAll(result.pager.items);
							}
							adapter.setItemList(beans);
							adapter.notifyDataSetChanged();
						}else {
							showToast("暂无更多数据");
						}
					}else {
						showToast(result.msg);
					}
				}
			}
		});
	}
	
	

	/**
	 * Replaced by a fresh list from getSelectedItem on each confirm press.
	 */
	private ArrayList<String> selectedItemList=new ArrayList<String>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		// Select-all sets every row's isChecked to the box's new state, so pressing it again
		// clears the selection.
		case R.id.cb_checkbox:
			List<ItemsBean> list = adapter.getItemList();
			if (list != null) {
				for (ItemsBean bean : adapter.getItemList()) {
					bean.isChecked = ((CheckBox) v).isChecked();
				}
			}
			// The same state goes to positions 0 to getCount()-1 in the adapter's class-level
			// selection map, which is keyed by row position rather than id. Submission still reads
			// isChecked.
			for (int i = 0; i < adapter.getCount(); i++) {
				ShenHeCarEditOnclickAdapter2.getIsSelected().put(i, ((CheckBox) v).isChecked());
			}
			// Redraws the rows after both the beans and the position map have been updated.
			adapter.notifyDataSetChanged();
			break;
		case R.id.bt_reject:
			final CustomDialog dialog_reject = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView rejectMessage = (TextView) dialog_reject.findViewById(R.id.message);
			Button rejectConfirm = (Button) dialog_reject.findViewById(R.id.bt_confrim);
			TextView tv_btn_title = (TextView) dialog_reject.findViewById(R.id.tv_btn_title);
			tv_btn_title.setText("温馨提示");
			rejectMessage.setText("不允许车辆通过审核?");
			rejectConfirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checked rows are read when confirm is pressed; with none checked the
					// dialog stays open and a toast asks for a car.
					selectedItemList = getSelectedItem();
					if (selectedItemList.size() == 0) {
						showToast("请选择车辆");
					} else {
						dialog_reject.dismiss();
						rejectShenHe(selectedItemList);
					}
				}
			});
			Button rejectCancel = (Button) dialog_reject.findViewById(R.id.bt_cancel);
			rejectCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_reject.dismiss();
				}
			});
			dialog_reject.show();
			break;
		case R.id.bt_agree:
			final CustomDialog dialog_agree = new CustomDialog(this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
			TextView message = (TextView) dialog_agree.findViewById(R.id.message);
			Button bt_confrim = (Button) dialog_agree.findViewById(R.id.bt_confrim);
			TextView agreeTitle = (TextView) dialog_agree.findViewById(R.id.tv_btn_title);
			agreeTitle.setText("温馨提示");
			message.setText("允许车辆通过审核?");
			bt_confrim.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedItemList = getSelectedItem();
					if (selectedItemList.size() == 0) {
						showToast("请选择车辆");
					} else {
						dialog_agree.dismiss();
						agreeShenHe(selectedItemList);
					}
				}
			});
			Button bt_cancel = (Button) dialog_agree.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_agree.dismiss();
				}
			});
			dialog_agree.show();
			break;
		default:
			break;
		}
	}

	
	
	

	/**
	 * Collects the ids of rows whose isChecked is true, in list order; it returns an empty list,
	 * not null, when the adapter has no list or nothing is checked.
	 */
	private ArrayList<String> getSelectedItem() {
		ArrayList<String> idList = new ArrayList<String>();
		List<ItemsBean> list = adapter.getItemList();
		if(list != null){
			for (ItemsBean bean : adapter.getItemList()) {
				if (bean.isChecked) {
					idList.add(bean.id);
				}
			}
		}
		return idList;
	}



	/**
	 * Sends the ids with action "2"; on success the caller gets RESULT_OK and this screen closes,
	 * on failure it stays open with the server's message.
	 */
	private void rejectShenHe(ArrayList<String> idList) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The ids go as the list's toString form, so ids "7" and "9" are sent as "[7, 9]".
		Request request = RequestMaker.getInstance().ShenHeCar(userInfo.user.id,"2",idList.toString());
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),new OnCompleteListener<SubBaseResponse>(ShenHeCarEditOnclickActivity2.this) {
			@Override
			public void onSucess(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					showToast(getString(R.string.server_error));
				} else {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						showToast("拒绝成功");
						// Lets a caller that started this screen for a result know that the
						// submission succeeded.
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(result.msg);
					}
				}
			}
		});
		
		
	}
	
	/**
	 * Same flow as rejectShenHe but with action "1" and a different success toast.
	 */
	private void agreeShenHe(ArrayList<String> idList) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().ShenHeCar(userInfo.user.id,"1",idList.toString());
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),new OnCompleteListener<SubBaseResponse>(ShenHeCarEditOnclickActivity2.this) {
			@Override
			public void onSucess(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					showToast(getString(R.string.server_error));
				} else {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						showToast("通过成功");
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(result.msg);
					}
				}
			}
		});
		
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

}
