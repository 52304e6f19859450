/*
 * Paged response holding ItemsBean rows. A pager field of the same type lets the paging strings
 * and the list sit at either level, and callers parse the numbers themselves.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * 补录货源bean
 */
public class ChangCunInfoBean extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ChangCunInfoBean pager;
	public String count;
	public String curpage;
	public ArrayList<ItemsBean> items ;
	public String offset;
	public String size;
	public String page;
	
	@Override
	public String toString() {
		return "ChangCunInfoBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size + "]";
	}

	
	
}
