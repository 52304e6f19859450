/*
 * Reads a JSON response into a DataHull holding one CityBean: the arrays found under each key of
 * Constants.chars are merged into cityList in key order, and errCode and msg are copied from the
 * same object.
 */
package com.brameria.ebusinessplatform.main.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.framework.parser.BaseParser;
import com.brameria.ebusinessplatform.main.bean.CityBean;
import com.brameria.ebusinessplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CityParser extends BaseParser<CityBean> {

	@Override
	public DataHull<CityBean> parse(String json) {
		DataHull<CityBean> data = new DataHull<CityBean>();
		CityBean bean = new CityBean();
		try {
			List<CityBean> cityList = new ArrayList<CityBean>();
			JSONObject jo = JSONObject.parseObject(json);
			// Keys that are missing or empty are skipped, so an absent group adds nothing to the
			// merged list.
			for (String key : Constants.chars) {
				String jStr = jo.getString(key);
				if (!StringUtil.isNullOrEmpty(jStr)) {
					List<CityBean> list = JSON.parseArray(jStr, CityBean.class);
					cityList.addAll(list);
				}
			}
			bean.cityList = cityList;
			bean.errCode = jo.getIntValue("errCode");
			bean.msg = jo.getString("msg");
			data.dataEntry = bean;
		} catch (Exception e) {
			// On any failure the hull is still returned, but this method has not set its
			// dataEntry.
			e.printStackTrace();
		}
		return data;
	}
}
