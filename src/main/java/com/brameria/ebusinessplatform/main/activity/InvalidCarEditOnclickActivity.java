/*
 * Shows one page of items loaded for the contract and flag passed in the intent, and lets the user
 * cancel or delay the checked ones. initView reads the extras, attaches an empty adapter and calls
 * initData, whose callback fills the adapter. Each ItemBean.isChecked flag on the adapter's list
 * is the selection, and getSelectedItem turns it into an id list when a dialog is confirmed.
 * cancelTaskInfo or delayTaskInfo then posts the ids, and on success returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.brameria.ebusinessplatform.main.adapter.InvalidCarEditOnclickAdapter;
import com.brameria.ebusinessplatform.main.bean.InvalidCarBean;
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.ForbidSildListView;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: InvalidCarEditOnclickActivity 
 * @Description: 失效车辆
 */
public class InvalidCarEditOnclickActivity extends BaseActivity implements OnClickListener {

	/**
	 * Filled by ViewUtils.inject in setContentLayout, so it is null before that call.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	/**
	 * Read from the "flag" extra and passed unchanged to getInvalidCarEdit.
	 */
	private String flag;
	private UserInfo userInfo;
	/**
	 * Item handed over by the caller; only its pact_no is used, as the query key in initData.
	 */
	private ItemBean bean;
	/**
	 * Rows shown by the adapter: replaced by the response list when offset is 1, appended to
	 * otherwise.
	 */
	private List<ItemBean> beans;
	/**
	 * Overwritten with the checked ids each time a dialog's confirm button is pressed.
	 */
	private ArrayList<String> selectedItemList = new ArrayList<String>();
	private ForbidSildListView xListView;
	private InvalidCarEditOnclickAdapter adapter;
	private Request request;

	/**
	 * Page number starting at 1; the request sends the row start as (offset - 1) * size, so page 1
	 * sends "0" and, with a size of 10, page 3 would send "20".
	 */
	private int offset = 1;// 开始页
	private int size = Constants.PAGESIZE;// 每页条数

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_invalidcareditonclick);
		// Must follow setContentView, because injection looks the annotated views up in the layout
		// just set.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("失效车辆");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.cb_checkbox).setOnClickListener(this);
		findViewById(R.id.bt_canceltask).setOnClickListener(this);
		findViewById(R.id.bt_delay).setOnClickListener(this);
		// getExtras() returns null when the intent carries no extras, so callers must always put
		// "bean" and "flag".
		bean = (ItemBean) getIntent().getExtras().getSerializable("bean");
		flag = getIntent().getExtras().getString("flag");

		xListView = (ForbidSildListView) findViewById(R.id.xListView);
		adapter = new InvalidCarEditOnclickAdapter(this);
		xListView.setAdapter(adapter);
		initData();
	}

	private void initData() {
		// Dismissed at the top of the callback, whatever the result.
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getInvalidCarEdit(userInfo.user.id, flag, bean.pact_no, (offset - 1)
				* size + "", size + "");
		getNetWorkDate(request, new SubBaseParser<InvalidCarBean>(InvalidCarBean.class),
				new OnCompleteListener<InvalidCarBean>(this) {
					@Override
					public void onSucess(InvalidCarBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// A missing pager leaves the current list untouched and only shows
								// a toast.
								if (result.pager != null) {

									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}

									adapter.setItemList(beans);
									adapter.notifyDataSetChanged();
								} else {
									showToast("暂无更多数据");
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
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.cb_checkbox:
			// Select-all sets every loaded item to the box's new state in two places: the
			// isChecked flags that getSelectedItem reads, and the adapter's per-position map. Both
			// are set so they agree, and pressing it again clears them.
			List<ItemBean> list = adapter.getItemList();
			if (list != null) {
				// The cast to CheckBox holds because only the select-all box has this id.
				for (ItemBean bean : adapter.getItemList()) {
					bean.isChecked = ((CheckBox) v).isChecked();
				}
			}
			// Keys are adapter positions 0 to getCount() - 1, so rows loaded later start with no
			// map entry.
			for (int i = 0; i < adapter.getCount(); i++) {
				adapter.getIsSelected().put(i, ((CheckBox) v).isChecked());
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.bt_canceltask:
			// A new dialog is built on each tap, so confirm and cancel handlers never see an older
			// dialog.
			final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_exchange_message,
					R.style.CustomDialogTheme);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
			TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
			tv_btn_title.setText("温馨提示");
			message.setText("是否确定取消任务?");
			bt_confrim.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedItemList = getSelectedItem();
					// With nothing checked, the dialog stays open and only a toast is shown.
					if (selectedItemList.size() == 0) {
						showToast("请选择任务");
					} else {
						dialog.dismiss();
						cancelTaskInfo(selectedItemList);
					}
				}
			});
			Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
			bt_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		case R.id.bt_delay:
			final CustomDialog delayDialog = new CustomDialog(this, R.layout.dialog_exchange_message,
					R.style.CustomDialogTheme);
			TextView delayMessage = (TextView) delayDialog.findViewById(R.id.message);
			Button delayConfirm = (Button) delayDialog.findViewById(R.id.bt_confrim);
			TextView delayTitle = (TextView) delayDialog.findViewById(R.id.tv_btn_title);
			delayTitle.setText("温馨提示");
			delayMessage.setText("是否确定延期？（延长期限为一天）");
			delayConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedItemList = getSelectedItem();
					if (selectedItemList.size() == 0) {
						showToast("请选择任务");
					} else {
						delayDialog.dismiss();
						delayTaskInfo(selectedItemList);
					}
				}
			});
			Button delayCancel = (Button) delayDialog.findViewById(R.id.bt_cancel);
			delayCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delayDialog.dismiss();
				}
			});
			delayDialog.show();
			break;
		default:
			break;
		}

	}

	/**
	 * Collects the ids of checked items in list order, or an empty list when the adapter has no
	 * list yet, so callers can test size() safely.
	 */
	private ArrayList<String> getSelectedItem() {
		ArrayList<String> idList = new ArrayList<String>();
		List<ItemBean> list = adapter.getItemList();
		if (list != null) {
			for (ItemBean bean : adapter.getItemList()) {
				if (bean.isChecked) {
					idList.add(bean.id);
				}
			}

		}
		return idList;
	}

	/**
	 * Posts the ids under the "cancleCars" action, serialized with ArrayList.toString: ids "12"
	 * and "15" are sent as "[12, 15]".
	 */
	private void cancelTaskInfo(ArrayList<String> selectedItemList) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().cancelTaskInfo(userInfo.user.id, "cancleCars",
				selectedItemList.toString());
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("取消成功");
								// Set before finish() so the calling activity receives RESULT_OK
								// and can reload.
								setResult(Activity.RESULT_OK);
								finish();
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
	 * Same flow as cancelTaskInfo, but under the "xushiCars" action and with a different success
	 * toast.
	 */
	private void delayTaskInfo(ArrayList<String> selectedItemList) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().delayTaskInfo(userInfo.user.id, "xushiCars",
				selectedItemList.toString());
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(this) {

					@Override
					public void onSucess(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("延期成功");
								setResult(Activity.RESULT_OK);
								finish();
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
