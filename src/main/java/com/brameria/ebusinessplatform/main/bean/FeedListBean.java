package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.List;

/**
 * Product feed entry whose feedList nests further entries of the same type. Every field except
 * productPrice is a string.
 */
public class FeedListBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public List<FeedListBean> feedList;
	public String productId;
	public String productH1;
	public String productH2;
	public String productLimitCount;
	/**
	 * A float, unlike the string price in FocusListBean, so it reads 0.0 when never set and cannot
	 * hold a missing value.
	 */
	public float productPrice;
	public String productImagePath;
	public String productRuleDesc;
	public String productAndroidContent;
	public String productDetailUrl;

	@Override
	public String toString() {
		return "FeedListBean [feedList=" + feedList + ", productId="
				+ productId + ", productH1=" + productH1 + ", productH2="
				+ productH2 + ", productLimitCount=" + productLimitCount
				+ ", productPrice=" + productPrice + ", productImagePath="
				+ productImagePath + ", productRuleDesc=" + productRuleDesc
				+ ", productAndroidContent=" + productAndroidContent
				+ ", productDetailUrl=" + productDetailUrl + "]";
	}
	
}
