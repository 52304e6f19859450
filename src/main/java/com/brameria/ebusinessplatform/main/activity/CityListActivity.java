/*
 * Lets the user pick a city and returns it to the caller as the activity result. The full list
 * comes from a copy cached in shared preferences or, when that is missing or empty, from a network
 * request whose raw response is then cached. updateUI drops the entry named 海外, turns the rest
 * into sort models with a first letter, sorts them with the pinyin comparator and builds the
 * adapter. Typing in the filter box narrows that list, and touching a letter on the side bar
 * scrolls to its first row. Fixed grids of recent and popular cities and a located-city button
 * offer shortcuts.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.main.adapter.LatestCityAdapter;
import com.brameria.ebusinessplatform.main.adapter.PopularCityAdapter;
import com.brameria.ebusinessplatform.main.bean.CityBean;
import com.brameria.ebusinessplatform.main.city.PinyinComparator;
import com.brameria.ebusinessplatform.main.city.SideBar;
import com.brameria.ebusinessplatform.main.city.SortAdapter;
import com.brameria.ebusinessplatform.main.city.SortModel;
import com.brameria.ebusinessplatform.main.parser.CharacterParser;
import com.brameria.ebusinessplatform.main.parser.CityParser;
import com.brameria.ebusinessplatform.widget.ClearEditText;
import com.brameria.ebusinessplatform.widget.MyGridView;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;
	
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * Null until updateUI has built it from a non-empty list; the side bar listener and filterData
	 * both return early while it is null.
	 */
	private SortAdapter adapter;
	private ClearEditText mClearEditText;
	private ListView sortListView;
	private MyGridView gv_latest_city;
	private MyGridView gv_popular_city;
	/* 汉字转换成拼音的类 */
	private CharacterParser characterParser;
	/**
	 * Full sorted list from updateUI; filterData always filters this list, not the last filtered
	 * result, so deleting characters widens the match again.
	 */
	private List<SortModel> SourceDateList;
	/* 根据拼音来排列ListView里面的数据类 */
	private PinyinComparator pinyinComparator;
	private LatestCityAdapter latest_adapter;
	private PopularCityAdapter popular_adapter;
	@ViewInject(R.id.bt_location_city)
	Button bt_location_city;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_citylist);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		mTitleBar.setTitle("选择城市");
		mTitleBar.setLeftBack(this);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		/*添加headerView*/
		sortListView.addHeaderView(getLayoutInflater().inflate(R.layout.listview_header, null));
		gv_latest_city = (MyGridView) findViewById(R.id.gv_latest_city);
		gv_popular_city = (MyGridView) findViewById(R.id.gv_popular_city);
		
		sideBar.setTextView(dialog);
		// The located city name comes from the application object; tapping the button returns
		// whatever text it shows, trimmed, with no city id.
		bt_location_city.setText(SoftApplication.softApplication.getLocationCity());
		
		// The grid adapters must exist before getLatestCity and getPopularCity fill them, so these
		// init calls come first.
		initLatestCity();
		initPopularCity();
		initListener();
		getLatestCity();
		getPopularCity();
		initData();
	}
	
	@OnClick(R.id.bt_location_city)
	public void getLocationCity(View v){
		String cityName = bt_location_city.getText().toString().trim();
		Intent it = new Intent();
		it.putExtra("cityName", cityName);
		setResult(RESULT_OK, it);
		finish();
	}

	private void initPopularCity() {
		popular_adapter = new PopularCityAdapter(this);
		gv_popular_city.setAdapter(popular_adapter);
		gv_popular_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cityName = (String) parent.getAdapter().getItem(position);
				Intent it = new Intent();
				// Grid entries are stored without the 市 suffix, so it is added to the returned
				// name; no city id is sent for grid picks.
				it.putExtra("cityName", cityName + "市");
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}

	/**
	 * 初始化最近城市的监听方法
	 */
	private void initLatestCity() {
		latest_adapter = new LatestCityAdapter(this);
		gv_latest_city.setAdapter(latest_adapter);
		gv_latest_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cityName = (String) parent.getAdapter().getItem(position);
				Intent it = new Intent();
				it.putExtra("cityName", cityName + "市");
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}
	
	private void initListener() {
		sortListView.setOnItemClickListener(this);
		/* 根据输入框输入值的改变来过滤数据 */
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		/* 触摸右侧字母栏时跳转到对应位置 */
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if (adapter == null) {
					return;
				}
				/* 该字母首次出现的位置 */
				int position = adapter.getPositionForSection(s.charAt(0));
				
				if (position != -1) {
					// The +1 skips the header view.
					sortListView.setSelection(position+1);
				}

			}
		});
	}

	private void initData() {
		// A cached list holding at least one city is used as is; otherwise the list is fetched
		// from the server.
		CityBean pBean = SharedPrefHelper.getInstance().getCityList();
		if (pBean != null && pBean.cityList != null && pBean.cityList.size() > 0) {
			updateUI(pBean.cityList);
		}else {
			getCityList();
		}
	}

	private void getCityList() {
		Request request = RequestMaker.getInstance().getCityList();
		SoftApplication.softApplication.requestNetWork(request, new OnCompleteListener<CityBean>(this) {

			@Override
			public void onSucess(CityBean result, String resultString) {
				// The raw response string is stored before use, so a later initData finds the
				// cached list instead of requesting again.
				SharedPrefHelper.getInstance().setCityList(resultString);
				List<CityBean> regions = result.cityList;
				updateUI(regions);
			}

			@Override
			public void onCompleted(DataHull<CityBean> result) {
				super.onCompleted(result);
			}

		}, new CityParser());
	}

	protected void updateUI(List<CityBean> regions) {
		// A null or empty list changes nothing and keeps any earlier adapter.
		if (regions != null && regions.size() != 0) {
			// The iterator's remove lets entries named 海外 be dropped while walking the list; this
			// also changes the list passed in.
			for (Iterator<CityBean> sListIterator = regions.iterator(); sListIterator.hasNext();) {
				CityBean bean = sListIterator.next();
				if (bean.city.equals("海外")) {
					sListIterator.remove();
				}
			}
			SourceDateList = filledData(regions);

			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortAdapter(this, SourceDateList);
			sortListView.setAdapter(adapter);
		}
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<SortModel> filledData(List<CityBean> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).city);
			sortModel.setCityId(date.get(i).f_regionid);
			// 拼音首字母
			String sortString = date.get(i).py;
			// Only a single capital letter A to Z is kept as the sort letter; anything else
			// becomes #, so py "Z" gives Z while py "zh" gives #.
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		if (SourceDateList == null || adapter == null) {
			return;
		}
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		// An empty filter shows the full source list itself, which the sort below leaves in the
		// order updateUI already gave it; otherwise a new list is built and SourceDateList is
		// untouched.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A city matches if its name contains the text anywhere or its spelling from
				// characterParser starts with it; for example 京 matches 北京 by name.
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/* 获取最近城市 */
	private void getLatestCity() {
		String[] arr = { "郑州", "北京" };
		latest_adapter.setList(arr);
		latest_adapter.notifyDataSetChanged();
	}

	/* 获取热门城市 */
	private void getPopularCity() {
		String[] arr = { "上海", "北京", "广州", "深圳", "武汉", "天津", "西安", "南京", "杭州" };
		popular_adapter.setList(arr);
		popular_adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header view, and a tap on it returns nothing.
		if(position == 0){
			/*
			 * 点击headerView
			 * */
		}else{
			 SortModel model = (SortModel) parent.getAdapter().getItem(position);
			 Intent it = new Intent();
			 // Rows from the sorted list return the name without an added 市, together with the
			 // city id.
			 it.putExtra("cityName", model.name);
			 it.putExtra("cityId", model.cityId);
			 setResult(RESULT_OK, it);
			 finish();
		}
		
	}

}
