package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * Holds paging strings, an amount and a page of ItemsBean records, with pager holding a nested
 * instance of this class.
 */
public class ShuGangCountBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ShuGangCountBean pager;
	public String count;
	public String curpage;
	public String offset;
	public String page;
	public String size;
	public String amount;
	public ArrayList<ItemsBean> items;
	@Override
	public String toString() {
		// amount is the one field left out of this text.
		return "ShuGangCountBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size + "]";
	}

	
	
}
