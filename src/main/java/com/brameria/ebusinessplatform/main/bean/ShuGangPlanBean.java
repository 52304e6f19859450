package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * Holds paging strings, a page of ItemsBean records and a remaining quantity, with pager nesting
 * another instance of this class.
 */
public class ShuGangPlanBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ShuGangPlanBean pager;
	public String count;
	public String curpage;
	public String offset;
	public String page;
	public String size;
	/**
	 * Boxed Double, so it stays null when no value is set; toString prints it last.
	 */
	public Double remain_quantity;
	public ArrayList<ItemsBean> items;
	@Override
	public String toString() {
		return "ShuGangPlanBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size
				+ ", remain_quantity=" + remain_quantity + "]";
	}

	
	
}
