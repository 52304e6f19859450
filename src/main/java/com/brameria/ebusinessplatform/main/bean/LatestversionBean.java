/*
 * Wraps a single VersionBean under version; toString delegates to it and prints null when no
 * version is set.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class LatestversionBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public VersionBean version;
	@Override
	public String toString() {
		return "LatestversionBean [version=" + version + "]";
	}
	

	
	
}
