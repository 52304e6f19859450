/*
 * Shows a paged list of the logged-in user's 场存信息 records in an XListView and lets the user start
 * a search by ship name. initView sets up the title bar and list, then calls initData.
 * Pull-to-refresh resets the page number to 1 and load-more raises it, and both call initData
 * again. The response callback either replaces or extends the shared beans list depending on that
 * page number, then hands the list to the adapter. The title bar's right button opens a dialog
 * whose text is passed on to SearchChangCunActivity.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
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
import com.brameria.ebusinessplatform.main.adapter.ChangCunInfoAdapter;
import com.brameria.ebusinessplatform.main.bean.ChangCunInfoBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 场存信息
 */
public class ChangCunInfoActivity extends BaseActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private Request request;
	/**
	 * A 1-based page number, not a row offset; initData turns it into the first row as (offset -
	 * 1) * size, so page 3 with a size of 10 asks for rows starting at 20.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private UserInfo userInfo;
	private XListView xListView;
	private ChangCunInfoAdapter adapter;
	/**
	 * Rows gathered across all loaded pages; a page-1 response replaces it and later pages append
	 * to it, and this same list is what the adapter is given.
	 */
	private List<ItemsBean> beans;
	private TextView tv_sum;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_changcuninfo);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("场存信息");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		tv_sum = (TextView) findViewById(R.id.tv_sum);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ChangCunInfoAdapter(this);
		// Load-more starts off and is only switched on after a response leaves at least a full
		// page of rows, so a first result shorter than a page never offers a next page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The start row and page size go to the request as strings built from offset and size,
		// along with the current user's id.
		request = RequestMaker.getInstance().initChangCunInfo(userInfo.user.id, "" + (offset - 1) * size,
				"" + size,null);
		getNetWorkDate(request, new SubBaseParser<ChangCunInfoBean>(ChangCunInfoBean.class),
				new OnCompleteListener<ChangCunInfoBean>(this) {

					@Override
					public void onSucess(ChangCunInfoBean result, String resultString) {
						// Both indicators are stopped whatever gesture started the request, so the
						// one actually showing is ended.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
										tv_sum.setText(result.pager.count);
										// Page 1 replaces the list so a refresh drops old rows;
										// the append branch relies on beans having been set by an
										// earlier page-1 response.
										if (offset == 1) {
											beans = result.pager.items;
										} else {
											beans.addAll(result.pager.items);
										}
										// This tests the accumulated total, not the size of this
										// page; nothing else here switches load-more back off once
										// it is on.
										if (beans.size() >= Constants.PAGESIZE) {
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
						// Undoes the increment from onLoadMore so the next load-more asks for the
						// same page again; a failed page-1 request leaves offset at 1.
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

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	private MyTitleBar.OnClickRightListener onClickRightListener = new MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {
			// The dialog's text, which may be empty, is sent as the "shipname" extra, and the
			// dialog is dismissed before the search screen starts.
			final CustomDialog dialog = new CustomDialog(ChangCunInfoActivity.this, R.layout.dialog_search_changcun,
					R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText) dialog.findViewById(R.id.et_shipname);
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String shipname = et_shipname.getText().toString();
					dialog.dismiss();
					Intent intent = new Intent(ChangCunInfoActivity.this, SearchChangCunActivity.class);
					intent.putExtra("shipname", shipname);
					startActivity(intent);
				}
			});
			dialog.show();
		}
	};

}
