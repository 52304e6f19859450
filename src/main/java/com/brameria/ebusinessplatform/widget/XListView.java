/*
 * ListView whose header grows as the user drags down at the top and whose footer reacts to
 * dragging up at the end. onTouchEvent tracks the drag and, on release, starts a refresh or a
 * load-more, or else collapses the header. Each start calls the IXListViewListener once and sets a
 * flag that blocks a second start until the caller ends it with stopRefresh or stopLoadMore. The
 * footer is added through setAdapter and shown by setPullLoadEnable(true), and clicking the footer
 * content also loads more.
 */
package com.brameria.ebusinessplatform.widget;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

/**
 * 下拉刷新、上拉加载更多的ListView。下拉头是唯一的header（位置0），数据从位置1开始，footer在数据之后。
 */
public class XListView extends ListView {
	/**
	 * Finger travel is divided by this, so a 90 px drag opens the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f; // 拉动阻尼
	private static final int PULL_LOAD_MORE_DELTA = 50; // 上拉超过这个距离松开即加载

	private IXListViewListener mListViewListener;
	/**
	 * Raw Y of the previous touch event, or -1 between gestures so the next move measures from its
	 * own position.
	 */
	private float mLastY = -1;
	/**
	 * Upward travel in pixels, collected while the list end is visible and never below zero; more
	 * than PULL_LOAD_MORE_DELTA on release loads more.
	 */
	private float mPullUp = 0;

	private LinearLayout mHeaderView;
	private View mHeaderArrow, mHeaderProgress, mHeaderTimeLayout;
	private TextView mHeaderHint, mHeaderTime;
	/**
	 * Height given to the header content in its layout params; releasing with the header taller
	 * than this starts a refresh.
	 */
	private int mHeaderContentHeight;
	private boolean mPullRefreshing = false;

	private View mFooterView, mFooterContent, mFooterLoad;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
		mHeaderArrow = mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderTimeLayout = mHeaderView.findViewById(R.id.ll_xlistview_header_time);
		mHeaderContentHeight = mHeaderView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		// ListView gives a header of height 0 its full height, so the header's height is set inside a frame
		mHeaderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		FrameLayout headerFrame = new FrameLayout(context);
		headerFrame.addView(mHeaderView);
		addHeaderView(headerFrame);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterLoad = mFooterView.findViewById(R.id.xlistview_footer_load);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setVisibility(View.GONE);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// footer只加一次，放在数据之后
		if (!mIsFooterReady) {
			// The flag limits this to a single addFooterView call, made before super.setAdapter
			// wraps the adapter with the header and footer.
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			// Disabling also ends a load in progress, without telling the listener.
			mFooterContent.setVisibility(View.GONE);
		} else {
			mFooterContent.setVisibility(View.VISIBLE);
			setFooterState(false);
		}
	}

	/** 结束刷新，没有在刷新时不做任何事 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// The refresh end time is shown as HH:mm in the header's time row.
			mHeaderTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
			mHeaderTimeLayout.setVisibility(View.VISIBLE);
			// The flag is cleared first so that setHeaderHeight restores the arrow and the normal
			// hint while collapsing.
			setHeaderHeight(0);
		}
	}

	/** 结束加载更多，没有在加载时不做任何事 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(false);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void setHeaderHeight(int height) {
		// Negative heights from upward drags are clamped; height 0 hides the header inside its
		// frame.
		if (height < 0)
			height = 0;
		android.view.ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
		// While refreshing, the loading hint and progress stay as startRefresh set them.
		if (!mPullRefreshing) {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgress.setVisibility(View.INVISIBLE);
			mHeaderHint.setText(height > mHeaderContentHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	private void startRefresh() {
		// Set before setHeaderHeight so that call leaves the loading state in place; the header
		// then rests at the content height until stopRefresh.
		mPullRefreshing = true;
		mHeaderArrow.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		setHeaderHeight(mHeaderContentHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void setFooterState(boolean ready) {
		mFooterLoad.setVisibility(View.INVISIBLE);
		mFooterHint.setVisibility(View.VISIBLE);
		mFooterHint.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		// Skips a second request while one is running, and any request while loading is disabled.
		if (!mEnablePullLoad || mPullLoading)
			return;
		mPullLoading = true;
		mFooterHint.setVisibility(View.INVISIBLE);
		mFooterLoad.setVisibility(View.VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1)
				mLastY = ev.getRawY();
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header's current height also measures how far it has been pulled out.
			int visible = mHeaderView.getLayoutParams().height;
			// The header follows the finger only at the top and outside a refresh, when it is
			// already open or the finger moves down, so pushing up first closes it: at 60 px, a 36
			// px upward move leaves 60 - 20 = 40.
			if (!mPullRefreshing && getFirstVisiblePosition() == 0
					&& (visible > 0 || deltaY > 0)) {
				// 下拉头跟着手指出来
				setHeaderHeight((int) (visible + deltaY / OFFSET_RADIO));
				// Keeps the header row in view as it grows, instead of letting the list scroll.
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1) {
				// deltaY is negative for upward moves, so subtracting it grows mPullUp; moving
				// down shrinks it, but not below 0.
				mPullUp = Math.max(0, mPullUp - deltaY);
				setFooterState(mPullUp > PULL_LOAD_MORE_DELTA);
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the gesture and settles the header and
			// footer.
			mLastY = -1;
			// Releasing past the content height starts a refresh, otherwise the header closes; a
			// refresh already running is left as it is.
			if (!mPullRefreshing && mHeaderView.getLayoutParams().height > 0) {
				if (mHeaderView.getLayoutParams().height > mHeaderContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (mPullUp > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			mPullUp = 0;
			break;
		}
		// The list's own scrolling still receives every event.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、上拉加载的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
