/*
 * Holds a tellList of its own type, each entry giving an id, title, url and crDate as strings,
 * with toString printing every field.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class NewMesssageBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<NewMesssageBean> tellList;
	public String id;
	public String title;
	public String url;
	public String crDate;
	@Override
	public String toString() {
		return "NewMesssageBean [tellList=" + tellList + ", id=" + id
				+ ", title=" + title + ", url=" + url + ", crDate=" + crDate
				+ "]";
	}
}
