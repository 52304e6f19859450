/*
 * Shows a paged list of fleet task items fetched with the search terms and flag passed in the
 * launching intent. It supports pull-to-refresh, load-more, tapping to open a detail screen and
 * long-pressing to remove a row after confirmation. initView reads the extras, sets up the
 * XListView and adapter, then calls initData. onRefresh and onLoadMore change offset and call
 * initData again. The callback in initData either replaces or appends to beans depending on
 * offset, hands the list to the adapter and stops the list's loading indicators.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.brameria.ebusinessplatform.main.adapter.FleetAdapter;
import com.brameria.ebusinessplatform.main.bean.FleetBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.List;

public class SearchActivity extends BaseActivity implements XListView.IXListViewListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	/**
	 * The search terms are read from the intent as Serializable and passed unchanged to
	 * getFleetTaskList.
	 */
	private Serializable sheepname;
	private Serializable hetonghao;
	private String flag;
	private UserInfo userInfo;
	private XListView xListView;
	/**
	 * Rows gathered across pages; replaced when offset is 1, appended to otherwise, and shared
	 * with the adapter through setList.
	 */
	private List<ItemsBean> beans;
	private Request request;
	private FleetAdapter adapter;
	/**
	 * One-based page number. initData turns it into a start index of (offset-1)*size, so with a
	 * size of 10, offset 3 asks for items starting at index 20.
	 */
	private int offset=1;
	private int size=Constants.PAGESIZE;
	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			SearchActivity.this.finish();
		}
	};
	
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	public void initView() {
		mTitleBar.setTitle("查询信息");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		// getExtras() is dereferenced directly, so the launching intent must carry extras; an
		// absent search term comes back null and is still forwarded.
		sheepname=getIntent().getExtras().getSerializable("sheepname");
		hetonghao=getIntent().getExtras().getSerializable("hetonghao");
		flag=getIntent().getExtras().getString("flag");
		xListView=(XListView)findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter=new FleetAdapter(this);
		// Load-more stays off until the first page arrives and shows whether more rows exist.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// The list reserves position 0 ahead of the data rows, so valid item positions run
	        	// from 1 to the list size.
	        	if (position > 0 && position <= adapter.getList().size()) {
	        		ItemsBean bean =(ItemsBean) parent.getAdapter().getItem(position);
	        		Intent intent =new Intent(SearchActivity.this,FleetTaskDetailActivity.class);
	        		intent.putExtra("bean",bean);
	        		startActivity(intent);	        		
	        	}
			}
		});
		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				if (position > 0 && position <= adapter.getList().size()) {
					final ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(position);
					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(SearchActivity.this,R.layout.dialog_exchange_message,R.style.CustomDialogTheme);
						TextView message = (TextView) dialog.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
						tv_btn_title.setText("提示");
						message.setText("确定要删除该汽车派遣信息吗?");
						bt_confrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								deleteCarInfo(bean);
								// The row is removed at position - 1 because of the same one-row
								// offset that the guard above checks.
								adapter.getList().remove(position - 1);
								adapter.notifyDataSetChanged();
								
							}
						});
						Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
						bt_cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
	}
	private void deleteCarInfo(ItemsBean bean) {
	}
	private void initData() {
		showProgressDialog("");
		userInfo=SoftApplication.softApplication.getUserInfo();
		// The page number and size are sent as strings; the start index comes from the current
		// offset, so offset must be updated before this call.
		request=RequestMaker.getInstance().getFleetTaskList(userInfo.user.id,flag,(offset-1)*size+"",size+"",sheepname,hetonghao);
		getNetWorkDate(request,  new SubBaseParser<>(FleetBean.class), new OnCompleteListener<FleetBean>(this) {

			@Override
			public void onSucess(FleetBean result,String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if(result.pager!=null){
						// Offset 1 means a first load or a refresh, so older rows are dropped;
						// later pages append to the same list the adapter already holds.
						if(offset==1){
							beans = result.pager.items;
						}else {
							beans.addAll(result.pager.items);
						}
						// A page shorter than size was the last one.
						xListView.setPullLoadEnable(result.pager.items.size() >= size);
						adapter.setList(beans);
						adapter.notifyDataSetChanged();
						}else{
							showToast("暂无更多数据");
							xListView.setPullLoadEnable(false);
						}
					}else{
						showToast(result.msg);
					}
					
				}else{
					showToast(getString(R.string.server_error));
				}
				
			}

			@Override
			public void onFailed() {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				// Rolling offset back after a failed load-more makes the next pull ask for the
				// same page again instead of skipping it; a failed first page leaves offset at 1.
				if (offset > 1) offset--;
			}
		});
       
	}
	@Override
	public void onNetChanged(boolean isNetConnect, boolean isWifiConnect) {
	}
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes initData replace the rows rather than append to them.
		offset=1;
		 initData();
	}
	@Override
	public void onLoadMore() {
	    // Advancing the page before initData means the request asks for the next start index;
	    // onFailed undoes this step if the request fails.
	    offset++;
		 initData();
	}
}
