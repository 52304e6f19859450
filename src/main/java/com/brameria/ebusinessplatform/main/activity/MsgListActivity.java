/*
 * Lists system messages in pages and lets the user open or remove one. initData requests page
 * offset for the logged-in user. Page 1 replaces the held list, later pages are appended to it,
 * and the adapter is then given the result. Pull-to-refresh resets offset to 1, load-more
 * increments it, and a failed load steps it back. Tapping a row opens MsgDetailActivity with that
 * row's bean; long-pressing asks for confirmation before the row is taken out of the adapter.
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
import com.brameria.ebusinessplatform.main.adapter.MsgListAdapter;
import com.brameria.ebusinessplatform.main.bean.MsgListBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 消息列表
 * 
 */
public class MsgListActivity extends BaseActivity implements
		XListView.IXListViewListener, View.OnClickListener {
	private UserInfo userInfo;
	private Request request;
	/**
	 * 1-based page number sent with each request; only onRefresh, onLoadMore and onFailed change
	 * it after initialisation.
	 */
	private int offset = 1;// 当前页
	/**
	 * Set by the first page's reply and extended by later ones, so appending assumes page 1 has
	 * already loaded.
	 */
	private List<MsgListBean> beans;// 获取存储数据
	private MsgListAdapter adapter;// 适配器
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_msglist);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("消息列表");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new MsgListAdapter(this);
		// Load-more starts off and is switched on only once the loaded total reaches PAGESIZE.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of adapter indices, as the removal at position - 1
				// shows, so position 0 is ignored along with anything past the last item.
				if (position > 0 && position <= adapter.getList().size()) {
					MsgListBean bean = (MsgListBean) parent.getAdapter().getItem(position);
					Intent mIntent = new Intent(MsgListActivity.this,MsgDetailActivity.class);
					mIntent.putExtra("bean", bean);
					startActivity(mIntent);
				}
			}
		});

		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (position > 0 && position <= adapter.getList().size()) {
					final MsgListBean bean = (MsgListBean) parent.getAdapter().getItem(position);
					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(MsgListActivity.this,R.layout.dialog_exchange_message,R.style.CustomDialogTheme);
						TextView message = (TextView) dialog.findViewById(R.id.message);
		                Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		                TextView tv_btn_title = (TextView) dialog.findViewById(R.id.tv_btn_title);
		                tv_btn_title.setText("提示");
		                message.setText("确定要删除该消息吗?");
		                bt_confrim.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								deleteMsg(bean);
								// Drops the row locally at its adapter index; a press at position
								// 3 removes list element 2.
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
				// Returning true consumes the long press, so the normal item click does not also
				// fire.
				return true;
			}
		});
	}

	private void deleteMsg(final MsgListBean bean) {
	}

	/**
	 * 获取数据
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initSystemMsg(userInfo.user.id, offset);
		getNetWorkDate(request, new SubBaseParser<MsgListBean>(
				MsgListBean.class),
				new OnCompleteListener<MsgListBean>(MsgListActivity.this) {
					@Override
					public void onSucess(MsgListBean result, String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.sysLlist != null
										&& result.sysLlist.size() > 0) {
									// offset 1 means a first load or a refresh, so the list is
									// replaced rather than appended to.
									if (offset == 1) {
										beans = result.sysLlist;
									} else {
										beans.addAll(result.sysLlist);
									}
									// Compares the running total, not this page's size: if
									// PAGESIZE were 10, pages of 10 and then 4 give 14 and
									// load-more stays on.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// An empty or missing page only shows a toast; offset keeps
									// the page number that was requested.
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
						// Undoes onLoadMore's increment so the next load-more asks for the same
						// page again; a failed page 2 puts offset back to 1, and the next pull
						// requests 2 once more.
						if (offset > 1) offset--;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			// Reports RESULT_OK to the caller before closing.
			setResult(RESULT_OK);
			finish();
			break;
		}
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

	@Override
	public void onNetChanged(boolean isNetConnect, boolean isWifiConnect) {

	}

}
