/*
 * Shows a banner of network images in a pager that seems endless, with one dot per image marking
 * the current one and a timer that turns a page every TIME ms. setData or setPostData stores the
 * URL list, redraws the dots, installs the adapter and starts the timer. The adapter maps each
 * pager position onto the list by modulo. The Handler queues its own next message each time it
 * runs, and the page listener stops it during a drag and restarts it at rest. When the data came
 * through setPostData, a tap on a page opens SpinerDetailActivity with the matching HomeBean.
 */
package com.brameria.ebusinessplatform.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.cacheimage.NetWorkImageView;
import com.brameria.ebusinessplatform.main.activity.SpinerDetailActivity;
import com.brameria.ebusinessplatform.main.bean.HomeBean;
import com.brameria.ebusinessplatform.manager.UIManager;
import com.brameria.ebusinessplatform.util.CommonUtil;
import com.brameria.ebusinessplatform.util.DensityUtil;
import com.brameria.ebusinessplatform.util.LogUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyViewPager extends LinearLayout {

	/**
	 * Every constructor casts the context to Activity, so this view must be created with an
	 * Activity context or the cast throws ClassCastException.
	 */
	private Activity mContext;

	@ViewInject(R.id.subViewPager)
	private CustomViewPager subViewPager;

	@ViewInject(R.id.ll_points)
	private LinearLayout ll_points;

	// 自动滚动的间隔时间(毫秒)
	public static final int TIME = 2500;

	private MyPagerAdapter pagerAdapter;

	private List<String> mImgList;
	private List<HomeBean> mPhotoBeans;
	/**
	 * Next position the timer will show; onPageSelected writes the selected page back here, so
	 * auto-scrolling carries on from where a swipe left off.
	 */
	private int currentItem = 0;
	private int START_MSG_WHAT = 0;
	/**
	 * Pager height in pixels; 0 means init picks one from the screen width.
	 */
	private int mHeight;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Each message queues the next one before turning the page, so the cycle repeats every
			// TIME ms until stopChangeImg removes the pending message.
			if (msg.what == START_MSG_WHAT) {
				handler.sendEmptyMessageDelayed(START_MSG_WHAT, TIME);
				subViewPager.setCurrentItem(currentItem);
				currentItem++;
			} else {
				handler.removeMessages(START_MSG_WHAT);
			}
		}
	};

	private RelativeLayout.LayoutParams img_param;

	public MyViewPager(Context context) {
		super(context);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.home_haeder_view, this,
				true);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * The height is stored before init runs, so init keeps it instead of computing a default.
	 */
	public MyViewPager(Context context, int height) {
		super(context);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.home_haeder_view, this,
				true);
		ViewUtils.inject(this);
		mHeight = height;
		init();
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.home_haeder_view, this,
				true);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		pagerAdapter = new MyPagerAdapter();
		img_param = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int width = DensityUtil.getScreenWidth(mContext);
		// The default height is the screen width divided by 2.2 and truncated: a 1080-pixel-wide
		// screen gives 490 pixels.
		if (mHeight == 0) {
			mHeight = (int) (width / 2.2);
		}
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				width, mHeight);
		subViewPager.setLayoutParams(param);

		// setData runs here with three empty strings, which installs the adapter, draws three dots
		// and starts the timer before any real data is set.
		List<String> temp_list = new ArrayList<String>();
		temp_list.add("");
		temp_list.add("");
		temp_list.add("");
		setData(temp_list);
		subViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int poistion) {
				currentItem = poistion;
				if (mImgList != null && !mImgList.isEmpty()) {
					// The raw position can run far past the list end because the adapter count is
					// Integer.MAX_VALUE; with 3 images, position 7 lights dot 7 % 3 = 1.
					poistion = poistion % mImgList.size();
				}
				// All dots are rebuilt on each selection instead of only the old and new ones
				// being updated.
				ll_points.removeAllViews();
				for (int x = 0; x < mImgList.size(); x++) {
					View view = View.inflate(mContext, R.layout.point, null);
					ImageView iv = (ImageView) view.findViewById(R.id.iv_point);
					if (poistion == x) {
						iv.setImageResource(R.drawable.point_selected);
					} else {
						iv.setImageResource(R.drawable.point_unselected);
					}
					ll_points.addView(view);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// A drag by the user cancels the pending auto-page message; once the pager is at
				// rest again it is scheduled again.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					stopChangeImg();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					startChangeImg();
				}
			}
		});
	}

	/**
	 * Null or empty input is ignored, leaving the current pages, dots and timer as they are.
	 * Otherwise the first dot starts selected, and startChangeImg queues a tick only if none is
	 * pending.
	 */
	public void setData(List<String> img_list) {
		if (img_list != null && !img_list.isEmpty()) {
			ll_points.removeAllViews();
			mImgList = img_list;
			for (int x = 0; x < img_list.size(); x++) {
				View view = View.inflate(mContext, R.layout.point, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv_point);
				if (x == 0) {
					iv.setImageResource(R.drawable.point_selected);
				} else {
					iv.setImageResource(R.drawable.point_unselected);
				}
				ll_points.addView(view);
			}
			subViewPager.setAdapter(pagerAdapter);
			startChangeImg();
		}
	}

	/**
	 * Beans whose url fails StringUtil.isNotNull are left out of both lists, so mPhotoBeans stays
	 * index-aligned with the URL list. If every bean is left out, setData ignores the empty list:
	 * the old pages stay while mPhotoBeans is now empty, so taps do nothing.
	 */
	public void setPostData(ArrayList<HomeBean> list) {
		mPhotoBeans = new ArrayList<HomeBean>();
		List<String> images = new ArrayList<String>();
		for (HomeBean bean : list) {
			if (StringUtil.isNotNull(bean.url)) {
				mPhotoBeans.add(bean);
				images.add(bean.url);
				LogUtil.log("==" + bean.url);
			}

		}
		setData(images);
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			// The very large count lets swipes and the timer keep moving forward; instantiateItem
			// folds each position back onto the image list.
			return Integer.MAX_VALUE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			int i = position % mImgList.size();
			// Java's % keeps the sign of the dividend, so a negative remainder is shifted up by
			// the size to land in 0..size-1.
			final int nowPosition = i < 0 ? i + mImgList.size() : i;
			NetWorkImageView iv = new NetWorkImageView(mContext);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// Images get MATCH_PARENT layout params only when no height was given.
			if (mHeight == 0) {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setLayoutParams(img_param);
			}
			iv.loadBitmap(mImgList.get(nowPosition), R.drawable.banner_default,
					true);

			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Taps do nothing until setPostData has supplied beans.
					if (!CommonUtil.isListEmpty(mPhotoBeans)) {
						Bundle extras = new Bundle();
						extras.putSerializable(
								"bean",
								mPhotoBeans.get(nowPosition
										% mImgList.size()));
						UIManager.turnToAct(mContext,
								SpinerDetailActivity.class, extras);
					}
				}
			});

			container.addView(iv);
			return iv;
		}
	}

	public void stopChangeImg() {
		if (handler.hasMessages(START_MSG_WHAT)) {
			handler.removeMessages(START_MSG_WHAT);
		}
	}

	/**
	 * The hasMessages check keeps repeated calls from queuing a second tick, which would double
	 * the paging rate.
	 */
	public void startChangeImg() {
		if (!handler.hasMessages(START_MSG_WHAT)) {
			handler.sendEmptyMessageDelayed(START_MSG_WHAT, TIME);
		}
	}
}
