/*
 * Lists ChangCunInfoBean pages filtered by the shipname passed in the intent. initView calls
 * initData once. Refresh resets offset to 1 and load-more increments it, then each calls initData,
 * which replaces beans on page 1 and appends on later pages. No click handlers are set on the
 * list, so it only displays results.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.ChangCunInfoAdapter;
import com.brameria.ebusinessplatform.main.bean.ChangCunInfoBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 场存信息
 *
 */
public class SearchChangCunActivity extends BaseActivity implements XListView.IXListViewListener {

	private ChangCunInfoAdapter adapter;
	private List<ItemsBean> beans;

	private String shipname;

	/**
	 * One-based page: the request start index is (offset - 1) * size, so offset 3 with a size of
	 * 10 starts at 20.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private XListView xListView;

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private Request request;
	private UserInfo userInfo;

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		// Must follow setContentView and run before initView, which uses the injected mTitleBar.
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("查询信息");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		// shipname is the only filter sent with each request; getExtras() must be non-null.
		shipname = getIntent().getExtras().getString("shipname");


		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ChangCunInfoAdapter(this);
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();

	}


	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();

		request = RequestMaker.getInstance().initChangCunInfo(userInfo.user.id, (offset - 1) * size + "", size + "", shipname);
		getNetWorkDate(request, new SubBaseParser<ChangCunInfoBean>(ChangCunInfoBean.class), new OnCompleteListener<ChangCunInfoBean>(this) {
			@Override
			public void onSucess(ChangCunInfoBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						// On a null pager only the toast is shown; load-more keeps whatever state
						// earlier pages set.
						if (result.pager != null) {
							if (offset == 1) {
								beans = result.pager.items;
							} else {
								beans.addAll(result.pager.items);
							}
							// Load-more turns on once the total list holds a full page, and
							// nothing in this class turns it off.
							if (beans.size() >= size) {
								xListView.setPullLoadEnable(true);
							}
							adapter.setList(beans);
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

			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				// Undoes the load-more step so the next pull requests the same page; the check
				// keeps offset at 1 or above.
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
		offset++;
		initData();
	}

}
