/*
 * Response type for a publish request; it adds no fields beyond BaseResponse.
 */
package com.brameria.ebusinessplatform.framework.uploadimage;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class PublishResponse extends BaseResponse {
	private static final long serialVersionUID = -7280159653638982409L;

}
