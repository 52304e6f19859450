/*
 * Shows a paged, pull-to-refresh list of vehicle review items fetched for the logged-in user and
 * the "flag" extra of the launching intent. initView wires up the list and calls initData for the
 * first page. onRefresh and onLoadMore change the shared offset page counter and call initData
 * again. Its callback either replaces or extends the beans list bound to the adapter. Tapping a
 * row opens ShenHeCarEditActivity with that item and the same flag, and a long press asks for
 * confirmation before dropping the row from the adapter's list.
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
import com.brameria.ebusinessplatform.main.adapter.ShenHeCarAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShenHeCarBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ShenHeCarActivity extends BaseActivity implements IXListViewListener, OnClickListener {

	private XListView xListView;
	private ShenHeCarAdapter adapter;
	private Request request;
	private UserInfo userInfo;
	/**
	 * One-based page number shared by initData, onRefresh, onLoadMore and the rollback in the
	 * callbacks; page 1 means the reply replaces the list, and later pages append to it.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	/**
	 * Rows accumulated across pages; on page 1 this becomes the response's own items list, and
	 * later pages are added to that same list object.
	 */
	private List<ItemsBean> beans;
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private String flag;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shenhecar);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("车辆审核");
		mTitleBar.setLeftBg(R.drawable.back);
        findViewById(R.id.rl_left).setOnClickListener(this);
        // The flag is sent with every list request and forwarded to the edit screen.
        flag = getIntent().getExtras().getString("flag");
		// 展示页面
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);// 上下拉刷新接口
		adapter = new ShenHeCarAdapter(this);
		// Pull-up loading starts off and is turned on by the callback only once the rows fill at
		// least one page.
		xListView.setPullLoadEnable(false);// 设置刷新模式
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the list header, so rows run from 1 to the adapter's list size;
				// taps outside that range, such as on the header or a trailing footer, are
				// ignored.
				if (position <= 0 || position > adapter.getList().size()) {
					return;
				}
				ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(ShenHeCarActivity.this,ShenHeCarEditActivity.class);
	            intent.putExtra("bean", bean);
	            intent.putExtra("flag", flag);
		        startActivity(intent);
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
				final CustomDialog dialog = new CustomDialog(ShenHeCarActivity.this, R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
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
						// The adapter's list has no header slot, so the row at list position p is
						// index p-1; a long press on position 3 removes index 2, the third item.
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
		// The paging window comes from offset and size: with a page size of 10, offset 3 asks for
		// start "20" and count "10". The user is read from the application object on each call.
		request = RequestMaker.getInstance().initShenHeCar(userInfo.user.id, flag,(offset-1)*size + "", size + "");
		getNetWorkDate(request, new SubBaseParser<ShenHeCarBean>(ShenHeCarBean.class),
			new OnCompleteListener<ShenHeCarBean>(ShenHeCarActivity.this)
			{
			
				@Override
				public void onSucess(ShenHeCarBean result, String resultString) {
					// One callback serves both the pull-down and pull-up gestures, so both
					// indicators are stopped whatever the outcome.
					xListView.stopLoadMore();
					xListView.stopRefresh();
					dismissProgressDialog();
					if (result != null) {
						if (result.errCode == Constants.ERROR_CODE_OK) {
							if (result.pager!=null){
								if (offset == 1) {
									beans = result.pager.items;
								}else{
									beans.addAll(result.pager.items);
								}
								// Once the accumulated rows reach one page size, pull-up loading
								// is turned on.
								if (beans.size()>=size){
									xListView.setPullLoadEnable(true);
								}
								adapter.setList(beans);
								adapter.notifyDataSetChanged();
							}else {
								showToast("暂无更多数据");
								// A reply without a pager means the page held nothing, so the
								// counter steps back. From offset 3 it returns to 2, and the next
								// load-more asks for page 3 again; page 1 is never decremented.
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
					// Same rollback after a network failure, so a retry requests the page that
					// failed.
					if (offset > 1) offset--;
				}
	
			});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the callback replace the list instead of appending to it.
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
			default:
				break;
		}
	}

}
