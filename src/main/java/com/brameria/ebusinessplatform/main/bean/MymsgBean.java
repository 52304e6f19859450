/*
 * Holds a msgs list of its own type, and the same fields describe each single message in that
 * list.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class MymsgBean extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<MymsgBean> msgs;
	
	
	public String content;
	public String id;
	public String receiverType;
	public String type;
	public String title;
	
	public String sendTime;
	public String toUser;
	
	@Override
	public String toString() {
		// Prints all fields; msgs prints each element through this method, and unset fields appear
		// as null.
		return "MymsgBean [msgs=" + msgs + ", content=" + content + ", id="
				+ id + ", receiverType=" + receiverType + ", type=" + type
				+ ", title=" + title + ", sendTime=" + sendTime + ", toUser="
				+ toUser + "]";
	}
	
	

}
