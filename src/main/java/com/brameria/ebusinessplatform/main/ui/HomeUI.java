/*
 * Builds the home tab: a header with a rotating notice line, an image from the home response, and
 * a grid of entries chosen from the stored user's permissions. initView runs in a fixed order. The
 * header comes first so textSwicher exists, then the grid is built, then two network requests are
 * sent whose callbacks fill in the image and the notice list. The notice list, messageIndex and
 * the Handler are shared by the Runnable that rotates titles, the click handler that opens the
 * shown notice, and onDestroy, which removes the pending Runnable.
 */
package com.brameria.ebusinessplatform.main.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.activity.CityListActivity;
import com.brameria.ebusinessplatform.main.activity.NotificationWebViewActivity;
import com.brameria.ebusinessplatform.main.adapter.HomeAdapter;
import com.brameria.ebusinessplatform.main.bean.HomeBean;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;
import com.brameria.ebusinessplatform.main.bean.NewMesssageBean;
import com.brameria.ebusinessplatform.manager.BaseHolder;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.util.LogUtil;
import com.brameria.ebusinessplatform.util.MineUtils;
import com.brameria.ebusinessplatform.util.TurnToActivityUtils;
import com.brameria.ebusinessplatform.widget.MyGridView;
import com.brameria.ebusinessplatform.widget.MyTextViewViewFactory;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.brameria.ebusinessplatform.widget.MyViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeUI extends BaseHolder implements View.OnClickListener {
	/**
	 * Request code passed when CityListActivity is opened for a result from the title bar's left
	 * text.
	 */
	public static final int REQUST_CITY = 1110;
	private HomeAdapter adapter;
	protected List<BaseResponse> baseList = new ArrayList<BaseResponse>();
	private UserInfo userInfo;
	/**
	 * Shown as the title bar's left text on each onResume; nothing in this class assigns it again.
	 */
	private String locationCity = "北京";

	@ViewInject(R.id.gv_GridView)
	MyGridView gv_GridView;
	@ViewInject(R.id.mViewPager)
	MyViewPager mViewPager;
	@ViewInject(R.id.iv_image)
	ImageView iv_image;
	@ViewInject(R.id.ll_headerLayout)
	LinearLayout ll_headerLayout;
	private TextSwitcher textSwicher;
	private List<NewMesssageBean> newMesssageBeans;
	/**
	 * Index of the next notice to show; MyRunnable advances it after each display, so messageIndex
	 * - 1 is the one on screen.
	 */
	int messageIndex = 0;
	/**
	 * Created while the holder is constructed, so the rotation runs on the looper of that thread.
	 */
	Handler handler = new Handler();
	private MyRunnable runnable;
	private String permissions;

	public HomeUI(Activity ct) {
		super(ct);
	}

	@Override
	public View createView() {
		View view = View.inflate(act, R.layout.main_home, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initView() {
		LogUtil.log("[HomeUI]==initView");
		// The header goes in first because it sets textSwicher, which initTextSwitch checks before
		// starting the rotation.
		initHeaderView();
		initGridView();
		getData();
		getTongZhiGongGao();
	}

	@Override
	public void onResume() {
		LogUtil.log("[HomeUI]==onresume");

		mMainTitleBar.setTitle("首页");
		mMainTitleBar.setLeftText(locationCity);
		mMainTitleBar.setRightBg(R.drawable.msg_selector);
		mMainTitleBar.getLeftText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
		mMainTitleBar.getLeftText().setCompoundDrawablePadding(3);
		mMainTitleBar.setOnClickLeftListener(onClickLeftListener);
		mMainTitleBar.setOnClickRightListener(onClickRightListener);
		// The city text and message icon set above stay hidden.
		mMainTitleBar.setLeftVisible(View.GONE);
		mMainTitleBar.setRightVisible(View.GONE);
		mMainTitleBar.setVisibility(View.VISIBLE);
		super.onResume();
	}

	private void initHeaderView() {

		View headerView = View.inflate(getActivity(), R.layout.home_header, null);
		// Injecting again lets @ViewInject fields pick up views that live in the header layout.
		ViewUtils.inject(this, headerView);
		textSwicher = (TextSwitcher) headerView.findViewById(R.id.textSwicher);
		headerView.findViewById(R.id.ll_newmsg).setOnClickListener(this);
		ll_headerLayout.addView(headerView);
	}

	/**
	 * 得到网络数据。
	 */

	public void getTongZhiGongGao() {
		// Expects a stored user, since user.id goes straight into the request.
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().getTongzhigonggaodata(userInfo.user.id);
		mAct.getNetWorkDate(request, new SubBaseParser<NewMesssageBean>(NewMesssageBean.class),
				new OnCompleteListener<NewMesssageBean>(getActivity()) {
					@Override
					public void onSucess(NewMesssageBean result, String resultString) {
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {

								// Rotation starts only for a non-empty tellList; otherwise
								// newMesssageBeans keeps its earlier value and the header is left
								// as it was.
								if (result != null && result.tellList != null && result.tellList.size() > 0) {
									newMesssageBeans = result.tellList;
									initTextSwitch();
								}
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(getString(R.string.server_error));
						}

					}

					@Override
					public void onCompleted(DataHull<NewMesssageBean> result) {

						super.onCompleted(result);
					}
				});
	}

	public void initTextSwitch() {
		runnable = new MyRunnable();// 实现循坏走马灯功能，每隔2500毫秒切换一次View
		// Animations and the factory are set before the first post, because TextSwitcher needs its
		// factory to create the views that setText fills.
		if (textSwicher != null && getActivity() != null) {
			textSwicher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in));
			textSwicher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_out));
			textSwicher.setFactory(new MyTextViewViewFactory(getActivity()));

			// The first title appears on the next pass of the message loop; later ones come from
			// the Runnable reposting itself.
			handler.post(runnable);
		}
	}

	// 使用一个内部类自动显示新消息
	public class MyRunnable implements Runnable {

		@Override
		public void run() {
			// Reposting first keeps the cycle alive until onDestroy removes it.
			handler.postDelayed(this, 2500);// 每隔2500毫秒切换一次View
			// With three notices, indexes 0, 1 and 2 show in turn; at 3 the index equals the size
			// and wraps back to 0.
			if (messageIndex == newMesssageBeans.size()) {
				messageIndex = 0;
			}
			textSwicher.setText(newMesssageBeans.get(messageIndex).title);
			messageIndex++;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending rotation so the Runnable stops updating textSwicher once the holder is
		// destroyed.
		handler.removeCallbacks(runnable);
	}

	/**
	 * 设置标题栏左边点击事件
	 */
	private MyTitleBar.OnClickLeftListener onClickLeftListener = new MyTitleBar.OnClickLeftListener() {

		@Override
		public void onTitleClickLeft() {
			UIManager.turnToActForresult(getActivity(), CityListActivity.class, REQUST_CITY, null);
		}
	};

	/**
	 * 设置标题栏右边点击事件
	 */
	private MyTitleBar.OnClickRightListener onClickRightListener = new MyTitleBar.OnClickRightListener() {
		@Override
		public void onTitleClickRight() {

			if (checkLoginStatuas()) {
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_newmsg:
			if (newMesssageBeans != null) {
				// messageIndex - 1 is the notice on screen: for example, after index 2 is shown
				// messageIndex is 3, so item 2 opens.
				NewMesssageBean bean = newMesssageBeans.get(messageIndex - 1);
				Bundle b = new Bundle();
				b.putSerializable("bean", bean);
				UIManager.turnToAct(getActivity(), NotificationWebViewActivity.class, b);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * gridview item点击跳转
	 */

	private void initGridView() {
		adapter = new HomeAdapter(getActivity());
		gv_GridView.setAdapter(adapter);
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Grid entries are built from the stored user's permissions string.
		permissions = userInfo.permissions;
		adapter.setList(MineUtils.getHomeItemBeans(permissions));
		gv_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each grid item is a HomeItemBean; its activity field picks the screen to open,
				// and the bean itself is passed along.
				HomeItemBean homeItemBean = (HomeItemBean) parent.getAdapter().getItem(position);
				TurnToActivityUtils.turnToNormalActivity(getActivity(), homeItemBean.activity, homeItemBean);
			}
		});
	}

	/**
	 * 查询登陆状态
	 */
	public boolean checkLoginStatuas() {
		// With no stored user, opens LoginActivity and returns false.
		if (SoftApplication.softApplication.getUserInfo() == null) {
			UIManager.turnToAct(getActivity(), LoginActivity.class);
			return false;
		}
		return true;
	}

	/**
	 * 得到手机网络数据。
	 */

	private void getData() {
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Expects a stored user, as in getTongZhiGongGao.
		Request request = RequestMaker.getInstance().getHomeRequest(userInfo.user.id);
		mAct.getNetWorkDate(request, new SubBaseParser<HomeBean>(HomeBean.class),
				new OnCompleteListener<HomeBean>(getActivity()) {
					@Override
					public void onSucess(HomeBean result, String resultString) {
						// Only the first picture in picUrl is shown, when there is one.
						if (result.picUrl != null && !result.picUrl.isEmpty()) {
							SoftApplication.softApplication.loadPicUrl(iv_image, result.picUrl.get(0).url);
						}
						// Refreshes the grid after the response; its list was already set in
						// initGridView.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onCompleted(DataHull<HomeBean> result) {

						super.onCompleted(result);
					}

				});
	}
}
