/*
 * Shows a pager of network images that seems endless, with a "current/total" text label and a
 * Runnable that turns one page every TIME ms. setData stores the image paths, resets the label and
 * the view list, installs the adapter and restarts the timer. The adapter builds a view for each
 * position, loading SoftApplication.imgUrl plus the path picked by modulo. The page listener
 * updates the label on each selection, stops the timer during a drag and restarts it at rest. Taps
 * are passed on as list indexes to an OnClickItemListener set by the caller.
 */
package com.brameria.ebusinessplatform.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.cacheimage.NetWorkImageView;
import com.brameria.ebusinessplatform.main.bean.PhotoBean;
import com.brameria.ebusinessplatform.util.DensityUtil;
import com.brameria.ebusinessplatform.util.LogUtil;
import com.brameria.ebusinessplatform.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerWithPageNum extends LinearLayout {

	private Activity mContext;

	@ViewInject(R.id.subViewPager)
	private CustomViewPager subViewPager;

	@ViewInject(R.id.tv_pageNum)
	private TextView tv_pageNum;

	// 自动滚动的间隔时间(毫秒)
	public static final int TIME = 5000;
	/**
	 * When setType passes this value, pages keep their default scale type instead of FIT_XY.
	 */
	public static final int NO_SCAPE = 10;

	private MyPagerAdapter pagerAdapter;

	/**
	 * Image paths relative to SoftApplication.imgUrl; setData's parameter has the same name, hence
	 * this.img_list there.
	 */
	private List<String> img_list;
	private List<PhotoBean> mPhotoBeans;
	private int mType = 0;
	/**
	 * setData fills this with one loaded view per path; the adapter reads only its size to wrap
	 * positions.
	 */
	private List<NetWorkImageView> list = new ArrayList<NetWorkImageView>();
	private int type = 0;
	/**
	 * Number shown after the slash in the label; it equals the size of the last non-empty list
	 * given to setData.
	 */
	private int totalNum = 3;
	private int currentItem = 0;
	private boolean isRunning = true;
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (img_list != null) {
				// The timer reads the pager's own current item, not a stored one, so after a swipe
				// it moves on from the page the user left.
				currentItem = subViewPager.getCurrentItem();
				currentItem++;
			}
			subViewPager.setCurrentItem(currentItem);
			// The runnable posts itself again, so once started it keeps running until
			// stopChangeImg removes it.
			handler.postDelayed(this, TIME);
		}
	};

	private RelativeLayout.LayoutParams img_param;

	private OnClickItemListener onClickItemListener;

	public MyViewPagerWithPageNum(Context context) {
		super(context);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.home_haeder_view, this,
				true);
		ViewUtils.inject(this);
		init();
	}
	
	public MyViewPagerWithPageNum(Context context, int height) {
		super(context);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.home_haeder_view, this,
				true);
		ViewUtils.inject(this);
		mHeight = height;
		init();
	}
	private int mHeight;

	/**
	 * This constructor inflates viewpager_withnum, while the other two inflate home_haeder_view.
	 */
	public MyViewPagerWithPageNum(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = (Activity) context;
		LayoutInflater.from(mContext).inflate(R.layout.viewpager_withnum, this,
				true);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		pagerAdapter = new MyPagerAdapter();
		// Wrap-content images with 10 dp side margins, converted to pixels for this screen.
		img_param = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		img_param.leftMargin = DensityUtil.dip2px(mContext, 10);
		img_param.rightMargin = DensityUtil.dip2px(mContext, 10);

		DensityUtil.getScreenWidth(mContext);
		List<String> temp_list = new ArrayList<String>();
		temp_list.add("");
		temp_list.add("");
		temp_list.add("");
		// setData runs with three empty strings, giving the label "1/3", installing the adapter
		// and starting the timer before real data arrives.
		setData(temp_list);
		subViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int poistion) {
				int index = poistion;
				if (img_list != null && !img_list.isEmpty()) {
					// With 5 images, position 9 gives index 9 % 5 = 4 and the label "5/5".
					index = poistion % img_list.size();
				}
				tv_pageNum.setText((index + 1) + "/" + totalNum);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// A drag by the user stops the auto scroll; once the pager is at rest it starts again.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					stopChangeImg();
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					startChangeImg();
				}
			}
		});
	}

	public void setData(List<String> img_list) {
		// Null or empty input leaves the pages, label and timer unchanged.
		if (img_list != null && !img_list.isEmpty()) {
			list.clear();
			this.img_list = img_list;
			totalNum = img_list.size();
			tv_pageNum.setText("1/" + totalNum);
			for (int x = 0; x < img_list.size(); x++) {
				NetWorkImageView iv = new NetWorkImageView(mContext);
				iv.loadBitmap(SoftApplication.imgUrl + img_list.get(x),
						R.drawable.banner_default, true);
				list.add(iv);
			}
			subViewPager.setAdapter(pagerAdapter);
			startChangeImg();
		}
	}

	/**
	 * position is both the page opened and the label shown: position 2 of 4 images shows "3/4".
	 * The pager moves there before the timer restarts, so the first tick moves on from that page.
	 */
	public void setData(List<String> img_list, int position) {
		if (img_list != null && !img_list.isEmpty()) {
			list.clear();
			this.img_list = img_list;
			totalNum = img_list.size();
			tv_pageNum.setText((position + 1) + "/" + totalNum);
			for (int x = 0; x < img_list.size(); x++) {
				NetWorkImageView iv = new NetWorkImageView(mContext);
				iv.loadBitmap(SoftApplication.imgUrl + img_list.get(x),
						R.drawable.banner_default, true);
				list.add(iv);
			}
			subViewPager.setAdapter(pagerAdapter);
			subViewPager.setCurrentItem(position);
			startChangeImg();
		}
	}

	/**
	 * The caller's list is kept as given, but beans whose img fails StringUtil.isNotNull are left
	 * out of the paths, so indexes given to OnClickItemListener count paths, not beans.
	 */
	public void setPostData(List<PhotoBean> beans) {
		mPhotoBeans = beans;
		List<String> images = new ArrayList<String>();
		for (PhotoBean bean : beans) {
			if (StringUtil.isNotNull(bean.img)) {
				images.add(bean.img);
				LogUtil.log("==" + SoftApplication.imgUrl + bean.img);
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
			return Integer.MAX_VALUE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions wrap by the size of list, which setData fills with one entry per path;
			// with 3 paths, position 10 gives index 1.
			int i = position % list.size();
			// Java's % keeps the sign of the dividend, so a negative remainder is moved back into
			// 0..size-1.
			final int nowPosition = i < 0 ? i + list.size() : i;
			NetWorkImageView iv = new NetWorkImageView(mContext);
			iv.setLayoutParams(img_param);
			if (mType != NO_SCAPE) {
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			iv.loadBitmap(SoftApplication.imgUrl + img_list.get(nowPosition),
					R.drawable.banner_default, true);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickItemListener != null) {
						// The modulo keeps the index inside list even if a later setData shrank
						// it.
						onClickItemListener.onClickItem(nowPosition
								% list.size());
					}
				}
			});
			container.addView(iv);
			return iv;
		}

	}

	public interface OnClickItemListener {
		public void onClickItem(int index);
	}

	public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
		this.onClickItemListener = onClickItemListener;
	}

	public void startChangeImg() {
		// An earlier post is removed first, so repeated calls keep one scheduled run.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, TIME);
	}

	/**
	 * Restarts the countdown, so the next automatic page comes a full TIME ms after this call.
	 */
	public void pauseChangeImg() {
		handler.removeCallbacks(runnable);
		startChangeImg();
	}

	public void stopChangeImg() {
		handler.removeCallbacks(runnable);
	}

	/**
	 * Only NO_SCAPE changes behaviour, and only for pages built after this call.
	 */
	public void setType(int noScape) {
		mType = noScape;
	}
}
