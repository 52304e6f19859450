/*
 * Shows the vehicle task list for one fleet: unchecked vehicles when flag is 0, checked vehicles
 * for any other flag. setFlag must run before the view is created, because findView builds the
 * adapter from flag and starts the fetch at once. Each fetch asks for status "2" or "1", shows a
 * progress dialog, and on success replaces the whole adapter list with the returned page. Tapping
 * a row opens CarInfoActivity for that item, and an OK result from it reloads the same list.
 * offset is never changed here, so only the first page is ever requested.
 */
package com.brameria.ebusinessplatform.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseFragment;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.CarInfoActivity;
import com.brameria.ebusinessplatform.main.adapter.CarTaskAdapter;
import com.brameria.ebusinessplatform.main.bean.FleetBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.ForbidSildListView;

import java.util.ArrayList;
import java.util.List;

public class MyCarTaskFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ForbidSildListView xListView;
	private List<ItemsBean> beanschecked = new ArrayList<ItemsBean>();
	private List<ItemsBean> beansuncheck = new ArrayList<ItemsBean>();

	CarTaskAdapter adapter;
	private Request request;

	/**
	 * Picks the list: 0 means unchecked, anything else means checked. It is also handed to the
	 * adapter and copied onto each tapped item.
	 */
	public int flag;
	/**
	 * Fleet id set by setFlag and sent as the second argument of every list request.
	 */
	private String id;

	/** 请求车辆状态页面的标识符 */
	private int checkedRequestCode = 101;
	private int uncheckRequestCode = 102;

	/** 假设每一页的size为10 */
	private int offset = 1;
	/**
	 * With offset fixed at 1, the start index (offset - 1) * size is always 0.
	 */
	private int size = Constants.PAGESIZE;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return findView(inflater);
	}

	/**
	 * The adapter is created before initData so the fetch callbacks have an adapter to fill.
	 */
	public View findView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.layout_xlistview_no_title, null);
		xListView = (ForbidSildListView) view.findViewById(R.id.xListView);
		setAdapter();
		initData();
		return view;
	}

	public void initData() {
		if (flag == 0) {
			getunCheckTask();
		} else {
			getCheckedTask();
		}

	}

	/** 查询已验车辆 */
	private void getCheckedTask() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		/** 查询车辆状态为已验车 */
		request = RequestMaker.getInstance().initCarTaskList(userInfo.user.id, id, (offset - 1) * size + "", size + "", null, "1");
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class), new OnCompleteListener<FleetBean>(getActivity()) {
			@Override
			public void onSucess(FleetBean result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							// The page replaces the current list rather than being appended to it.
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

	/**查询未验车辆*/
	private void getunCheckTask() {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		/**此接口 将查询车辆状态为2的车辆*/
		request = RequestMaker.getInstance().initCarTaskList(userInfo.user.id, id, (offset - 1) * size + "", size + "", null, "2");
		getNetWorkDate(request, new SubBaseParser<FleetBean>(FleetBean.class), new OnCompleteListener<FleetBean>(getActivity()) {
			@Override
			public void onSucess(FleetBean result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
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

	private void setAdapter() {
		adapter = new CarTaskAdapter(getActivity(), flag);
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(this);
	}

	public void setFlag(int flag, String fleetid) {
		this.flag = flag;
		this.id = fleetid;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; a cancelled detail screen leaves the list as it was. The request
		// code tells which list to reload.
		if(requestCode == uncheckRequestCode && resultCode == Activity.RESULT_OK){
			//刷新页面
			getunCheckTask();
		}else if(requestCode==checkedRequestCode && resultCode == Activity.RESULT_OK){
			//刷新页面
			getCheckedTask();
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
		bean.flag = flag;
		if (bean != null) {
			// The request code follows flag, so onActivityResult reloads the same list the item
			// came from.
			if (flag == 0) {
				Intent intent = new Intent(getActivity(), CarInfoActivity.class);
				intent.putExtra("bean", bean);
				startActivityForResult(intent, uncheckRequestCode);
			} else {
				Intent intent = new Intent(getActivity(), CarInfoActivity.class);
				intent.putExtra("bean", bean);
				startActivityForResult(intent, checkedRequestCode);
			}
		}
	}

}
