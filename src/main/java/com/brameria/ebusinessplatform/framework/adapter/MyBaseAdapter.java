/*
 * Adapter base over a list that may be null: getCount reports 0 until setItemList supplies one.
 * setItemList neither copies the list nor notifies the view.
 */
package com.brameria.ebusinessplatform.framework.adapter;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 适配器基类，持有调用者给的list
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context ct;
	private List<T> itemList;

	public MyBaseAdapter(Activity context) {
		ct = context;
	}

	public void setItemList(List<T> itemList) {
		this.itemList = itemList;
	}

	public List<T> getItemList() {
		return itemList;
	}

	@Override
	public int getCount() {
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public T getItem(int position) {
		// Valid only once a list is set; a count of 0 keeps the view from asking for items before
		// then.
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
