/*
 * Lists the vehicles on site under one contract item, passed in as the "bean" extra together with
 * a "flag" string, and loads them page by page into an XListView. initView reads the extras, sets
 * up the list and calls initData for the first page. Pull-to-refresh resets offset to 1 and
 * load-more increments it, each then calling initData again. On success initData either replaces
 * or appends to the beans list before handing it to the adapter. Tapping a row opens
 * CarCheckDetailActivity with that item, and long-pressing asks for confirmation before the row is
 * removed from the adapter's list.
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
import com.brameria.ebusinessplatform.main.adapter.CarCheckAdapter;
import com.brameria.ebusinessplatform.main.bean.CarCheckBean;
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.MyTitleBar.OnClickLeftListener;
import com.brameria.ebusinessplatform.widget.XListView;
import com.brameria.ebusinessplatform.widget.XListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 *在场车辆
 * 
 */
public class CarCheckActivity extends BaseActivity implements IXListViewListener{
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private CarCheckAdapter adapter;
	/**
	 * Holds every page loaded so far: the first page's list becomes this list, later pages are
	 * appended to it, and the adapter is given this same list.
	 */
	private List<ItemBean> beans;
	private Request request;
	private UserInfo userInfo;
	/**
	 * Contract item from the launching screen; its amount goes into the title and its pact_no into
	 * every page request.
	 */
	private ItemBean bean;
	private String flag;
	/**
	 * One-based page number. onRefresh sets it to 1 and onLoadMore raises it, while an empty or
	 * failed load steps it back down.
	 */
	private int offset=1;
	private int size = Constants.PAGESIZE;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_carcheck);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		// getExtras() must be non-null and must carry an ItemBean under "bean" and a string under
		// "flag"; CarCheckInfoActivity puts both when it starts this screen.
		bean= (ItemBean) getIntent().getExtras().getSerializable("bean");
		flag= getIntent().getExtras().getString("flag");
		mTitleBar.setTitle("在场车("+bean.amount+")");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new CarCheckAdapter(CarCheckActivity.this);
		// Load-more stays off until initData sees at least one full page.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		
		initData();
		
		xListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the list header
				if (position > 0 && position <= adapter.getList().size()) {					
					// getItem takes the raw list position, while the removal below indexes the
					// adapter's own list with position - 1.
					ItemBean bean=(ItemBean) parent.getAdapter().getItem(position);
					Intent intent=new Intent(CarCheckActivity.this, CarCheckDetailActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
				
			}
		});
		
		xListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Same range check as the tap handler: with 3 items loaded only positions 1 to 3
				// pass, and anything else is ignored.
				if (position > 0 && position <= adapter.getList().size()) {
					final ItemBean bean=(ItemBean) parent.getAdapter().getItem(position);
					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(CarCheckActivity.this,
								R.layout.dialog_exchange_message, R.style.CustomDialogTheme);
						TextView message = (TextView) dialog.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
                       
						tv_btn_title.setText("提示");
						message.setText("确定要删除该在场车吗?");
						bt_confrim.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								deleteCarCheck(bean);
								
								// position - 1 turns the list position into an index in the
								// adapter's list, e.g. the first item at position 1 is index 0.
								// The row is removed locally right after deleteCarCheck is called.
								adapter.getList().remove(position - 1);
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

					} 
				}
				// Returning true consumes the long press, so the tap listener does not also fire
				// for it.
				return true;
			}
		});
	}
	
	
	private void deleteCarCheck(ItemBean bean) {
		
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().getCarCheck(
				userInfo.user.id,flag, (offset-1)*size + "", size + "",bean.pact_no);
		getNetWorkDate(request, new SubBaseParser<CarCheckBean>(CarCheckBean.class),
				new OnCompleteListener<CarCheckBean>(this) {
					@Override
					public void onSucess(CarCheckBean result, String resultString) {
						// Both list indicators and the progress dialog are stopped first, so the
						// screen settles whichever branch follows.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if(result.pager!=null){
								// The first page replaces the list outright, which also drops
								// anything loaded before a refresh.
								if (offset == 1) {
									beans = result.pager.items;
								} else {
									// Appending needs beans set by an earlier first page, since
									// only offset 1 assigns it.
									beans.addAll(result.pager.items);
								}
								// Compares the total loaded so far with the page size, so
								// load-more is enabled once the first full page arrives, and
								// nothing here turns it off again.
								if (beans.size() >= size) {
									xListView.setPullLoadEnable(true);
								}
							    adapter.setList(beans);
							    adapter.notifyDataSetChanged();
								}else{
								// A missing pager counts as no more data. offset is rolled back so
								// the next load-more asks for the same page again.
								showToast("暂无更多数据");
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
						// A failed load rolls offset back the same way, and the guard keeps it at
						// 1 or above.
						if (offset > 1) offset--;
					}
				});
	}
	
	// 左上方返回键监听
	private MyTitleBar.OnClickLeftListener onClickLeftListener = new OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@Override
	public void onNetChanged(boolean hasNet, boolean isWifiNet) {
		
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page, which initData then stores in place of
		// the current list.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request so initData computes the next start index.
		offset++;
		initData();
		
	}

	

}
