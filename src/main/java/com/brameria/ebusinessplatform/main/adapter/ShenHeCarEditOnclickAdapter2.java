/*
 * Keeps the parent's rows and checkbox behaviour and adds a static position map that is shared
 * across all instances and replaced each time a new adapter is built.
 */
package com.brameria.ebusinessplatform.main.adapter;

import android.app.Activity;

import java.util.HashMap;

/**
 * 车辆审核-勾选车辆：行与勾选同 ShenHeCarEditOnclickAdapter，另有全选时记下的各行选中状态
 */
public class ShenHeCarEditOnclickAdapter2 extends ShenHeCarEditOnclickAdapter {

	/** 每行是否选中（静态，每次新建适配器时重置） */
	private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public ShenHeCarEditOnclickAdapter2(Activity context) {
		super(context);
		// The map is replaced rather than cleared, so a map obtained earlier through getIsSelected
		// keeps its old entries while later callers get the new, empty one.
		isSelected = new HashMap<Integer, Boolean>();
	}

	/**
	 * Static, so it returns the map of the most recently constructed adapter.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}
}
