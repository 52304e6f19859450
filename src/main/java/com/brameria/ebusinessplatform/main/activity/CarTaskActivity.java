/*
 * Shows one fleet task, passed in as a serialized ItemsBean under "bean". Below it are two tabs of
 * the task's vehicles, audited and unaudited, each a MyCarTaskFragment stacked in fl_content with
 * one hidden. initView fills the task fields and fires two count requests, initData and initData2.
 * Their callbacks write the totals into the tab labels and keep the returned carteamtask ids in id
 * and id2. initView then rebuilds both fragments. The add button hands the bean and both ids to
 * SearchCarNum for a result, and a RESULT_OK reply reruns initView to reload everything. The
 * search button checks a plate number in a dialog before opening SearchCarTaskActivity.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.brameria.ebusinessplatform.main.bean.FleetBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.fragment.MyCarTaskFragment;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.VerifyCheck;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 汽车任务
 * 
 */
public class CarTaskActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Filled by ViewUtils.inject in setContentLayout, before initView uses it.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	/**
	 * 合同编号，船名，货物名称，作业地点，开始时间，结束时间，计划量，已工作量，状态，剩余可下货量
	 */
	private TextView tv_hetonghao;
	private TextView tv_sheepname;
	private TextView tv_goodsname;
	private TextView tv_zuoyeplace;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private TextView tv_planvolume;
	private TextView tv_workedvolume;
	private TextView tv_status;
	private TextView tv_hetongleft;

	/**
	 * 单选按钮组
	 */
	private RadioGroup radioGroup;
	/**
	 * 已审核,未审核单选按钮
	 */
	private RadioButton rb_checked, rb_unchecked;
	/**
	 * Underline bars under the two tabs; onCheckedChanged gives the selected tab's bar title_color
	 * and the other white.
	 */
	private View view_1;
	private View view_2;

	/**
	 * 已审核 fragment,未审核 fragment
	 */
	private MyCarTaskFragment CheckedFragment, unCheckFragment;
	/**
	 * Reassigned for each transaction, because a committed FragmentTransaction cannot be committed
	 * again.
	 */
	private FragmentTransaction ft;

	private Button bt_shanchu;
	/**
	 * 查询
	 */
	private Button bt_search;
	/**
	 * 添加
	 */
	private Button bt_add;

	/**
	 * 请求
	 */
	private Request request;
	/**
	 * ItemsBean :任务信息
	 */
	private ItemsBean bean;

	/**
	 * carteamtask id from the audited response; it stays null until that response arrives with a
	 * carteamtask, and is sent to SearchCarNum as "id".
	 */
	private String id;
	/**
	 * Same for the unaudited response, sent as "id2".
	 */
	private String id2;

	/**
	 * 页码，大小，请求码
	 */
	private int offset = 1;
	/**
	 * Only the first page is requested: with offset 1 the start index sent is (1 - 1) * size = 0,
	 * and the count is size.
	 */
	private int size = Constants.PAGESIZE;
	/**
	 * Request code for SearchCarNum; onActivityResult reloads only when this code comes back with
	 * RESULT_OK.
	 */
	private int RequestCode = 111;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cartask);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("汽车任务");
		mTitleBar.setLeftBg(R.drawable.back);

		findViewById(R.id.rl_left).setOnClickListener(this);

		// The intent must carry a non-null ItemsBean under "bean"; both requests, both fragments
		// and the add and search actions read it.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");

		tv_hetonghao = (TextView) findViewById(R.id.tv_hetonghao);
		tv_sheepname = (TextView) findViewById(R.id.tv_sheepname);
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_zuoyeplace = (TextView) findViewById(R.id.tv_zuoyeplace);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_planvolume = (TextView) findViewById(R.id.tv_planvolume);
		tv_workedvolume = (TextView) findViewById(R.id.tv_workedvolume);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_hetongleft = (TextView) findViewById(R.id.tv_hetongleft);
		tv_hetongleft.setText(bean.remain_dispacher_net + "");
		tv_hetonghao.setText(bean.pact_no);
		tv_sheepname.setText(bean.boat_name);
		tv_goodsname.setText(bean.goods_type);
		tv_zuoyeplace.setText(bean.pile);
		tv_starttime.setText(bean.start_time);
		tv_endtime.setText(bean.end_time);
		tv_planvolume.setText(bean.task_quantity);
		tv_workedvolume.setText(bean.net + "");
		// status must be non-null; codes other than "0", "1" and "2" leave the label as laid out.
		if (bean.status.equals("0")) {
			tv_status.setText("未启用");
		} else if (bean.status.equals("1")) {
			tv_status.setText("启用");
		} else if (bean.status.equals("2")) {
			tv_status.setText("暂停");
		}

		bt_shanchu = (Button) findViewById(R.id.bt_shanchu);
		bt_shanchu.setOnClickListener(this);
		bt_search = (Button) findViewById(R.id.bt_search);
		bt_search.setOnClickListener(this);
		bt_add = (Button) findViewById(R.id.bt_add);
		bt_add.setOnClickListener(this);
		// Both count requests reuse the request field, so it ends up holding the unaudited one;
		// each callback dismisses the progress dialog on its own.
		initData();
		initData2();
		// On a rerun of initView, after an add result, the previous pair of fragments is removed
		// first so fl_content never holds two pairs.
		if (CheckedFragment != null) {
			getSupportFragmentManager().beginTransaction().remove(CheckedFragment).remove(unCheckFragment).commitAllowingStateLoss();
		}
		CheckedFragment = new MyCarTaskFragment();
		// setFlag gets 1 for the audited list and 0 for the unaudited one, each with the task id.
		CheckedFragment.setFlag(1, bean.id);
		unCheckFragment = new MyCarTaskFragment();
		unCheckFragment.setFlag(0, bean.id);

		ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_content, unCheckFragment);
		ft.add(R.id.fl_content, CheckedFragment);
		// 重新加载时仍显示所选的标签页
		ft.hide(rb_unchecked != null && rb_unchecked.isChecked() ? CheckedFragment : unCheckFragment);
		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved when initView reruns.
		ft.commitAllowingStateLoss();
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rb_checked = (RadioButton) findViewById(R.id.rb_checked);
		rb_unchecked = (RadioButton) findViewById(R.id.rb_unchecked);
		radioGroup.setOnCheckedChangeListener(this);
		view_1 = findViewById(R.id.view_1);
		view_2 = findViewById(R.id.view_2);
	}

	/**
	 * 已审核请求
	 */
	private void initData() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		// The last argument, "1", selects the audited list; the fifth is passed as null.
		request = RequestMaker.getInstance().initCarTaskList(userInfo.user.id,
				bean.id, (offset - 1) * size + "", size + "", null, "1");// 已审核
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class),
				new OnCompleteListener<FleetBean>(CarTaskActivity.this) {
					@Override
					public void onSucess(FleetBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								// The tab count is set only when both carteamtask and pager are
								// present, though id is kept even without a pager.
								if (result.carteamtask != null) {
									id = result.carteamtask.id;
									if (result.pager != null) {
										rb_checked.setText("已审核  ("
												+ result.pager.count + ")");
									}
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
	 * 未审核请求
	 */
	private void initData2() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initCarTaskList(userInfo.user.id,
				bean.id, (offset - 1) * size + "", size + "", null, "2");// 未审核
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class),
				new OnCompleteListener<FleetBean>(CarTaskActivity.this) {
					@Override
					public void onSucess(FleetBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.carteamtask != null) {
									// id2 is later handed to SearchCarNum alongside id.
									id2 = result.carteamtask.id;
									if (result.pager != null) {
										rb_unchecked.setText("未审核  ("
												+ result.pager.count + ")");
									}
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_shanchu:// 删除
			showToast("删除");
			break;
		case R.id.bt_search:// 查询
			final CustomDialog dialog = new CustomDialog(CarTaskActivity.this,
					R.layout.dialog_search_cartask, R.style.CustomDialogTheme);
			final EditText et_carnum = (EditText) dialog
					.findViewById(R.id.et_carnum);
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String carnum = et_carnum.getText().toString();
					// An empty plate, or one failing VerifyCheck.isCarnumberNO, keeps the dialog
					// open and puts focus back in the field. Only a valid plate closes it and
					// opens the search screen with the plate and task id.
					if (StringUtil.isNullOrEmpty(carnum)) {
						showToast("车牌号不能为空");
						et_carnum.requestFocus();
					} else if (!VerifyCheck.isCarnumberNO(carnum)) {
						showToast("车牌号格式错误");
						et_carnum.requestFocus();
					} else {
						dialog.dismiss();
						Intent intent = new Intent(CarTaskActivity.this,
								SearchCarTaskActivity.class);
						intent.putExtra("carnum", carnum);
						intent.putExtra("id", bean.id);
						startActivity(intent);
					}
				}
			});
			dialog.show();
			break;
		case R.id.bt_add:// 添加
			Intent intent = new Intent(this, SearchCarNum.class);
			// id and id2 are passed as they stand, so either may be null if its count response has
			// not arrived or had no carteamtask.
			intent.putExtra("bean", bean);
			intent.putExtra("id", id);
			intent.putExtra("id2", id2);
			// The reply is handled in onActivityResult, matched by RequestCode.
			startActivityForResult(intent, RequestCode);
			break;
		case R.id.rl_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 添加车辆信息
	 * 
	 * @param carnum
	 */
	private void addCarsInfo(String carnum) {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (bean.is_sh.equals("0")) {
			request = RequestMaker.getInstance().addCarsInfo(
					userInfo.user.id, userInfo.user.customer_name,
					"addcardispacherinfo", carnum,
					bean.fk_att_scatter_req_id, userInfo.user.tel_name,
					df.format(new Date()), "1", bean.fk_car_team_info_id, id2,
					"1", bean.pact_no);
		} else {
			request = RequestMaker.getInstance().addCarsInfo(
					userInfo.user.id, userInfo.user.customer_name,
					"addcardispacherinfo", carnum,
					bean.fk_att_scatter_req_id, userInfo.user.tel_name,
					df.format(new Date()), "1", bean.fk_car_team_info_id, id,
					"0", bean.pact_no);
		}
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(
				SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(CarTaskActivity.this) {

					@Override
					public void onSucess(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								showToast("添加成功");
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to RequestCode reloads; initView refetches both counts and
		// replaces both fragments.
		if (requestCode == RequestCode && resultCode == RESULT_OK) {
			initView();
		}
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Colors and underline swap to the chosen tab. The transaction runs only while
		// unCheckFragment is visible, so choosing the tab already shown starts no transaction.
		if (checkedId == rb_checked.getId()) {
			rb_checked.setTextColor(getResources().getColor(R.color.title_color));
			rb_unchecked.setTextColor(getResources().getColor(R.color.black));
			view_1.setBackgroundColor(getResources().getColor(
					R.color.title_color));
			view_2.setBackgroundColor(getResources().getColor(R.color.white));
			if (!(unCheckFragment.isHidden())) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.show(CheckedFragment);
				ft.hide(unCheckFragment);
				ft.commit();
			}
		} else if (checkedId == rb_unchecked.getId()) {
			rb_unchecked.setTextColor(getResources().getColor(R.color.title_color));
			rb_checked.setTextColor(getResources().getColor(R.color.black));
			view_2.setBackgroundColor(getResources().getColor(
					R.color.title_color));
			view_1.setBackgroundColor(getResources().getColor(R.color.white));
			// Mirror of the branch above: it switches only while CheckedFragment is still visible.
			if (!(CheckedFragment.isHidden())) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.hide(CheckedFragment);
				ft.show(unCheckFragment);
				ft.commit();
			}
		}
	}
}
