/*
 * Describes one release record in string fields, including version, url and update_type; toString
 * prints all eight of them.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class VersionBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public String content;
	public String id;
	public String type;
	public String update_type;
	public String uploadtime;
	public String url;
	/**
	 * Kept as a string, so no numeric ordering applies to it here.
	 */
	public String version;
	public String remark;
	@Override
	public String toString() {
		return "VersionBean [content=" + content + ", id=" + id + ", type="
				+ type + ", update_type=" + update_type + ", uploadtime="
				+ uploadtime + ", url=" + url + ", version=" + version
				+ ", remark=" + remark + "]";
	}
	
}
