/*
 * Generic holder wrapping one response object of a BaseResponse subtype.
 */
package com.brameria.ebusinessplatform.framework.bean;

public class DataHull<T extends BaseResponse> {

	public T dataEntry;
}
