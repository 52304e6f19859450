/*
 * Lets the user pick a dock type from a paged list fetched with getTradeType and hands the choice
 * back to the caller. initView builds the list and loads page 1; pulling down resets offset to 1
 * and pulling up raises it, and both go through initData, whose callback replaces or extends
 * beans. Tapping a row returns its value and code as RESULT_OK extras and closes the screen.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.MatouTypeAdapter;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 码头类型选择页面，选中后把 value 和 code 返回给调用方
 */
public class MatouTypeActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView xListView;
	private List<ShipInfoBean> beans;
	private MatouTypeAdapter adapter;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private UserInfo userInfo;
	private Request request;
	/**
	 * Page number sent to the server, starting at 1; onRefresh resets it, onLoadMore raises it,
	 * and a failed request lowers it again.
	 */
	private int offset = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		mTitleBar.setTitle("码头类型");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new MatouTypeAdapter(this);
		// Load-more stays off until a reply fills the list to at least Constants.PAGESIZE rows.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is skipped and positions up to the list size are accepted, so with 5
				// rows loaded only taps at 1 to 5 return a result.
				if (position > 0 && position <= adapter.getList().size()) {
					ShipInfoBean bean = (ShipInfoBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					// The caller reads the choice from the "value" and "code" extras of the result
					// intent.
					intent.putExtra("value", bean.value);
					intent.putExtra("code", bean.code);
					setResult(RESULT_OK, intent);
					finish();

				}

			}
		});
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getTradeType(userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class),
				new OnCompleteListener<ShipInfoBean>(this) {
					@Override
					public void onSucess(ShipInfoBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (null != result.boatType && result.boatType.size() > 0) {
									// Page 1 replaces beans and later pages are appended, so beans
									// must already hold page 1 before offset passes 1.
									if (offset == 1) {
										beans = result.boatType;
									} else {
										beans.addAll(result.boatType);
									}
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// A missing or empty boatType list shows a toast and turns
									// load-more off, so no further pages are requested by pulling
									// up.
									showToast("暂无更多数据");
									xListView.setPullLoadEnable(false);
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
						// Lowering offset on failure makes the next pull-up retry the same page: a
						// failed page 3 puts offset back to 2, and onLoadMore raises it to 3
						// again.
						if (offset > 1) offset--;
					}
				});

	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}

	@Override
	public void onRefresh() {
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		++offset;
		initData();
	}

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();

		}
	};
}
