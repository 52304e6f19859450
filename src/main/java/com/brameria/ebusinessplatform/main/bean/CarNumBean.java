/*
 * The same class serves as the paged container, with its paging strings and the carlist of nested
 * entries, and as one entry whose name holds the plate number.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class CarNumBean extends BaseResponse{


	private static final long serialVersionUID = 1L;

	public String count;
	public String curpage;
	public ArrayList<CarNumBean> carlist;
	public String offset;
	public String page;
	public String size;
	public String id;
	public String name;//车牌号
	
	@Override
	public String toString() {
		return "CarNumBean [count=" + count + ", curpage=" + curpage
				+ ", carlist=" + carlist + ", offset=" + offset + ", page="
				+ page + ", size=" + size + ", id=" + id + ", name=" + name
				+ "]";
	}
	
	
}
