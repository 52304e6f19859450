/*
 * Response bean on BaseResponse that carries an account holder's real name, payout account and
 * amount, plus a nested list of the same type, all printed by toString.
 */
package com.brameria.ebusinessplatform.login.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class TsUserAccountDetailBean extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	public ArrayList<TsUserAccountDetailBean> tsUserAccountDetail;
	public String realName;
	public String alipayAccount;
	/**
	 * Held as a float, so fractional amounts keep only float precision.
	 */
	public float accountAmount;
	@Override
	public String toString() {
		return "TsUserAccountDetailBean [tsUserAccountDetail="
				+ tsUserAccountDetail + ", realName=" + realName
				+ ", alipayAccount=" + alipayAccount + ", accountAmount="
				+ accountAmount + "]";
	}
	

}
