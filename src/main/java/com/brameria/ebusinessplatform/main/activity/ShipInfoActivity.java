/*
 * Hosts three tabs of ship schedule information. Each tab is a ShipInfoFragment given flag 0, 1 or
 * 2, all stacked in one container with only the selected one shown. The radio group switches tabs:
 * onCheckedChanged records the tab in flag, recolours the buttons and underline views, and swaps
 * which fragment is visible. The search dialog sends the typed ship name only to the current tab's
 * fragment. The add button opens AddBaseInfoActivity for a result that refreshes the first tab,
 * and users whose permissions value is "4" get no working add button.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.fragment.ShipInfoFragment;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.lidroid.xutils.ViewUtils;

/**
 * 船舶信息
 *
 */
public class ShipInfoActivity extends BaseActivity implements
		OnCheckedChangeListener, OnClickListener {

	private TextView tv_title;
	private RadioButton rb_order;
	private RadioButton rb_work;
	private RadioButton rb_leave;
	private FragmentTransaction ft;
	ShipInfoFragment OrderShipFragment, WorkShipFragment, LeaveShipFragment;
	private RadioGroup radioGroup;
	private View view_1, view_2, view_3;
	/**
	 * Mirrors the selected tab as 0, 1 or 2 and decides which fragment receives a search. It
	 * starts at 0 to match the first tab, which is the one shown on open.
	 */
	private int flag = 0;
	/**
	 * Passed when opening the add screen; onActivityResult does not compare it.
	 */
	private int RequestCode = 121;
	private String permissions;
	private String shipname;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shipinfo);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("船期信息");
		findViewById(R.id.rl_left).setOnClickListener(this);
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		permissions = userInfo.permissions;
		// For permissions "4" the add icon is made INVISIBLE, which still keeps its space in the
		// layout, and it never gets a click listener.
		if (permissions.equals("4")) {
			findViewById(R.id.iv_add).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_add).setOnClickListener(this);
		}
		findViewById(R.id.iv_search).setOnClickListener(this);
		OrderShipFragment = new ShipInfoFragment();
		// Each fragment gets the same number that onCheckedChanged stores in flag for its tab, so
		// search routing and the visible fragment line up.
		OrderShipFragment.setFlag(0);
		WorkShipFragment = new ShipInfoFragment();
		WorkShipFragment.setFlag(1);
		LeaveShipFragment = new ShipInfoFragment();
		LeaveShipFragment.setFlag(2);

		// All three fragments go into the same container in one transaction, and the second and
		// third are hidden so the first tab shows on open. commitAllowingStateLoss lets this
		// commit go through even if the activity state has already been saved.
		ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_content, OrderShipFragment);
		ft.add(R.id.fl_content, WorkShipFragment);
		ft.add(R.id.fl_content, LeaveShipFragment);
		ft.hide(WorkShipFragment);
		ft.hide(LeaveShipFragment);
		ft.commitAllowingStateLoss();

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rb_order = (RadioButton) findViewById(R.id.rb_order);
		rb_work = (RadioButton) findViewById(R.id.rb_work);
		rb_leave = (RadioButton) findViewById(R.id.rb_leave);
		radioGroup.setOnCheckedChangeListener(this);
		view_1 = findViewById(R.id.view_1);
		view_2 = findViewById(R.id.view_2);
		view_3 = findViewById(R.id.view_3);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.iv_add:
			TurnToActivityUtils.turnToNormalActivityForResult(
					ShipInfoActivity.this, AddBaseInfoActivity.class,
					RequestCode, null);
			break;
		case R.id.iv_search:
			final CustomDialog dialog = new CustomDialog(ShipInfoActivity.this,R.layout.dialog_search_changcun,R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText)dialog.findViewById(R.id.et_shipname);
			TextView tv = (TextView) dialog.findViewById(R.id.tv);
			tv.setText("船名（中文）");			
			Button bt_search = (Button)dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					shipname = et_shipname.getText().toString();
					dialog.dismiss();
					// A broadcast with the action com.putextra and no extras is sent before the
					// search is routed to a fragment.
					Intent intent = new Intent("com.putextra");	      
					sendBroadcast(intent);	      	      
					// The typed name reaches only the fragment of the current tab, as recorded in
					// flag; the other two fragments are not given it.
					if (flag == 0) {
						OrderShipFragment.search(shipname);
					} else if (flag == 1) {
						WorkShipFragment.search(shipname);
					} else if (flag == 2) {
						LeaveShipFragment.search(shipname);
					}
				}
			});
			dialog.show();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch sets flag and marks its own button and underline with title_color, while the
		// others turn gray and white. It then swaps fragment visibility.
		if (checkedId == rb_order.getId()) {
			flag = 0;
			rb_order.setTextColor(getResources().getColor(R.color.title_color));
			rb_work.setTextColor(getResources().getColor(R.color.gray));
			rb_leave.setTextColor(getResources().getColor(R.color.gray));
			view_1.setBackgroundColor(getResources().getColor(
					R.color.title_color));
			view_2.setBackgroundColor(getResources().getColor(R.color.white));
			view_3.setBackgroundColor(getResources().getColor(R.color.white));
			// The transaction runs only when another tab's fragment is still visible, so
			// re-selecting the tab already shown does no fragment work.
			if (!WorkShipFragment.isHidden() || !LeaveShipFragment.isHidden()) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.show(OrderShipFragment);
				ft.hide(WorkShipFragment);
				ft.hide(LeaveShipFragment);
				ft.commit();
			}
		} else if (checkedId == rb_work.getId()) {
			flag = 1;
			rb_work.setTextColor(getResources().getColor(R.color.title_color));
			rb_order.setTextColor(getResources().getColor(R.color.gray));
			rb_leave.setTextColor(getResources().getColor(R.color.gray));
			view_2.setBackgroundColor(getResources().getColor(
					R.color.title_color));
			view_1.setBackgroundColor(getResources().getColor(R.color.white));
			view_3.setBackgroundColor(getResources().getColor(R.color.white));
			if (!OrderShipFragment.isHidden() || !LeaveShipFragment.isHidden()) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.hide(OrderShipFragment);
				ft.hide(LeaveShipFragment);
				ft.show(WorkShipFragment);
				ft.commit();
			}
		} else if (checkedId == rb_leave.getId()) {
			flag = 2;
			rb_leave
					.setTextColor(getResources().getColor(R.color.title_color));
			rb_order.setTextColor(getResources().getColor(R.color.gray));
			rb_work.setTextColor(getResources().getColor(R.color.gray));
			view_3.setBackgroundColor(getResources()
					.getColor(R.color.title_color));
			view_1.setBackgroundColor(getResources().getColor(R.color.white));
			view_2.setBackgroundColor(getResources().getColor(R.color.white));
			if (!OrderShipFragment.isHidden() || !WorkShipFragment.isHidden()) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.hide(OrderShipFragment);
				ft.hide(WorkShipFragment);
				ft.show(LeaveShipFragment);
				ft.commit();
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK result is handled without checking requestCode, because the add screen is
		// the only screen started for a result here.
		if (resultCode == RESULT_OK) {
			// A new ship was registered as planned, so the planned tab reloads from its first page.
			OrderShipFragment.onRefresh();
		}
	}
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {		
	}
}
