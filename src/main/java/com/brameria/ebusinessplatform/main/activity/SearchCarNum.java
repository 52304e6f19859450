/*
 * Lets the user look up plate numbers while typing, then submit one plate for the ItemsBean passed
 * in the intent. Each edit of 3 to 6 characters resets paging and calls initData, which fetches
 * one page of CarNumBean results into beans and shows them through the adapter. Pull-to-refresh
 * and load-more call initData again after changing offset. Tapping a suggestion copies its name
 * into the box, and the confirm button checks that text and sends it with addCarsInfo, which
 * closes the screen with RESULT_OK on success.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.SubBaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.adapter.CarNumAdapter;
import com.brameria.ebusinessplatform.main.bean.CarNumBean;
import com.brameria.ebusinessplatform.main.bean.ItemsBean;
import com.brameria.ebusinessplatform.util.LogUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.brameria.ebusinessplatform.util.VerifyCheck;
import com.brameria.ebusinessplatform.widget.ClearEditText;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 车牌号
 * 
 */
public class SearchCarNum extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	private CarNumAdapter adapter;
	private ArrayList<CarNumBean> beans;

	/**
	 * One-based page number: initData turns it into a start index of (offset - 1) * size, so with
	 * a size of 10, page 3 asks for items from index 20.
	 */
	private int offset = 1;
	private int size = Constants.PAGESIZE;
	private XListView xListView;

	private MyTitleBar mTitleBar;
	private ClearEditText search_edit;
	private Button bt_confirm;
	private ItemsBean bean;
	/**
	 * id and id2 come from the intent, and addCarsInfo sends only one of them, chosen by
	 * bean.is_sh; searchText keeps the last query that passed the length check.
	 */
	private String id, searchText, id2;

	private Request request;
	private UserInfo userInfo;

	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {
		@Override
		public void onTitleClickLeft() {
			finish();
		}
	};

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_searchcarnum);
	}

	@Override
	public void initView() {
		mTitleBar = (MyTitleBar) findViewById(R.id.mTitleBar);
		mTitleBar.setTitle("车牌号");
		mTitleBar.setLeftBg(R.drawable.back);
		mTitleBar.setOnClickLeftListener(onClickLeftListener);
		// getExtras() must be non-null, and "bean" must be present because addCarsInfo reads its
		// fields with no check.
		bean = (ItemsBean) getIntent().getExtras().getSerializable("bean");
		id = getIntent().getExtras().getString("id");
		id2 = getIntent().getExtras().getString("id2");
		
		search_edit=(ClearEditText) findViewById(R.id.search_edit);
		bt_confirm=(Button) findViewById(R.id.bt_confirm);
		bt_confirm.setOnClickListener(this);
		search_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtil.log("onTextChanged--------------->"+search_edit.getText().toString());	
				
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtil.log("beforeTextChanged--------------->"+search_edit.getText().toString());
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// search only for 3 to 6 characters; clear the list when the input is emptied
				if(search_edit.getText().toString().length()>2&&search_edit.getText().toString().length()<7){
					searchText=search_edit.getText().toString();
					offset = 1;
				LogUtil.log("afterTextChanged--------------->"+searchText);
				initData();}
				else if(search_edit.getText().toString().length()==0 && beans != null){
					beans.clear();
					adapter.setList(beans);
					adapter.notifyDataSetChanged();
				}
				
				
			}
		});

		xListView = (XListView) findViewById(R.id.xListView);
		xListView.setXListViewListener(this);
		adapter = new CarNumAdapter(this);
		// Load-more starts off and is switched on only once a page fills up in initData.
		xListView.setPullLoadEnable(false);
		xListView.setAdapter(adapter);

		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the list header, so valid rows run from 1 to the list size.
				if (position > 0 && position <= adapter.getList().size()) {
					CarNumBean bean = (CarNumBean) parent.getAdapter().getItem(position);
					// setText fires the text watcher before the clear below, so a name of 3 to 6
					// characters starts a fresh search whose reply later refills the list.
					search_edit.setText(bean.name);
					beans.clear();
					adapter.setList(beans);
					adapter.notifyDataSetChanged();

				}

			}
		});
	}

	private void initData() {
		showProgressDialog("");
		userInfo = SoftApplication.softApplication.getUserInfo();

		// Uses the last text stored in searchText, so refresh and load-more repeat the most recent
		// 3 to 6 character search.
		request = RequestMaker.getInstance().getCarNum(userInfo.user.id, (offset - 1) * size + "", size + "", searchText);
		// Both callbacks stop the refresh and load-more indicators, so the header and footer stop
		// spinning whatever the outcome.
		getNetWorkDate(request, new SubBaseParser<CarNumBean>(CarNumBean.class), new OnCompleteListener<CarNumBean>(this) {
			@Override
			public void onSucess(CarNumBean result, String resultString) {
				xListView.stopLoadMore();
				xListView.stopRefresh();
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						if (result.carlist != null && result.carlist.size() > 0) {
							// Page 1 replaces the list with the returned one and later pages
							// append to it; an empty or null carlist leaves the current list and
							// load-more state unchanged.
							if (offset == 1) {
								beans = result.carlist;
							} else {
								beans.addAll(result.carlist);
							}
							// Load-more is enabled once the total reaches a full page and is not
							// turned off again in this class.
							if (beans.size() >= size) {
								xListView.setPullLoadEnable(true);
							}
							adapter.setList(beans);
							adapter.notifyDataSetChanged();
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
				// Undoes the increment from onLoadMore so the next pull retries the same page; a
				// failed refresh keeps offset at 1.
				if (offset > 1) offset--;
			}
		});
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm:
			// Only the current box text is validated and submitted, not the last searchText.
			String edit = search_edit.getText().toString();
			if (StringUtil.isNullOrEmpty(edit)) {
				showToast("请输入车牌号");
			} else if (!VerifyCheck.isCarnumberNO(edit)) {
				showToast("车牌号格式错误");
				search_edit.requestFocus();
			} else {
				addCarsInfo(edit);
			}
			break;

		default:
			break;
		}

	}

	private void addCarsInfo(String carnum) {
		showProgressDialog("");
		final UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

		// The submit time is the device's current local time, written as year-month-day
		// hour:minute:second.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// is_sh is compared as a string: "0" sends id2 with flag "1", and any other value sends id
		// with flag "0"; a null is_sh throws here.
		if (bean.is_sh.equals("0")) {
			request = RequestMaker.getInstance().addCarsInfo(userInfo.user.id, userInfo.user.customer_name, "addcardispacherinfo", carnum,
					bean.fk_att_scatter_req_id, userInfo.user.tel_name, df.format(new Date()), "1", bean.fk_car_team_info_id, id2, "1", bean.pact_no);
		} else {
			request = RequestMaker.getInstance().addCarsInfo(userInfo.user.id, userInfo.user.customer_name, "addcardispacherinfo", carnum,
					bean.fk_att_scatter_req_id, userInfo.user.tel_name, df.format(new Date()), "1", bean.fk_car_team_info_id, id, "0", bean.pact_no);
		}

		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(this) {
			@Override
			public void onSucess(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.errCode == Constants.ERROR_CODE_OK) {
						showToast("添加成功");

						// RESULT_OK is set before finish so the calling activity receives it; on
						// an error code the screen stays open and shows the server message.
						setResult(Activity.RESULT_OK);
						finish();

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
	public void onRefresh() {
		// Reloads from the first page with the last searchText; before any valid 3 to 6 character
		// input, searchText is still null and that is what gets sent.
		offset = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		offset++;
		initData();
	}

}
