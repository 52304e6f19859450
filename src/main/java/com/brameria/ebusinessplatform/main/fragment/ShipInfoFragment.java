/*
 * Shows a paged, searchable ship list for one of three categories picked by flag: 0 order ships, 1
 * work ships, 2 leave ships, each with its own fetch method, result list and detail screen.
 * setFlag must be called before the view is created, since findView builds the adapter from flag
 * and loads the first page straight away. offset is the shared page counter: refresh, search and a
 * returning detail screen reset it to 1, load-more raises it, and a failed fetch lowers it again.
 * The ship name from search is kept and reused by every later refresh, load-more and reload.
 */
package com.brameria.ebusinessplatform.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.brameria.ebusinessplatform.main.activity.LeaveShipDetailActivity;
import com.brameria.ebusinessplatform.main.activity.OrderShipDetailActivity;
import com.brameria.ebusinessplatform.main.activity.WorkShipDetailActivity;
import com.brameria.ebusinessplatform.main.adapter.ShipInfoAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 船信息Fragment
 */
public class ShipInfoFragment extends BaseFragment implements XListView.IXListViewListener {

	ShipInfoAdapter adapter;

	private XListView xListView;
	private List<ItemsBean> beansOrder = new ArrayList<ItemsBean>();
	private List<ItemsBean> beansWork = new ArrayList<ItemsBean>();
	private List<ItemsBean> beansLeave = new ArrayList<ItemsBean>();
	private Request request;

	/**
	 * Category of this list: 0, 1 or 2. Any other value makes initData, refresh and load-more
	 * request nothing.
	 */
	public int flag;
	/**
	 * Last name given to search. It is null until then and is passed as null to the requests.
	 */
	private String shipname;
	/**
	 * Last tapped item, with flag copied onto it before it is sent to the detail screen.
	 */
	ItemsBean bean;

	/** 请求具体表格页面的标识符 */
	private int OrderRequestCode = 1;
	/**
	 * Each code ties a detail screen to its category so onActivityResult knows which list to
	 * reload.
	 */
	private int WorkRequestCode = 2;
	private int LeaveRequestCode = 3;
	/** 当前显示第几页，默认是1 */
	private int offset = 1;
	/** 每页需要显示的数量 */
	private int size = Constants.PAGESIZE;

	/** 注册广播 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registered on the hosting activity; onDestroy unregisters it, so the two calls must stay
		// paired.
		IntentFilter intentFilter = new IntentFilter("com.putextra");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
		return findView(inflater);
	}

	public View findView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_shipinfo, null);
		xListView = (XListView) view.findViewById(R.id.xListView);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Accepted positions run from 1 to the item count, so position 0 and any row past
				// the data are ignored.
				if (position > 0 && position <= adapter.getList().size()) {
					bean = (ItemsBean) parent.getAdapter().getItem(position);
					bean.flag = flag;
					if (bean == null) {
						return;
					}
					// Each category opens its own detail screen with its own request code.
					if (flag == 0) {
						TurnToActivityUtils.turnToNormalActivityForResult(getActivity(), OrderShipDetailActivity.class, OrderRequestCode, bean);
					} else if (flag == 1) {
						TurnToActivityUtils.turnToNormalActivityForResult(getActivity(), WorkShipDetailActivity.class, WorkRequestCode, bean);
					} else if (flag == 2) {
						TurnToActivityUtils.turnToNormalActivityForResult(getActivity(), LeaveShipDetailActivity.class, LeaveRequestCode, bean);
					}
				}
			}
		});
		// setAdapter must run before initData, because the fetch callbacks write into adapter and
		// the click listener reads it.
		setAdapter();
		initData();
		return view;
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private void deleteShipInfo(ShipInfoBean shipInfoBean) {
	}

	public void initData() {
		if (flag == 0) {
			getOrderShip(shipname);
		} else if (flag == 1) {
			getWorkShip(shipname);
		} else if (flag == 2) {
			getLeaveShip(shipname);
		}
	}

	/** 订单船 */
	public void getOrderShip(String shipname) {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (shipname != null) {
			// The start index is (offset - 1) * size: offset 1 gives 0, and offset 3 gives 2 *
			// size.
			request = RequestMaker.getInstance().initOrderShip(userInfo.user.id, (offset - 1) * size + "", size + "", shipname);
		} else {
			request = RequestMaker.getInstance().initOrderShip(userInfo.user.id, (offset - 1) * size + "", size + "", null);
		}
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(getActivity()) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				// Both indicators are stopped because one callback serves refresh, load-more and
				// plain loads.
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							// The first page replaces the list; later pages are appended to it.
							if (offset == 1) {
								beansOrder = result.pager.items;
							} else {
								beansOrder.addAll(result.pager.items);
							}
							// Load-more turns on once the combined list holds 10 or more items and
							// stays on until an empty page comes back.
							if (beansOrder.size() >= 10) {
								xListView.setPullLoadEnable(true);
							}
							adapter.setList(beansOrder);
							adapter.notifyDataSetChanged();
							// This check runs after the one above, so an empty later page wins:
							// with 10 items kept and 0 returned, load-more ends up disabled.
							if (result.pager.items.size() == 0) {
								xListView.setPullLoadEnable(false);
							}
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast(getString(R.string.server_error));
				}
			}

			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				// Undoes the increment from onLoadMore so the next attempt asks for the same page;
				// offset never drops below 1. For example, a load-more that raised 2 to 3 and
				// failed leaves 2.
				if (offset > 1) offset--;
			}
		});
	}

	/** 作业船 */
	public void getWorkShip(String shipname) {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (shipname != null) {
			// Same paging and result handling as the order list, applied to the work-ship list.
			request = RequestMaker.getInstance().initWorkShip(userInfo.user.id, (offset - 1) * size + "", size + "", shipname);
		} else {
			request = RequestMaker.getInstance().initWorkShip(userInfo.user.id, (offset - 1) * size + "", size + "", null);
		}
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(getActivity()) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							if (offset == 1) {
								beansWork = result.pager.items;
							} else {
								beansWork.addAll(result.pager.items);
							}
							if (beansWork.size() >= 10) {
								xListView.setPullLoadEnable(true);
							}
							adapter.setList(beansWork);
							adapter.notifyDataSetChanged();
							if (result.pager.items.size() == 0) {
								xListView.setPullLoadEnable(false);
							}
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast(getString(R.string.server_error));
				}
			}

			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				// Rolls back a failed load-more page, as in the order list.
				if (offset > 1) offset--;
			}
		});
	}

	/** 离港船 */
	public void getLeaveShip(String shipname) {
		showProgressDialog("");
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (shipname != null) {
			// Same paging and result handling as the order list, applied to the leave-ship list.
			request = RequestMaker.getInstance().initLeaveShip(userInfo.user.id, (offset - 1) * size + "", size + "", shipname);
		} else {
			request = RequestMaker.getInstance().initLeaveShip(userInfo.user.id, (offset - 1) * size + "", size + "", null);
		}
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(getActivity()) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							if (offset == 1) {
								beansLeave = result.pager.items;
							} else {
								beansLeave.addAll(result.pager.items);
							}
							if (beansLeave.size() >= 10) {
								xListView.setPullLoadEnable(true);
							}
							adapter.setList(beansLeave);
							adapter.notifyDataSetChanged();
							if (result.pager.items.size() == 0) {
								xListView.setPullLoadEnable(false);
							}
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast(getString(R.string.server_error));
				}
			}

			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (offset > 1) offset--;
			}
		});
	}

	private void setAdapter() {
		adapter = new ShipInfoAdapter(getActivity(),flag);
		adapter.setFlag(flag);
		// Load-more stays off until a fetched list reaches 10 items.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		// This fragment receives refresh and load-more events from the list.
		xListView.setXListViewListener(this);
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/** 搜索：从第一页开始，刷新和加载更多沿用该船名 */
	public void search(String shipname) {
		this.shipname = shipname;
		offset = 1;
		initData();
	}

	@Override
	public void onRefresh() {
		// Refresh starts again at the first page but keeps the last search name.
		offset = 1;
		if (flag == 0) {
			getOrderShip(shipname);
		} else if (flag == 1) {
			getWorkShip(shipname);
		} else if (flag == 2) {
			getLeaveShip(shipname);
		}
	}

	@Override
	public void onLoadMore() {
		// Raised before the fetch so the request computes the next page's start index; onFailed
		// lowers it again on failure.
		offset++;
		if (flag == 0) {
			getOrderShip(shipname);
		} else if (flag == 1) {
			getWorkShip(shipname);
		} else if (flag == 2) {
			getLeaveShip(shipname);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code reloads, including a cancelled screen. The reload starts again at the
		// first page, which replaces the list.
		offset = 1;
		// The request code, not the current flag, chooses which list is fetched.
		if (requestCode == OrderRequestCode) {
			getOrderShip(shipname);
		} else if (requestCode == WorkRequestCode) {
			getWorkShip(shipname);
		} else if (requestCode == LeaveRequestCode) {
			getLeaveShip(shipname);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreateView.
		getActivity().unregisterReceiver(broadcastReceiver);
	}

}
