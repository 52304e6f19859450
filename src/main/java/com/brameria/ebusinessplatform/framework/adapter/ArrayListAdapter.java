/*
 * Backs getCount and getItem with the held list and uses the position as the item id. setList does
 * not call notifyDataSetChanged, so callers must do that after swapping or changing the list.
 */
package com.brameria.ebusinessplatform.framework.adapter;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类，持有调用者给的list（不复制），子类只需写getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
	protected Activity mContext;
	protected LayoutInflater inflater;
	/**
	 * Starts as an empty list, so getCount is 0 before setList is called.
	 */
	private List<T> mList = new ArrayList<T>();

	public ArrayListAdapter(Activity context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	/** 传null时换成空列表，getList()永远不为null */
	public void setList(List<T> list) {
		mList = list == null ? new ArrayList<T>() : list;
	}

	public List<T> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
