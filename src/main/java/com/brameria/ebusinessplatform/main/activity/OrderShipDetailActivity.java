/*
 * Shows the full details of one forecast ship order: the order item handed in through the "bean"
 * intent extra supplies the id for three network requests. One request fills the header text views
 * with ship and voyage data, and the other two fill a goods list and a cangzai list through their
 * adapters. initView wires the views and then fires all three requests in sequence; each request
 * shows the progress dialog, and each success callback dismisses it. The fields request and
 * userInfo are shared and overwritten by each call, while bean and the two adapters are read later
 * from the asynchronous callbacks and the item click handler.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.OrderCangZaiInfoAdapter;
import com.brameria.ebusinessplatform.main.adapter.OrderGoodsInfoAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.ForbidSildListView;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderShipDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Bound by ViewUtils.inject in setContentLayout, so it is null until that call has run after
	 * setContentView.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * Order item read from the intent extras in initView; its f_id keys all three requests and its
	 * berth and work times are shown directly.
	 */
	private ItemsBean bean;
	private UserInfo userInfo;
	/**
	 * Reassigned by each init method; it holds the last request built, not one per list.
	 */
	private Request request;
	private OrderGoodsInfoAdapter adapter_goods;
	private OrderCangZaiInfoAdapter adapter_cangzai;

	/**
	 * One-based page number: a start index of (offset - 1) * size gives 0 for the first page.
	 */
	private int offset = 1;
	/**
	 * Page size sent with both list requests; with offset fixed at 1, only the first size items of
	 * each list are fetched.
	 */
	private int size = Constants.PAGESIZE;

	private TextView tv_shipname;
	private TextView tv_guoji;
	private TextView tv_huhao;
	private TextView tv_shiplong;
	private TextView tv_shipwidth;
	private TextView tv_zongdunwei;
	private TextView tv_jingdunwei;
	private TextView tv_shipzaizhong;
	private TextView tv_shiphostcn;
	private TextView tv_shiphosten;
	private TextView tv_shipagent;
	private TextView tv_tradetype;
	private TextView tv_weighttype;
	private TextView tv_dunwei;
	private TextView tv_startport;
	private TextView tv_inchishui;
	private TextView tv_forport;
	private TextView tv_passport;
	private TextView tv_outchishui;
	private TextView tv_inchishuihou;
	private TextView tv_outchishuihou;
	private TextView tv_outchishuimax;
	private TextView tv_orderleavetime;
	private TextView tv_orderarrivetime;
	private TextView tv_orderstopberth;

	/**
	 * Berth and work times are filled from bean, not from the base info response.
	 */
	private TextView tv_berthtime;
	private TextView tv_leaveberthtime;
	private TextView tv_starttime;
	private TextView tv_donetime;

	/**
	 * Both lists route item clicks to onItemClick, which tells them apart by view id.
	 */
	private ForbidSildListView xListView;
	private ForbidSildListView xxListView;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_ordershipdetail);
		// Must follow setContentView, since injection looks up views in the layout that has just
		// been set.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("预到船舶详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// getExtras() is dereferenced directly, so the starting intent must carry a Serializable
		// ItemsBean under "bean".
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");

		tv_shipname = (TextView) findViewById(R.id.tv_shipname);
		tv_guoji = (TextView) findViewById(R.id.tv_guoji);
		tv_huhao = (TextView) findViewById(R.id.tv_huhao);
		tv_shiplong = (TextView) findViewById(R.id.tv_shiplong);
		tv_shipwidth = (TextView) findViewById(R.id.tv_shipwidth);
		tv_zongdunwei = (TextView) findViewById(R.id.tv_zongdunwei);
		tv_jingdunwei = (TextView) findViewById(R.id.tv_jingdunwei);
		tv_shipzaizhong = (TextView) findViewById(R.id.tv_shipzaizhong);
		tv_shiphostcn = (TextView) findViewById(R.id.tv_shiphostcn);
		tv_shiphosten = (TextView) findViewById(R.id.tv_shiphosten);
		tv_shipagent = (TextView) findViewById(R.id.tv_shipagent);
		tv_tradetype = (TextView) findViewById(R.id.tv_tradetype);
		tv_weighttype = (TextView) findViewById(R.id.tv_weighttype);
		tv_dunwei = (TextView) findViewById(R.id.tv_dunwei);
		tv_startport = (TextView) findViewById(R.id.tv_startport);
		tv_inchishui = (TextView) findViewById(R.id.tv_inchishui);
		tv_forport = (TextView) findViewById(R.id.tv_forport);
		tv_passport = (TextView) findViewById(R.id.tv_passport);
		tv_outchishui = (TextView) findViewById(R.id.tv_outchishui);
		tv_inchishuihou = (TextView) findViewById(R.id.tv_inchishuihou);
		tv_outchishuihou = (TextView) findViewById(R.id.tv_outchishuihou);
		tv_outchishuimax = (TextView) findViewById(R.id.tv_outchishuimax);
		tv_orderleavetime = (TextView) findViewById(R.id.tv_orderleavetime);
		tv_orderarrivetime = (TextView) findViewById(R.id.tv_orderarrivetime);
		tv_orderstopberth = (TextView) findViewById(R.id.tv_orderstopberth);
		tv_berthtime = (TextView) findViewById(R.id.tv_berthtime);
		tv_leaveberthtime = (TextView) findViewById(R.id.tv_leaveberthtime);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_donetime = (TextView) findViewById(R.id.tv_donetime);
		xListView = (ForbidSildListView) findViewById(R.id.xListView);
		xListView.setOnItemClickListener(this);
		adapter_goods = new OrderGoodsInfoAdapter(this);
		xListView.setAdapter(adapter_goods);

		xxListView = (ForbidSildListView) findViewById(R.id.xxListView);
		xxListView.setOnItemClickListener(this);
		adapter_cangzai = new OrderCangZaiInfoAdapter(this);
		xxListView.setAdapter(adapter_cangzai);
		// The three requests are started back to back; none waits for the previous callback before
		// starting.
		initBaseData();
		initGoodsData();
		initStoreData();
	}

	private void initBaseData() {
		// The dialog is shown here and dismissed only in onSucess, one of three show/dismiss pairs
		// started from initView.
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Only the user id and the order's f_id are sent; no paging arguments are needed for the
		// base details.
		request = RequestMaker.getInstance().initOrderBaseInfo(
				userInfo.user.id, bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(this) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				dismissProgressDialog();
				// A null result is reported as a server error, a non-OK errCode shows the server's
				// msg, and a missing details block leaves the views unchanged.
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.details != null) {
							tv_shipname.setText(result.details.boat_chinesename
									+ "  " + result.details.boat_englishname);
							tv_guoji.setText(result.details.boat_nation);
							tv_huhao.setText(result.details.call_name);
							// Appending "" turns the value into a String, so setText treats it as
							// text; were the field an int, the int overload would read it as a
							// resource id.
							tv_shiplong.setText(result.details.lenghth + "");
							tv_shipwidth.setText(result.details.width + "");
							tv_zongdunwei.setText(result.details.total_ton
									+ "");
							tv_jingdunwei.setText(result.details.ton + "");
							tv_shipzaizhong.setText(result.details.load_ton
									+ "");
							tv_shiphostcn.setText(result.details.cz_name);
							tv_shiphosten
									.setText(result.details.customer_name_en);
							tv_shipagent.setText(result.details.cd_name);
							tv_tradetype.setText(result.details.trade_type);
							tv_weighttype.setText(result.details.weight_mode);
							tv_dunwei.setText(result.details.load_ton_real
									+ "");
							tv_startport.setText(result.details.start_haven);
							tv_inchishui.setText(result.details.be_seagauge
									+ "");
							tv_forport.setText(result.details.tohaven);
							tv_passport.setText(result.details.by_haven);
							tv_outchishui.setText(result.details.outbe_seaguage
									+ "");
							tv_inchishuihou
									.setText(result.details.af_seagauge + "");
							tv_outchishuihou
									.setText(result.details.outaf_seaguage + "");
							tv_outchishuimax
									.setText(result.details.out_maxseagauge
											+ "");
							tv_orderleavetime
									.setText(result.details.foreleave_date);
							tv_orderarrivetime
									.setText(result.details.prearrived_date);
							tv_orderstopberth.setText(result.details.cd);
							// These four times come from the intent bean, so they show whatever
							// the list screen passed in, even if the server details differ.
							tv_berthtime.setText(bean.onberth_time);
							tv_leaveberthtime.setText(bean.leave_time);
							tv_starttime.setText(bean.begin_time);
							tv_donetime.setText(bean.end_time);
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

	private void initGoodsData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Start index and page size go as strings: with offset 1 and size 10 this sends "0" and
		// "10", asking for items 0 to 9.
		request = RequestMaker.getInstance().initOrderGoodsInfo(
				userInfo.user.id, (offset - 1) * size + "", size + "",
				bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(this) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							// Replaces the adapter's list with this page rather than appending, so
							// a later page would overwrite the first.
							adapter_goods.setItemList(result.pager.items);
							adapter_goods.notifyDataSetChanged();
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

	private void initStoreData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Same paging arguments as the goods request, but for the cangzai list of the same f_id.
		request = RequestMaker.getInstance().initOrderStoreInfo(
				userInfo.user.id, (offset - 1) * size + "", size + "",
				bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(
				ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(this) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							// Fills the second list; a missing pager keeps the list as it was.
							adapter_cangzai.setItemList(result.pager.items);
							adapter_cangzai.notifyDataSetChanged();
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
			// The left area of the title bar acts as back and closes this screen.
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Goods rows open GoodsInfoDetailActivity with the ItemsBean at the tapped position; rows
		// of xxListView reach the second branch, which takes no action.
		if (parent.getId() == R.id.xListView) {// 货物
			TurnToActivityUtils.turnToNormalActivity(this,
					GoodsInfoDetailActivity.class,
					(ItemsBean) parent.getAdapter().getItem(position));
		} else if (parent.getId() == R.id.xxListView) {// 仓载

		}
	}
}
