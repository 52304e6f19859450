/*
 * Shows the message tab, where one request fetches unread counts for the sys, team and shCar
 * message groups. Each count drives a badge and gates a row click. initData fills the badges and
 * stores the counts in sysCount, teamCount and shCarCount. The click handlers read those fields,
 * so a row opens its list only after a non-zero count has arrived. Every list opens for a result
 * with RequestCode.
 */
package com.brameria.ebusinessplatform.main.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.MsgCheDuiListActivity;
import com.brameria.ebusinessplatform.main.activity.MsgCheckListActivity;
import com.brameria.ebusinessplatform.main.activity.MsgListActivity;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;
import com.brameria.ebusinessplatform.manager.BaseHolder;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class InfoUI extends BaseHolder {
	/**
	 * All three rows open their lists with this same request code.
	 */
	public static int RequestCode = 202;
	@ViewInject(R.id.rl_system)
	RelativeLayout rl_system;

	@ViewInject(R.id.rl_chedui)
	RelativeLayout rl_chedui;

	@ViewInject(R.id.rl_check)
	RelativeLayout rl_check;

	@ViewInject(R.id.num_system)
	TextView num_system;
	@ViewInject(R.id.num_chedui)
	TextView num_chedui;
	@ViewInject(R.id.num_check)
	TextView num_check;

	private Request request;
	private UserInfo userInfo;
	/**
	 * Counts stay null until a response sets them; null and "0" are both treated as nothing
	 * unread.
	 */
	private String sysCount, teamCount, shCarCount;

	public InfoUI(Activity ct) {
		super(ct);
	}

	@Override
	public View createView() {
		View view = View.inflate(act, R.layout.main_info, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initView() {
		initData();
	}

	@Override
	public void onResume() {

		mMainTitleBar.setTitle("消息");
		mMainTitleBar.setLeftVisible(View.GONE);
		mMainTitleBar.setRightVisible(View.GONE);
		mMainTitleBar.setVisibility(View.VISIBLE);
		super.onResume();
	}

	public void initData() {
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Expects a stored user, since user.id goes into the request.
		request = RequestMaker.getInstance().initSystemMsg(userInfo.user.id);
		mAct.getNetWorkDate(request, new SubBaseParser<MsgListBean>(MsgListBean.class),
				new OnCompleteListener<MsgListBean>(getActivity()) {
					@Override
					public void onSucess(MsgListBean result, String resultString) {
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {

								// A group is updated only when both its list and its count are
								// present; otherwise its field and badge keep their earlier state.
								if (result.sysLlist != null && result.sysCount != null) {
									sysCount = result.sysCount;
									// Counts are compared as text, so only the exact string "0"
									// hides the badge; "3" shows it with that text.
									if (!result.sysCount.equals("0")) {
										num_system.setVisibility(View.VISIBLE);
										num_system.setText(result.sysCount);
									} else {
										num_system.setVisibility(View.GONE);
									}
								}

								if (result.teamLlist != null && result.teamCount != null) {
									teamCount = result.teamCount;
									if (!result.teamCount.equals("0")) {
										num_chedui.setVisibility(View.VISIBLE);
										num_chedui.setText(result.teamCount);
									} else {
										num_chedui.setVisibility(View.GONE);
									}
								}

								if (result.shCarList != null && result.shCarCount != null) {
									shCarCount = result.shCarCount;
									if (!result.shCarCount.equals("0")) {
										num_check.setVisibility(View.VISIBLE);
										num_check.setText(result.shCarCount);
									} else {
										num_check.setVisibility(View.GONE);
									}
								}

							} else {
								// A non-OK errCode shows the server's msg and leaves all counts
								// and badges as they were.
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}

					}

					@Override
					public void onCompleted(DataHull<MsgListBean> result) {

						super.onCompleted(result);
					}
				});
	}

	@OnClick(R.id.rl_system)
	public void turnToSystemMsgList(View v) {
		// Null means no response has set a count yet; in both cases a toast is shown instead of
		// opening the list.
		if (sysCount == null || sysCount.equals("0")) {
			showToast("没有未读的系统消息");
		} else {
			UIManager.turnToActForresult(getActivity(), MsgListActivity.class, RequestCode, null);
		}
	}

	@OnClick(R.id.rl_chedui)
	public void turnToCheDuiMsgList(View v) {
		// Same rule as the system row, using teamCount.
		if (teamCount == null || teamCount.equals("0")) {
			showToast("没有未读的车队消息");
		} else {
			UIManager.turnToActForresult(getActivity(), MsgCheDuiListActivity.class, RequestCode, null);
		}

	}

	@OnClick(R.id.rl_check)
	public void turnToCheckMsgList(View v) {
		if (shCarCount == null || shCarCount.equals("0")) {
			showToast("没有未读的车辆审核消息");
		} else {
			UIManager.turnToActForresult(getActivity(), MsgCheckListActivity.class, RequestCode, null);
		}

	}

}
