/*
 * Product focus entry built like FeedListBean, but it implements Serializable directly instead of
 * extending BaseResponse. Its price is a string, so a missing price stays null.
 */
package com.brameria.ebusinessplatform.main.bean;

import java.io.Serializable;
import java.util.List;

public class FocusListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<FocusListBean> focusList;
	public String productId;
	public String productH1;
	public String productH2;
	public String productLimitCount;
	public String productPrice;
	public String productImagePath;
	public String productRuleDesc;
	public String productAndroidContent;
	public String productDetailUrl;

	@Override
	public String toString() {
		return "FocusListBean [focusList=" + focusList + ", productId="
				+ productId + ", productH1=" + productH1 + ", productH2="
				+ productH2 + ", productLimitCount=" + productLimitCount
				+ ", productPrice=" + productPrice + ", productImagePath="
				+ productImagePath + ", productRuleDesc=" + productRuleDesc
				+ ", productAndroidContent=" + productAndroidContent
				+ ", productDetailUrl=" + productDetailUrl + "]";
	}

}
