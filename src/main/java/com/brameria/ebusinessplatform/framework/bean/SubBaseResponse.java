/*
 * Concrete BaseResponse with no extra fields, for replies carrying only code and message.
 */
package com.brameria.ebusinessplatform.framework.bean;

public class SubBaseResponse extends BaseResponse {

	private static final long serialVersionUID = 8212220861311671780L;

	@Override
	public String toString() {
		return "SubBaseResponse []";
	}
}
