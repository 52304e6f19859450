/*
 * Paged vehicle result shaped like CarCheckBean, with a pager of the same type and ItemBean rows,
 * plus a selection flag of its own.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.List;

/**
 * 查询出的车辆信息
 */
public class InvalidCarBean extends BaseResponse {
	
	private static final long serialVersionUID = 1L;

	public InvalidCarBean pager;
	public String count;// 次数
	public String curpage;
	public List<ItemBean> items;// 货源列表
	public String offset;
	public String page;
	public String size;
	
	/**
	 * Starts false on every new object and is printed by toString along with the paging fields.
	 */
	public boolean isChecked = false;	// 是否被选中

	@Override
	public String toString() {
		return "InvalidCarBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size
				+ ", isChecked=" + isChecked + "]";
	}

	
}
