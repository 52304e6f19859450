/*
 * Lists the vehicle review items of one contract, filtered by the pact_no of the "bean" extra,
 * using the same paged pull-to-refresh scheme as the plain review list. initData sends the user
 * id, flag, paging window and contract number. Its callback replaces or extends the beans list
 * bound to the adapter. Tapping a row opens ShenHeCarDetailActivity, and the title's right button
 * opens ShenHeCarEditOnclickActivity2, both started for a result. A RESULT_OK from either returns
 * control to onActivityResult, which resets to page 1 and rebuilds the screen.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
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
import com.brameria.ebusinessplatform.main.adapter.ShenHeCarEditAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShenHeCarBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ShenHeCarEditActivity extends BaseActivity implements IXListViewListener, OnClickListener {

	private XListView xListView;
	private ShenHeCarEditAdapter adapter;
	private Request request;
	private UserInfo userInfo;
	/**
	 * One-based page counter; page 1 replaces the list on reply, and higher pages append.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private List<ItemsBean> beans;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * The contract-level item from the launching intent; its amount goes into the title and its
	 * pact_no filters every list request.
	 */
	private ItemsBean bean;
	private String flag;
	/**
	 * Both child screens are started with this one code, and onActivityResult does not check
	 * requestCode, so either child returning RESULT_OK triggers the same reload.
	 */
	private int RequestCode =110;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shenhecar);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		flag = getIntent().getExtras().getString("flag");
		// The title carries the item's amount, so an amount of 5 reads "车辆审核(5)".
		mTitleBar.setTitle("车辆审核(" + bean.amount + ")");
		mTitleBar.setRightText("编辑");
		mTitleBar.setLeftBg(R.drawable.back);
        findViewById(R.id.rl_left).setOnClickListener(this);
        // The right text is made visible here, while clicks are taken on its container rl_right,
        // which onClick routes to the edit screen.
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_right).setOnClickListener(this);
		// 展示页面
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);// 上下拉刷新接口
		adapter = new ShenHeCarEditAdapter(this);
		xListView.setPullLoadEnable(false);// 设置刷新模式
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header, so only positions 1 through the list size map to real
				// rows; anything else is ignored.
				if (position <= 0 || position > adapter.getList().size()) {
					return;
				}
				ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
				// Started for a result, so the detail screen's RESULT_OK comes back to
				// onActivityResult, which rebuilds this screen.
				Intent intent = new Intent(ShenHeCarEditActivity.this,ShenHeCarDetailActivity.class);
		        intent.putExtra("bean", bean);
		        startActivityForResult(intent, RequestCode);
			}
			
		});
		xListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (position <= 0 || position > adapter.getList().size()) {
					return true;
				}
				final ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
				if (bean == null) {
					return true;
				}
				final CustomDialog dialog = new CustomDialog(ShenHeCarEditActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
				TextView message = (TextView) dialog.findViewById(R.id.message);
				Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
				TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
				tv_btn_title.setText("提示");
				message.setText("确定要删除该车辆审核吗?");
				bt_confrim.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						deleteShenHeCar(bean);
						// The adapter's list excludes the header, hence index position-1; position
						// 1 removes the first item.
						adapter.getList().remove(position-1);
						adapter.notifyDataSetChanged();
					}
				});
				Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
				bt_cancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				return true;
			}
		});
	}

	private void deleteShenHeCar(ItemsBean bean) {
		
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Same paging window as the plain list, plus the contract number: with a page size of 10,
		// offset 2 sends start "10" and count "10".
		request = RequestMaker.getInstance().initShenHeCarEdit(userInfo.user.id, flag,(offset-1)*size + "", size + "",bean.pact_no);
		getNetWorkDate(request, new SubBaseParser<ShenHeCarBean>(ShenHeCarBean.class),
			new OnCompleteListener<ShenHeCarBean>(ShenHeCarEditActivity.this)
			{
			
				@Override
				public void onSucess(ShenHeCarBean result, String resultString) {
					xListView.stopLoadMore();
					xListView.stopRefresh();
					dismissProgressDialog();
					if (result != null) {
						if (result.errCode == Constants.ERROR_CODE_OK) {
							if (result.pager!=null){
								if (offset == 1) {
									// Page 1 adopts the response's item list as is; later pages
									// add into that same list.
									beans = result.pager.items;
								}else{
									beans.addAll(result.pager.items);
								}
								// Pull-up loading is switched on once the rows fill at least one
								// page.
								if (beans.size()>=size){
									xListView.setPullLoadEnable(true);
								}
								adapter.setList(beans);
								adapter.notifyDataSetChanged();
							}else {
								showToast("暂无更多数据");
								// An empty page steps the counter back, so from offset 4 the next
								// load-more asks for page 4 again; page 1 stays at 1.
								if (offset > 1) offset--;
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
					// A failed request rolls the counter back the same way, so the failed page is
					// requested again.
					if (offset > 1) offset--;
				}
	
			});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

	@Override
	public void onRefresh() {
		// Back to page 1 so the reply replaces the list instead of extending it.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		offset++;
		initData();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.rl_left:
				finish();
				break;
			case R.id.rl_right:
				// The editor gets the same contract item and flag this screen received, and is
				// started with the shared request code so its RESULT_OK reloads this list.
				Intent intent = new Intent(ShenHeCarEditActivity.this,ShenHeCarEditOnclickActivity2.class);
				intent.putExtra("bean", bean);
				intent.putExtra("flag", flag);
				startActivityForResult(intent,RequestCode);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK triggers a reload; a child that is backed out of leaves the current list
		// and page counter untouched.
		if (resultCode==RESULT_OK){
			// initView runs the whole setup again. It re-reads the extras, replaces the adapter
			// and listeners, and requests page 1, whose reply replaces the list.
			offset = 1;
			initView();
		}
	}
}
