/*
 * Lists the current user's records page by page from the server. Pull-to-refresh and
 * pull-to-load-more share a 1-based `offset`, which `initData` turns into a start row. `onRefresh`
 * resets the offset, `onLoadMore` raises it, and a failed request lowers it again. A successful
 * first page replaces the held list, while later pages are appended to it before the adapter is
 * refreshed. Tapping a row opens `ShuGangCountDetailActivity` with that row's `ItemsBean`; a long
 * press asks for confirmation, then calls `deleteShuGangCount` and drops the row from the adapter.
 * The title bar's right button opens a search dialog whose three text fields and two date-time
 * pickers are passed to `SearchShuGangCountActivity`.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.brameria.ebusinessplatform.main.adapter.ShuGangCountAdapter;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.main.bean.ShuGangCountBean;
import com.brameria.ebusinessplatform.selecttime.JudgeDate;
import com.brameria.ebusinessplatform.selecttime.ScreenInfo;
import com.brameria.ebusinessplatform.selecttime.WheelMain;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 疏港统计
 */
public class ShuGangCountActivity extends BaseActivity implements
		XListView.IXListViewListener {

	/**
	 * Filled by `ViewUtils.inject` in `setContentLayout`, so it stays null until that call has run
	 * after `setContentView`.
	 */
	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	private Request request;
	private XListView xListView;
	/**
	 * On the first page this is the list object taken from the server result, and later pages are
	 * appended to that same object. It is also the list handed to the adapter.
	 */
	private List<ItemsBean> beans;
	private ShuGangCountAdapter adapter;
	private UserInfo userInfo;
	private TextView tv_sum;
	/**
	 * Shared by both time fields: each tap on a time field replaces it, and the OK button of the
	 * open picker reads the instance created last.
	 */
	private WheelMain wheelMain;
	/**
	 * Not changed anywhere in this class, so both pickers always take the date-and-time form of
	 * `initDateTimePicker`.
	 */
	private boolean hasTime = true;
	/**
	 * Parses a time field's current text back into a `Calendar`, so a picker opens on the date
	 * already shown. The pattern matches the one passed to `JudgeDate.isDate`.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * 1-based page number; requests send `(offset - 1) * size` as the start row. For example, with
	 * a page size of 10, offset 3 sends "20".
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_shugangcount);
		ViewUtils.inject(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mTitleBar.setTitle("疏港统计");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setRightBg(R.drawable.search_white);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		mTitleBar.setOnClickRightListener(onClickRightListener);

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new ShuGangCountAdapter(this);
		// Load-more stays off until a successful response holds at least a full page of rows.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);

		initData();
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List view positions run one ahead of the adapter's list: position 0 is excluded
				// and removal uses `position - 1`. The upper bound skips any row past the last
				// data row.
				if (position > 0 && position <= adapter.getList().size()) {
					ItemsBean bean = (ItemsBean) parent.getAdapter().getItem(
							position);

					Intent intent = new Intent(ShuGangCountActivity.this,
							ShuGangCountDetailActivity.class);
					// Uses the `Serializable` overload of `putExtra`; the detail screen reads it
					// back with `getSerializable("bean")`.
					intent.putExtra("bean", bean);
					startActivity(intent);
				}
			}
		});

		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (position > 0 && position <= adapter.getList().size()) {
					final ItemsBean bean = (ItemsBean) parent.getAdapter()
							.getItem(position);
					if (bean != null) {
						final CustomDialog dialog = new CustomDialog(
								ShuGangCountActivity.this,
								R.layout.dialog_exchange_message,
								R.style.CustomDialogTheme);
						TextView message = (TextView) dialog
								.findViewById(R.id.message);
						Button bt_confrim = (Button) dialog
								.findViewById(R.id.bt_confrim);
						TextView tv_btn_title = (TextView) dialog
								.findViewById(R.id.tv_btn_title);
						tv_btn_title.setText("提示");
						message.setText("确定要删除该疏港统计吗?");
						bt_confrim
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// The row is removed locally right away, without waiting
										// for any result from `deleteShuGangCount`. `position - 1`
										// turns the list view position into a list index, so
										// long-pressing position 1 removes index 0.
										dialog.dismiss();
										deleteShuGangCount(bean);
										adapter.getList().remove(position - 1);
										adapter.notifyDataSetChanged();
									}
								});
						Button bt_cancel = (Button) dialog
								.findViewById(R.id.bt_cancel);
						bt_cancel
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog.show();
					}
				}
				// Returning true consumes the long press, including when the position check fails,
				// so the item click handler is not also fired for it.
				return true;
			}

		});

	}

	/**
	 * 删除疏港统计
	 * 
	 * @param bean
	 */
	private void deleteShuGangCount(ItemsBean bean) {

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
			// The search dialog collects three free-text filters and two times; the time views are
			// read-only and are filled only through the pickers below.
			final CustomDialog dialog = new CustomDialog(
					ShuGangCountActivity.this,
					R.layout.dialog_search_shugangcount,
					R.style.CustomDialogTheme);
			final EditText et_shipname = (EditText) dialog
					.findViewById(R.id.et_shipname);
			final EditText et_hetonghao = (EditText) dialog
					.findViewById(R.id.et_hetonghao);
			final EditText et_liuxiang = (EditText) dialog
					.findViewById(R.id.et_liuxiang);
			final TextView et_timeone = (TextView) dialog
					.findViewById(R.id.et_timeone);
			final TextView et_timetwo = (TextView) dialog
					.findViewById(R.id.et_timetwo);
			et_timeone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LayoutInflater inflater = LayoutInflater
							.from(ShuGangCountActivity.this);
					final View timepickerview = inflater.inflate(
							R.layout.timepicker, null);
					ScreenInfo screenInfo = new ScreenInfo(
							ShuGangCountActivity.this);
					// A fresh picker is built on every tap. It is stored in the field so the OK
					// handler can read the wheels of this picker.
					wheelMain = new WheelMain(timepickerview, hasTime);
					wheelMain.screenheight = screenInfo.getHeight();
					String time = et_timeone.getText().toString();
					Calendar calendar = Calendar.getInstance();
					// If the field already holds a valid `yyyy-MM-dd HH:mm` value, the picker
					// opens on that date; otherwise the calendar keeps the current date. A parse
					// failure only logs and also keeps the current date.
					if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
						try {
							calendar.setTime(dateFormat.parse(time));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					int year = calendar.get(Calendar.YEAR);
					// `Calendar.MONTH` is zero-based, so January is passed to the picker as 0.
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DATE);

					// The picker always opens at 07:30; the hour and minute of any time already in
					// the field are not used.
					int hour = 7;
					int min = 30;

					if (hasTime) {
						wheelMain.initDateTimePicker(year, month, day, hour, min);
					} else {
						wheelMain.initDateTimePicker(year, month, day);
					}
					new AlertDialog.Builder(ShuGangCountActivity.this)
							.setTitle("选择时间")
							.setView(timepickerview)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											et_timeone.setText(wheelMain.getTime());
										}
									})

							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).show();

				}
			});

			// Same flow as the first time field, but it reads and writes `et_timetwo`.
			et_timetwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LayoutInflater inflater = LayoutInflater
							.from(ShuGangCountActivity.this);
					final View timepickerview = inflater.inflate(
							R.layout.timepicker, null);
					ScreenInfo screenInfo = new ScreenInfo(
							ShuGangCountActivity.this);
					wheelMain = new WheelMain(timepickerview, hasTime);
					wheelMain.screenheight = screenInfo.getHeight();
					String time = et_timetwo.getText().toString();
					Calendar calendar = Calendar.getInstance();
					if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
						try {
							calendar.setTime(dateFormat.parse(time));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					int year = calendar.get(Calendar.YEAR);
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DATE);

					int hour = 7;
					int min = 30;

					if (hasTime) {
						wheelMain.initDateTimePicker(year, month, day, hour, min);
					} else {
						wheelMain.initDateTimePicker(year, month, day);
					}
					new AlertDialog.Builder(ShuGangCountActivity.this)
							.setTitle("选择时间")
							.setView(timepickerview)
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											et_timetwo.setText(wheelMain.getTime());
										}
									})

							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
										}
									}).show();

				}
			});

			Button bt_search = (Button) dialog.findViewById(R.id.bt_search);
			bt_search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String shipname = et_shipname.getText().toString();
					String hetonghao = et_hetonghao.getText().toString();
					String liuxiang = et_liuxiang.getText().toString();
					String timeone = et_timeone.getText().toString();
					String timetwo = et_timetwo.getText().toString();
					// A filled time from the picker gains a seconds part, so a value in
					// `yyyy-MM-dd HH:mm` form becomes `yyyy-MM-dd HH:mm:ss`. Empty fields stay
					// empty rather than becoming ":00".
					if (!StringUtil.isNullOrEmpty(timeone)) {
						timeone = timeone + ":" + "00";
					}
					if (!StringUtil.isNullOrEmpty(timetwo)) {
						timetwo = timetwo + ":" + "00";
					}
					// The dialog is closed before the search screen starts, so it is not left open
					// behind it on return.
					dialog.dismiss();
					Intent intent = new Intent(ShuGangCountActivity.this,
							SearchShuGangCountActivity.class);
					intent.putExtra("shipname", shipname);
					intent.putExtra("hetonghao", hetonghao);
					intent.putExtra("liuxiang", liuxiang);
					intent.putExtra("timeone", timeone);
					intent.putExtra("timetwo", timetwo);
					startActivity(intent);
				}
			});
			dialog.show();
		}
	};

	/**
	 * Fetches the page chosen by `offset` with all five filter arguments null, so the list is
	 * unfiltered. The same method serves the first load, refresh and load-more.
	 */
	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initShuGangCount(
				userInfo.user.id, (offset - 1) * size + "", size + "", null,
				null, null, null, null);
		getNetWorkDate(request, new SubBaseParser<ShuGangCountBean>(
				ShuGangCountBean.class),
				new OnCompleteListener<ShuGangCountBean>(this) {

					@Override
					public void onSucess(ShuGangCountBean result,
							String resultString) {
						// Both indicators are stopped on every response, because this one callback
						// answers the initial load, a refresh and a load-more alike.
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									// Offset 1 replaces the held list with the server's list. Any
									// later offset appends to the list kept from earlier pages.
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
									// Load-more turns on once 10 or more rows are held. A page
									// with no rows turns it off again.
									if (beans.size() >= Constants.PAGESIZE) {
										xListView.setPullLoadEnable(true);
									}
									adapter.setList(beans);
									adapter.notifyDataSetChanged();
									// This runs after the size check above, so an empty page
									// disables load-more even when the held list already has a
									// full page.
									if (result.pager.items.size() == 0) {
										xListView.setPullLoadEnable(false);
									}
								} else {
									// A missing pager leaves the list and the offset unchanged.
									showToast("暂无更多数据");

								}
							} else {
								// A non-OK error code shows the server's own message.
								showToast(result.msg);
							}
						} else {
							// A null result, such as an unparsable response, shows the generic
							// server error text.
							showToast(getString(R.string.server_error));

						}
					}

					@Override
					public void onFailed() {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						// Undoes the increment made by `onLoadMore`, so the next load-more asks
						// for the same page again. For example, a failed offset 3 drops back to 2,
						// and the next pull requests 3 again. Offset 1 is never lowered.
						if (offset > 1) offset--;
					}
				});
	}

	/**
	 * 统计查询
	 * 
	 * @param shipname
	 * @param hetonghao
	 * @param liuxiang
	 * @param timeone
	 * @param timetwo
	 */
	private void search(String shipname, String hetonghao,
			String liuxiang, String timeone, String timetwo) {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();
		request = RequestMaker.getInstance().initShuGangCount(
				userInfo.user.id, (offset - 1) * size + "", size + "",
				shipname, hetonghao, liuxiang, timeone, timetwo);
		getNetWorkDate(request, new SubBaseParser<ShuGangCountBean>(
				ShuGangCountBean.class),
				new OnCompleteListener<ShuGangCountBean>(this) {

					@Override
					public void onSucess(ShuGangCountBean result,
							String resultString) {
						xListView.stopLoadMore();
						xListView.stopRefresh();
						dismissProgressDialog();
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.pager != null) {
									if (offset == 1) {
										beans = result.pager.items;
									} else {
										beans.addAll(result.pager.items);
									}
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
				});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the response replace the whole list instead of being appended to
		// it.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request so `initData` asks for the next page; `onFailed` reverses
		// this if the request fails.
		offset++;
		initData();
	}
}
