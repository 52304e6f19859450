/*
 * City entry with its region id and first letter. cityList nests further CityBean entries, and
 * toString recurses into them.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.List;

/**
 * 城市bean
 */
public class CityBean extends BaseResponse {
	public String city;// 城市
	public String f_regionid;
	public String py;// 首字母

	public List<CityBean> cityList;// 与之相关的信息

	@Override
	public String toString() {
		return "CityBean [city=" + city + ", f_regionid=" + f_regionid
				+ ", py=" + py + ", cityList=" + cityList + "]";
	}

	private static final long serialVersionUID = 249412426050823502L;
}
