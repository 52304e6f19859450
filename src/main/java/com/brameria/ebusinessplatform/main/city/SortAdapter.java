/*
 * Backs the city list with a list of SortModel. getView shows the catalog header only on the first
 * row whose sortLetters starts with that row's character, found by a linear scan in
 * getPositionForSection. Headers mark whole groups only when equal letters are contiguous, as
 * sorting with PinyinComparator makes them.
 */
package com.brameria.ebusinessplatform.main.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

import java.util.List;

/**
 * 城市列表适配器，每个字母的第一行显示字母标题
 */
public class SortAdapter extends BaseAdapter {
	private Context mContext;
	private List<SortModel> list;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public void updateListView(List<SortModel> list) {
		// Replaces the reference and refreshes the list; the list passed in is not copied.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SortModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
		}
		SortModel model = list.get(position);
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		// In [A, A, B] rows, positions 0 and 2 show headers A and B, while position 1 finds 0 and
		// hides its header; sortLetters must be non-empty for charAt(0).
		if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(model.getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.title)).setText(model.getName());
		return view;
	}

	/**
	 * 某字母第一次出现的位置，没有时返回-1
	 */
	public int getPositionForSection(int section) {
		// A linear scan that runs for every bound row; section is compared as a char code.
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
