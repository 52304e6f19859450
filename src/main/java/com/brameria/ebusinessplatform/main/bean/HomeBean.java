package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * Home page data in which picUrl nests HomeBean entries of the same type carrying url and toUrl.
 */
public class HomeBean extends BaseResponse {
	
	private static final long serialVersionUID = 1L;
	
	
	public String toUrl;
	public String url;
	public ArrayList<HomeBean> picUrl;
	public String will_send;
	
	/**
	 * Prints picUrl, toUrl and url but not will_send.
	 */
	@Override
	public String toString() {
		return "HomeBean [picUrl=" + picUrl + ", toUrl=" + toUrl + ", url="
				+ url + "]";
	}

	
}
