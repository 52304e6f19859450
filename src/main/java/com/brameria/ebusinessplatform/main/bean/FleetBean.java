/*
 * Paged response for assigned fleet tasks. pager and carteamtask are both of the same type, so
 * paging strings, an id and the ItemsBean list can sit at several levels of one reply.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * 车队已经派单bean
 */
public class FleetBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public FleetBean pager;
	public FleetBean carteamtask;
	
	public String id;
	public String count;// 次数
	public String curpage;
	public ArrayList<ItemsBean> items;// 货源列表
	public String offset;
	public String page;
	public String size;
	
	/**
	 * A primitive int, so it is 0 unless set.
	 */
	public int flag;

	@Override
	public String toString() {
		return "FleetBean [pager=" + pager + ", carteamtask=" + carteamtask
				+ ", id=" + id + ", count=" + count + ", curpage=" + curpage
				+ ", items=" + items + ", offset=" + offset + ", page=" + page
				+ ", size=" + size + ", flag=" + flag + "]";
	}
	
	

}
