/*
 * Describes one picture entry with string fields. Unlike the other beans, it implements
 * Serializable directly rather than extending BaseResponse, and toString prints all six fields.
 */
package com.brameria.ebusinessplatform.main.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String addTime;
	public String id;
	public String img;
	public String position;
	public String title;
	public String url;
	@Override
	public String toString() {
		return "PhotoBean [addTime=" + addTime + ", id=" + id + ", img=" + img
				+ ", position=" + position + ", title=" + title + ", url="
				+ url + "]";
	}
	
}
