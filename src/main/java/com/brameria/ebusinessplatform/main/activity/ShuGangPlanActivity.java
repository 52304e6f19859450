/*
 * Shows a paged list of plan items fetched from the server and filtered by the "flag" string the
 * launching intent must supply. initData builds every request from the shared offset and size
 * fields: onRefresh resets offset to 1 and onLoadMore advances it, and the reply callback either
 * replaces or extends the beans list that backs the adapter. The title bar's right button opens a
 * dialog whose three text fields, plus the flag, are forwarded to SearchShuGangPlanActivity.
 * Tapping a row opens ShuGangPlanDetailActivity with that row's item.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.ShuGangPlanAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickLeftListener;
import com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickRightListener;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Registered as the XListView's listener, so pull-to-refresh calls onRefresh and pull-to-load
 * calls onLoadMore.
 */
public class ShuGangPlanActivity extends BaseActivity implements IXListViewListener {
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;

	private UserInfo userInfo;
	private ShuGangPlanAdapter adapter;
	/**
	 * Accumulated items across all loaded pages. It is handed to the adapter by reference, so
	 * appending to it also changes what the adapter holds.
	 */
	private List<ItemsBean> beans;
	/**
	 * Read once in initView and reused for every page request and for the search screen.
	 */
	private String flag;

	private Request request;
	/**
	 * offset is a 1-based page number and size is the page length. Only the first page replaces
	 * the list; later pages append to it.
	 */
	private int offset = 1, size = Constants.PAGESIZE;

	private OnClickLeftListener onClickLeftListener = new OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	private OnClickRightListener onClickRightListener = new OnClickRightListener() {

		@Override
		public void onTitleClickRight() {
			final CustomDialog dialog = new CustomDialog(ShuGangPlanActivity.this, R.layout.dialog_search_shugangplan,
					R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText) dialog.findViewById(R.id.et_shipname);
			final EditText et_hetonghao = (EditText) dialog.findViewById(R.id.et_hetonghao);
			final EditText et_shouhuoren = (EditText) dialog.findViewById(R.id.et_shouhuoren);
			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The fields are read before the dialog is dismissed. Empty fields are
					// forwarded as empty strings, not null.
					String shipname = et_shipname.getText().toString();
					String hetonghao = et_hetonghao.getText().toString();
					String shouhuoren = et_shouhuoren.getText().toString();
					dialog.dismiss();
					Intent intent = new Intent(ShuGangPlanActivity.this, SearchShuGangPlanActivity.class);
					intent.putExtra("shipname", shipname);
					intent.putExtra("hetonghao", hetonghao);
					intent.putExtra("shouhuoren", shouhuoren);
					intent.putExtra("flag", flag);
					startActivity(intent);
				}
			});
			dialog.show();
		}
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shugangplan);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("疏港作业计划");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);
		Bundle bundle = getIntent().getExtras();
		// getExtras() is dereferenced directly, so this screen must be started with extras that
		// include "flag".
		flag = bundle.getString("flag");
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ShuGangPlanAdapter(this);
		// Loading more stays off until a reply brings the list up to a full page (see onSucess).
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions 1 through the list size open details. Position 0 and anything
				// past the last item are ignored. For example, with 5 items, positions 1 to 5 are
				// accepted.
				if (position <= 0 || position > adapter.getList().size()) {
					return;
				}
				ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(ShuGangPlanActivity.this, ShuGangPlanDetailActivity.class);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		showProgressDialog("");
		// Re-read on each call, so every page request uses whichever user is current at that
		// moment.
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The page number becomes a start index. If size were 10, offset 3 would send start "20"
		// and count "10".
		request = RequestMaker.getInstance().initShuGangPlan(userInfo.user.id, "" + ((offset - 1) * size),
				"" + (size), flag, null, null, null);
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(ShuGangPlanBean.class),
				new OnCompleteListener<ShuGangPlanBean>(this){

					@Override
					public void onSucess(ShuGangPlanBean result, String resultString) {
						// Both indicators are stopped whatever the outcome, because the same
						// method serves refresh and load-more.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if(result.errCode == Constants.ERROR_CODE_OK){
								if(result.pager!=null){
									if (offset == 1) {
										// Page 1 replaces the whole list, so a refresh drops any
										// previously appended pages.
										beans = result.pager.items;
									} else {
										// Appending relies on beans already being set by an
										// earlier page-1 reply.
										beans.addAll(result.pager.items);
									}
									// The check uses the total accumulated size, not the size of
									// this page. Once pull-to-load is enabled, nothing in this
									// class turns it off again.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// Without a pager, the page number rolls back so the next
									// load-more asks for the same page again.
									if (offset > 1) offset--;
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
						// Same rollback as a missing pager: a failed load-more leaves offset at
						// the last page that actually loaded.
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
		// The page number advances before the request is sent. A failed request or a reply
		// without that page moves it back.
		offset = offset + 1;
		initData();
	}
}
