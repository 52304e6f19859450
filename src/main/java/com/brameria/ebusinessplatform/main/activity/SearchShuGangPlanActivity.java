/*
 * Shows a paged, pull-to-refresh list of plan records filtered by ship name, contract number,
 * receiver and a flag, all taken from the launching intent. initView reads the filters, wires the
 * list and its click and long-click handlers, and loads page 1 through initData. offset is a
 * 1-based page number changed by onRefresh and onLoadMore and read by initData to compute the
 * start row. The success callback builds beans from one or more pages and hands it to the adapter.
 * A confirmed long press calls deleteShuGangPlan and removes the row from that same list.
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
import com.brameria.ebusinessplatform.main.adapter.ShuGangPlanAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangPlanBean;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchShuGangPlanActivity extends BaseActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private XListView xListView;
	private UserInfo userInfo;
	/**
	 * Current 1-based page. With a page size of 10, offset 2 asks for rows starting at 10.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private Request request;
	private ShuGangPlanAdapter adapter;
	/**
	 * Rows loaded so far. It is set from page 1, appended to by later pages, and shared with the
	 * adapter.
	 */
	private List<ItemsBean> beans;
	private String shipname;
	private String hetonghao;
	/**
	 * The four filter fields below are read in initView and sent with every page request.
	 */
	private String flag;
	private String shouhuoren;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fleetmessage);
		ViewUtils.inject(this);
	}

	// 标题栏左侧图标点击事件
	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("查询信息");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		shipname = getIntent().getExtras().getString("shipname");
		hetonghao = getIntent().getExtras().getString("hetonghao");
		shouhuoren = getIntent().getExtras().getString("shouhuoren");
		// Each getExtras() call returns null when the intent has no extras, so the launcher must
		// pass them.
		flag = getIntent().getExtras().getString("flag");

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ShuGangPlanAdapter(SearchShuGangPlanActivity.this);
		// Load-more is enabled only after a page brings the row count up to PAGESIZE.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);
		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the list's built-in header sits before the data, so rows occupy positions 1
				// through the list size.
				if (position > 0 && position <= adapter.getList().size()) {
					// The list's own adapter takes the raw position, header included, which is why
					// the raw position is passed without subtracting one.
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(
							position);
					Intent intent = new Intent(SearchShuGangPlanActivity.this,
							ShuGangPlanDetailActivity.class);
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
		});

		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// With three rows, positions 1 to 3 pass. The header at 0 and the footer at 4 are
				// ignored.
				if (position > 0 && position <= adapter.getList().size()) {
					final ItemsBean bean = (ItemsBean) parent.getAdapter()
							.getItem(position);
					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(
								SearchShuGangPlanActivity.this,
								R.layout.dialog_exchange_message,
								R.style.CustomDialogTheme);
						TextView message = (TextView) dialog
								.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog
								.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog
								.findViewById(R.id.tv_btn_title);
						tv_btn_title.setText("提示");
						message.setText("确定要删除该疏港作业计划吗?");
						bt_confrim.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The row is removed locally right after deleteShuGangPlan returns,
								// without waiting on any server result. position - 1 is the
								// adapter list index.
								dialog.dismiss();
								deleteShuGangPlan(bean);
								adapter.getList().remove(position - 1);
								adapter.notifyDataSetChanged();
							}
						});

						Button bt_cancel = (Button) dialog
								.findViewById(R.id.bt_cancel);
						bt_cancel.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						dialog.show();
					}
				}
				// Returning true consumes the long press so it is not also handled as a click.
				return true;
			}
		});

	}

	private void deleteShuGangPlan(ItemsBean bean) {

	}

	private void initData() {

		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		// The filters are passed in the order flag, hetonghao, shipname, shouhuoren, which differs
		// from the field order above.
		request = RequestMaker.getInstance().initShuGangPlan(userInfo.user.id,
				"" + (offset - 1) * size, "" + size, flag, hetonghao, shipname,
				shouhuoren);
		getNetWorkDate(request, new SubBaseParser<ShuGangPlanBean>(
				ShuGangPlanBean.class),
				new OnCompleteListener<ShuGangPlanBean>(this) {

					@Override
					public void onSucess(ShuGangPlanBean result,
							String resultString) {
						// Spinners and the progress dialog close before the result is checked.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									if (offset == 1) {
										// Page 1 replaces the list with the server's own list
										// object.
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);

									}
									// The accumulated count is compared against PAGESIZE, so after
									// enough rows load-more stays on for later pages.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
								} else {
									// When a page has no pager, offset is stepped back so the next
									// pull asks for the same page again, and load-more is switched
									// off.
									if (offset > 1) offset--;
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
						// A failed load-more gives back its page number. Page 1 is never
						// decremented.
						if (offset > 1) offset--;
					}
				});

	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the success handler replace beans.
		offset = 1;
		initData();

	}

	@Override
	public void onLoadMore() {
		// The page is advanced before sending. Both the no-pager branch and onFailed undo it.
		offset++;
		initData();

	}

}
