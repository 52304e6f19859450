/*
 * Lists ports page by page so the user can choose one, then returns its value and code to the
 * calling activity. initData asks for a page from offset and size: page 1 replaces the list and
 * later pages are appended. onRefresh and onLoadMore move offset before calling it. The title
 * bar's right button opens a search dialog whose text becomes the kept filter, and Search starts
 * again from page 1 with it.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.brameria.ebusinessplatform.main.adapter.PassPortAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShipInfoBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class PassPortActivity extends BaseActivity implements XListView.IXListViewListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private UserInfo userInfo;
	private Request request;
	private XListView xListView;
	private List<ItemsBean> beans;
	private PassPortAdapter adapter;
	/**
	 * 1-based page number; the row start sent to the server is (offset-1)*size.
	 */
	private int offset=1;
	private int size=Constants.PAGESIZE;
	/** 搜索的港口，刷新和加载更多沿用；null 为不筛选 */
	private String passport;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}
	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("经过港口");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);

		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		xListView=(XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter =new PassPortAdapter(this);
		// Load-more stays off until a reply shows a full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only positions 1 through the list size count as items; position 0 and anything
				// past the last item are ignored. The item is read from parent.getAdapter(), which
				// is indexed the same way.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean =(ItemsBean) parent.getAdapter().getItem(position);
					Intent intent = new Intent();
					// The caller receives the chosen port under "value" and "code" with RESULT_OK,
					// and this screen then closes.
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
		// The last searched port (null, the unfiltered list, before any search) is kept. With
		// offset 3 and size 10 the request starts at row 20 for 10 rows.
		request=RequestMaker.getInstance().getPassPort(userInfo.user.id,(offset-1)*size+"",size+"",passport);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(
				this) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result!= null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							// Page 1 replaces the list, so a refresh or a new search drops the
							// older rows; later pages are added to the same list.
							if(offset==1){
								beans=result.pager.items;
							}else{
								beans.addAll(result.pager.items);
							}
							// Loading more stays on only after a page of 10 rows; a shorter page
							// was the last.
							xListView.setPullLoadEnable(result.pager.items.size()>=Constants.PAGESIZE);
							adapter.setList(beans);
							adapter.notifyDataSetChanged();
						}else{
							// A reply without a pager turns load-more off and leaves the shown
							// list unchanged.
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

			// Both spinners stop on failure. A failed load-more steps offset back, so offset 3
			// becomes 2 and the next pull asks for page 3 again.
			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (offset > 1) offset--;
			}
		});
	}
	private MyTitleBar.OnClickLeftListener onClickLeftListener=new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			// 返回监听事件
			finish();
		}
	};

	private MyTitleBar.OnClickRightListener onClickRightListener=new MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {
			// 查询监听事件
			final CustomDialog dialog = new CustomDialog(PassPortActivity.this,R.layout.dialog_search_changcun, R.style.CustomDialogTheme);
			final EditText et_shipname =(EditText) dialog.findViewById(R.id.et_shipname);
			((TextView)dialog.findViewById(R.id.tv)).setText("经过港口");
			et_shipname.setHint("请输入经过港口");
			Button bt_search =(Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is passed as typed, so an empty box searches with an empty string
					// rather than null.
					String passport =et_shipname.getText().toString();
					dialog.dismiss();
					Search(passport);
				}
			});
			dialog.show();
		}
	};
	/**
	 * Repeats initData's request and reply handling after storing the new filter and resetting to
	 * page 1.
	 */
	private void Search(String passport) {
		this.passport=passport;
		offset=1;
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request=RequestMaker.getInstance().getPassPort(userInfo.user.id,(offset-1)*size+"",size+"",passport);
		getNetWorkDate(request, new SubBaseParser<ShipInfoBean>(ShipInfoBean.class), new OnCompleteListener<ShipInfoBean>(
				this) {
			@Override
			public void onSucess(ShipInfoBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result!= null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.pager != null) {
							if(offset==1){
								beans=result.pager.items;
							}else{
								beans.addAll(result.pager.items);
							}
							xListView.setPullLoadEnable(result.pager.items.size()>=Constants.PAGESIZE);
							adapter.setList(beans);
							adapter.notifyDataSetChanged();
						}else{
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
		});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
	}
	@Override
	public void onRefresh() {
		// A pull-to-refresh goes back to page 1 of the same search.
		offset=1;
		initData();
	}
	@Override
	public void onLoadMore() {
		// Moves to the next page; onFailed undoes this step if the request fails.
		offset++;
		initData();
	}

}
