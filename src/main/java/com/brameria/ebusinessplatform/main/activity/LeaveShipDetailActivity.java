/*
 * Shows details of one departed ship selected on the previous screen, keyed by the f_id of the
 * ItemsBean passed in the intent. initView binds the views and two lists, then starts three
 * independent requests: base info into the text fields, a goods page and a storage page. Each
 * request shows the progress dialog and dismisses it in its own callback, and all three overwrite
 * the shared request field. Berth and work times come from the passed bean rather than from the
 * response. Tapping a goods row opens a goods detail screen for that row.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/** 
 * @ClassName: LeaveShipDetailActivity 
 * @Description: 离港船舶详情
 */
public class LeaveShipDetailActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * Injected in setContentLayout; it must be set before initView uses it.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	private UserInfo userInfo;
	/**
	 * Ship row from the caller; its f_id keys all three requests and its time fields are shown as
	 * is.
	 */
	private ItemsBean bean;
	private ForbidSildListView xListView;
	private ForbidSildListView xxListView;
	/**
	 * Shared by the three loaders, so after initView it holds only the last request built.
	 */
	private Request request;

	/**
	 * Page start; always 1 here, so both list requests fetch only the first page of size rows.
	 */
	private int offset = 1;// 开始页
	private int size = Constants.PAGESIZE;// 每页条数

	/**
	 * Filled only by initBaseData's callback, and only when the response has details; otherwise
	 * they keep their layout text.
	 */
	private TextView tv_shipname, tv_guoji, tv_huhao, tv_shiplong, tv_shipwidth, tv_zongdunwei, tv_jingdunwei,
			tv_shipzaizhong, tv_shiphostcn, tv_shiphosten, tv_shipagent, tv_tradetype, tv_weighttype, tv_dunwei,
			tv_startport, tv_inchishui, tv_forport, tv_passport, tv_outchishui, tv_inchishuihou, tv_outchishuihou,
			tv_outchishuimax, tv_orderleavetime, tv_orderarrivetime, tv_orderstopberth, tv_berthtime,
			tv_leaveberthtime, tv_starttime, tv_donetime;

	/**
	 * Goods rows for xListView; rows tapped here open GoodsInfoDetailActivity.
	 */
	private OrderGoodsInfoAdapter adapter_goods;
	/**
	 * Storage rows for xxListView; taps on these rows do nothing.
	 */
	private OrderCangZaiInfoAdapter adapter_cangzai;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_leaveshipdetail);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("离港船舶详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// Fails with a NullPointerException when the intent has no extras, because getExtras()
		// then returns null.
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
		// Both lists share this activity as item listener, and onItemClick tells them apart by
		// parent id.
		xListView.setOnItemClickListener(this);
		adapter_goods = new OrderGoodsInfoAdapter(this);
		xListView.setAdapter(adapter_goods);

		xxListView = (ForbidSildListView) findViewById(R.id.xxListView);
		xxListView.setOnItemClickListener(this);
		adapter_cangzai = new OrderCangZaiInfoAdapter(this);
		xxListView.setAdapter(adapter_cangzai);

		// The three requests run at once, and each callback fills only its own views, so responses
		// may arrive in any order.
		initBaseData();
		initGoodsData();
		initStoreData();
	}

	/**
	 * Requests the ship's base record and copies its fields into the text views; an error code or
	 * null result shows a toast instead.
	 */
	private void initBaseData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initLeaveBaseInfo(userInfo.user.id, bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.details != null) {
									// Chinese and English names share one field, separated by two
									// spaces.
									tv_shipname.setText(result.details.boat_chinesename + "  "
											+ result.details.boat_englishname);
									tv_guoji.setText(result.details.boat_nation);
									tv_huhao.setText(result.details.call_name);
									// Appending "" makes the value a String, so the text overload
									// of setText is used; if the field is an int, setText would
									// otherwise treat it as a resource id.
									tv_shiplong.setText(result.details.lenghth + "");
									tv_shipwidth.setText(result.details.width + "");
									tv_zongdunwei.setText(result.details.total_ton + "");
									tv_jingdunwei.setText(result.details.ton + "");
									tv_shipzaizhong.setText(result.details.load_ton + "");
									tv_shiphostcn.setText(result.details.cz_name);
									tv_shiphosten.setText(result.details.customer_name_en);
									tv_shipagent.setText(result.details.cd_name);
									tv_tradetype.setText(result.details.trade_type);
									tv_weighttype.setText(result.details.weight_mode);
									tv_dunwei.setText(result.details.load_ton_real + "");
									tv_startport.setText(result.details.start_haven);
									tv_inchishui.setText(result.details.be_seagauge + "");
									tv_forport.setText(result.details.tohaven);
									tv_passport.setText(result.details.by_haven);
									tv_outchishui.setText(result.details.outbe_seaguage + "");
									tv_inchishuihou.setText(result.details.af_seagauge + "");
									tv_outchishuihou.setText(result.details.outaf_seaguage + "");
									tv_outchishuimax.setText(result.details.out_maxseagauge + "");
									tv_orderleavetime.setText(result.details.foreleave_date);
									tv_orderarrivetime.setText(result.details.prearrived_date);
									tv_orderstopberth.setText(result.details.cd);

									// These four come from the list item, not the response, but
									// are still set only when the response has details.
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

	/**
	 * Loads the first goods page for this ship into the upper list; a null pager leaves it empty
	 * without a message.
	 */
	private void initGoodsData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Row start is (1 - 1) * size, sent as "0", with size as the page length.
		request = RequestMaker.getInstance().initLeaveGoodsInfo(userInfo.user.id, (offset - 1) * size + "", size + "",
				bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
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

	/**
	 * Same pattern as initGoodsData but through initLeavaStoreInfo, filling the storage list.
	 */
	private void initStoreData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initLeavaStoreInfo(userInfo.user.id, (offset - 1) * size + "", size + "",
				bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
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

	/**
	 * Network status changes are ignored on this screen.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Only xListView rows navigate; the xxListView branch is empty, so storage taps have no
	 * effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.xListView) {
			// The tapped row is cast to ItemsBean, so the goods adapter's getItem must return that
			// type or the cast throws.
			TurnToActivityUtils.turnToNormalActivity(this, GoodsInfoDetailActivity.class,
					(ItemsBean) parent.getAdapter().getItem(position));
		} else if (parent.getId() == R.id.xxListView) {

		}

	}

}
