package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * Pairs paging figures with a list of ItemsBean records. pager holds a nested instance of this
 * class, so paging strings can be read from the outer object or from pager.
 */
public class ShenHeCarBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ShenHeCarBean pager;
	public String count;
	public String curpage;
	public String offset;
	public String page;
	public String size;
	public ArrayList<ItemsBean> items;
	/**
	 * Starts false on each new instance and is printed by toString.
	 */
	public boolean isChecked=false;
	@Override
	public String toString() {
		return "ShenHeCarBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size
				+ ", isChecked=" + isChecked + "]";
	}

	
	
}
