/*
 * Carries message lists of its own type in three groups with their unread counts. The same class
 * also describes each single message through id, type, title, content and the read flag.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class MsgListBean extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<MsgListBean> sysLlist;
	public ArrayList<MsgListBean> teamLlist;
	public ArrayList<MsgListBean> shCarList;
	/**
	 * The counts are strings, so arithmetic on them needs parsing first.
	 */
	public String sysCount;//未打开系统消息数量
	public String teamCount;//未打开船队消息数量
	public String shCarCount;//未打开车辆审核消息数量
	public String id;
	public String type;
	public String title;
	public String content;
	public String cretime;
	public String isreade;//是否读取0未打开，1已打开
	public String fk_crm_customer_id;
	public String url;
	
	@Override
	public String toString() {
		// Prints every field; the three lists print their elements through this same method.
		return "MsgListBean [sysLlist=" + sysLlist + ", teamLlist="
				+ teamLlist + ", shCarList=" + shCarList + ", sysCount="
				+ sysCount + ", teamCount=" + teamCount + ", shCarCount="
				+ shCarCount + ", id=" + id + ", type=" + type + ", title="
				+ title + ", content=" + content + ", cretime=" + cretime
				+ ", isreade=" + isreade + ", fk_crm_customer_id="
				+ fk_crm_customer_id + ", url=" + url + "]";
	}
}
