/*
 * Paged vehicle query result. Paging values are all kept as strings, and items holds ItemBean
 * rows. A pager field of the same type lets these fields appear at either level of the reply.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.List;

/**
 * 查询出的车辆信息
 */
public class CarCheckBean extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	public CarCheckBean pager;
	public String count;// 次数
	public String curpage;
	public List<ItemBean> items;// 货源列表
	public String offset;           
	public String page;
	public String size;

	@Override
	public String toString() {
		return "CarCheckBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size + "]";
	}


	
}
