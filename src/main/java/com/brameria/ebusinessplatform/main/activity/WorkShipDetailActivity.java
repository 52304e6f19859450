/*
 * Shows the details of one worked ship: its particulars, its goods rows and its hold rows, with a
 * back button that closes the screen. The ship comes in as a serialized ItemsBean in the intent
 * extras. initView binds the views and then starts three independent network requests, for base
 * info, goods and store data. Each request opens a progress dialog and closes it in its callback,
 * then fills either the text views or one list adapter. The three requests share the request and
 * userInfo fields, and each call overwrites them, so the fields end up holding whichever request
 * was built last.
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

public class WorkShipDetailActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * Last request built by one of the three init methods; each one replaces it before sending.
	 */
	private Request request;
	private UserInfo userInfo;
	/**
	 * Ship passed in by the caller; its f_id keys all three requests, and its berth and work times
	 * are shown as they stand.
	 */
	private ItemsBean bean;
	private TextView tv_shipname,tv_left,tv_guoji,tv_huhao,tv_shiplong,tv_shipwidth,tv_zongdunwei,tv_jingdunwei,
	tv_shipzaizhong,tv_shiphostcn,tv_shiphosten,tv_shipagent,tv_starttime,tv_donetime,tv_tradetype,
	tv_dunwei,tv_startport,tv_inchishui,tv_forport,tv_passport,tv_outchishui,tv_inchishuihou,tv_outchishuihou,
	tv_outchishuimax,tv_orderleavetime,tv_orderarrivetime,tv_orderstopberth,tv_berthtime,tv_leaveberthtime,tv_weighttype;
	/**
	 * Two lists: xListView holds goods rows and xxListView holds hold (cangzai) rows, each with
	 * its own adapter below.
	 */
	private ForbidSildListView xListView,xxListView;
	private OrderGoodsInfoAdapter adapter_goods;
	private OrderCangZaiInfoAdapter adapter_cangzai;
	/**
	 * 1-based page number; with offset 1 the start index sent is (1-1)*size = 0, so only the first
	 * page is requested, since nothing shown changes it.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.activity_workshipdetail);
		// Must come after setContentView: injection looks up @ViewInject fields such as mTitleBar
		// in the layout just set.
		ViewUtils.inject(this);
	}
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("作业船舶详情");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		// Precondition: the starting intent must carry extras with a Serializable ItemsBean under
		// "bean", or this line throws; it must run before the init calls, which read bean.f_id.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		tv_shipname = (TextView) findViewById(R.id.tv_shipname);
		tv_left = (TextView) findViewById(R.id.tv_left);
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
		// This activity listens to both lists, and onItemClick tells them apart by view id.
		xListView.setOnItemClickListener(this);
		adapter_goods = new OrderGoodsInfoAdapter(this);
		xListView.setAdapter(adapter_goods);
		
		xxListView = (ForbidSildListView) findViewById(R.id.xxListView);
		xxListView.setOnItemClickListener(this);
		adapter_cangzai = new OrderCangZaiInfoAdapter(this);
		xxListView.setAdapter(adapter_cangzai);
		
		// The three requests are sent one after another without waiting, so their callbacks may
		// arrive in any order and each touches only its own views.
		initBaseData();
		initGoodsData();
		initStoreData();
	}
	private void initBaseData() {
		showProgressDialog("");
		// Requires a logged-in user; userInfo.user is dereferenced at once, so a missing user
		// would throw here.
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initWorkBaseInfo(userInfo.user.id,bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						// A null result is shown as a server error, a non-OK errCode shows the
						// server's msg, and a null details block leaves every field unchanged.
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.details != null) {
									// Chinese and English ship names share one view, separated by
									// two spaces.
									tv_shipname.setText(result.details.boat_chinesename+"  "+result.details.boat_englishname);
									// String concatenation turns the value into text; if the value
									// is an int, passing it bare would select the setText(int)
									// overload that expects a resource id.
									tv_left.setText(result.details.num+"");
									tv_guoji.setText(result.details.boat_nation);
									tv_huhao.setText(result.details.call_name);
									tv_shiplong.setText(result.details.lenghth+"");
									tv_shipwidth.setText(result.details.width+"");
									tv_zongdunwei.setText(result.details.total_ton+"");
									tv_jingdunwei.setText(result.details.ton+"");
									tv_shipzaizhong.setText(result.details.load_ton+"");
									tv_shiphostcn.setText(result.details.cz_name);
									tv_shiphosten.setText(result.details.customer_name_en);
									tv_shipagent.setText(result.details.cd_name);
									tv_tradetype.setText(result.details.trade_type);
									tv_weighttype.setText(result.details.weight_mode);
									tv_dunwei.setText(result.details.load_ton_real+"");
									tv_startport.setText(result.details.start_haven);
									tv_inchishui.setText(result.details.be_seagauge+"");
									tv_forport.setText(result.details.tohaven);
									tv_passport.setText(result.details.by_haven);
									tv_outchishui.setText(result.details.outbe_seaguage+"");
									tv_inchishuihou.setText(result.details.af_seagauge+"");
									tv_outchishuihou.setText(result.details.outaf_seaguage+"");
									tv_outchishuimax.setText(result.details.out_maxseagauge+"");
									tv_orderleavetime.setText(result.details.foreleave_date);
									tv_orderarrivetime.setText(result.details.prearrived_date);
									tv_orderstopberth.setText(result.details.cd);
									// The berth, leave, begin and end times come from the intent
									// bean, not from this response.
									tv_berthtime.setText(bean.onberth_time);
									tv_leaveberthtime.setText(bean.leave_time);
									tv_starttime.setText(bean.begin_time);
									tv_donetime.setText(bean.end_time);
								}
							} else
								showToast(result.msg);
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}
	private void initGoodsData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Paging arguments are sent as strings: start index (offset-1)*size and page length size,
		// e.g. offset 1 and size 10 give "0" and "10".
		request = RequestMaker.getInstance().initWorkGoodsInfo(userInfo.user.id, (offset-1)*size+"" , size + "" ,bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// 给listview设置数据
									adapter_goods.setItemList(result.pager.items);
									// Without this notify the list would keep showing its old
									// rows.
									adapter_goods.notifyDataSetChanged();
								}
							} else
								showToast(result.msg);
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}
	/**
	 * Same flow as initGoodsData, but the hold request fills the second list; a null pager leaves
	 * that list unchanged.
	 */
	private void initStoreData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initWorkStoreInfo(userInfo.user.id, (offset-1)*size+"" , size + "" ,bean.f_id);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// The page's items are handed to the hold adapter and the list
									// is redrawn.
									adapter_cangzai.setItemList(result.pager.items);
									adapter_cangzai.notifyDataSetChanged();
								}
							} else
								showToast(result.msg);
						} else {
							showToast(getString(R.string.server_error));
						}
					}
				});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			// The title bar's left area acts as back and simply closes this screen.
			finish();
			break;
		}
	}
	
	/**
	 * Network status changes are ignored here, so data already shown is not reloaded.
	 */
	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == R.id.xListView){
			// This local bean is the clicked goods row and hides the field of the same name; the
			// item comes from the list's own adapter at the tapped position.
			ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
			// Opens the goods detail screen and hands it the clicked row.
			TurnToActivityUtils.turnToNormalActivity(this, GoodsInfoDetailActivity.class, bean);
		}else if(parent.getId() == R.id.xxListView){
		}
	}

}
