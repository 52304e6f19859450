/*
 * Pager adapter whose pages are the given views themselves. A page's view is added to the pager's
 * container when the page is created and removed when it is destroyed; the page key is the view
 * itself.
 */
package com.brameria.ebusinessplatform.welcome;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页适配器: one page per given view (the views already show their images).
 */
public class NewSplashAdapter extends PagerAdapter {
	private List<View> views;
	private int[] imageIds;

	public NewSplashAdapter(List<View> views, int[] imageIds) {
		this.views = views;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
