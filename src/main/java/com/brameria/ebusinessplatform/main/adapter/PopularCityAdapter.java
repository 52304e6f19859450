/*
 * Adds nothing to LatestCityAdapter, so popular cities use the same cells and array-backed data.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;

/**
 * 热门城市的网格适配器：与最近访问城市相同的网格
 */
public class PopularCityAdapter extends LatestCityAdapter {

	public PopularCityAdapter(Activity act) {
		super(act);
	}
}
