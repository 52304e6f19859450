/*
 * Response to an image upload, carrying the URL of the uploaded head image.
 */
package com.brameria.ebusinessplatform.framework.uploadimage;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class UpLoadingImageResponse extends BaseResponse {
	private static final long serialVersionUID = 1747569043717239435L;
	public String head_url;

	@Override
	public String toString() {
		// Prints only head_url, without any inherited fields.
		return "UpLoadingImageResponse [head_url=" + head_url + "]";
	}

}
