/*
 * Parses a JSON string with fastjson into the BaseResponse subtype whose Class was given at
 * construction.
 */
package com.brameria.ebusinessplatform.framework.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.bean.DataHull;

public class SubBaseParser<T extends BaseResponse> extends BaseParser<T> {

	public Class<T> cls;

	public SubBaseParser(Class<T> cls) {
		super();
		this.cls = cls;
	}

	@Override
	public DataHull<T> parse(String json) {
		DataHull<T> result = null;
		try {
			// The hull is created before parsing, so a JSONException still returns a non-null
			// DataHull whose dataEntry keeps its default; other runtime exceptions propagate.
			result = new DataHull<T>();
			result.dataEntry = JSON.parseObject(json, cls);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return result;
	}
}
