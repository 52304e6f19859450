/*
 * Declares the contract for turning a JSON string into a DataHull that wraps a BaseResponse
 * subtype; subclasses do the parsing.
 */
package com.brameria.ebusinessplatform.framework.parser;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.bean.DataHull;

/**
 * 解析类
 */
public abstract class BaseParser<T extends BaseResponse> {

	public static final String ERROR_CODE = "errCode";

	public static final String MSG = "msg";

	/**
	 * 解析JSON方法
	 * 
	 * @param json
	 *            json对象
	 * @return 解析后的对象
	 */
	public abstract DataHull<T> parse(String json);
}
