/*
 * Push message payload filled into public fields; type selects the kind of message and decides
 * whether isFirstApp or status is meaningful.
 */
package com.brameria.ebusinessplatform.jpush;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class JpushBean extends BaseResponse{
	private static final long serialVersionUID = 7186526560446769302L;
	public String appId;
	public String dentistId;
	public String uid;
	public int type;
	// 针对type=1 是否转移给用户的第一单(0-否 1-是)
	public int isFirstApp;
	//type=21   Closed AppId  关闭指定订单   accepted为拒绝的订单         waiting为订单已超时
	public String status;
	public String transferedDentistId;
}
