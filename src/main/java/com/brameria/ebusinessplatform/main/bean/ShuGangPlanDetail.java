/*
 * Wraps one ItemsBean record as carload and has no toString of its own.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class ShuGangPlanDetail extends BaseResponse {

	public ItemsBean carload;

	
	
}
