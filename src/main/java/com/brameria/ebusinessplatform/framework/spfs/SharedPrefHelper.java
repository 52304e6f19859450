/*
 * Persists login, location and cached list data in one private SharedPreferences file,
 * APPLICATION_SP, through a lazily created singleton. Each setter writes one key with a
 * synchronous commit whose result is ignored, and each getter reads that key with a fixed default.
 * The user info, city, item and area getters parse stored JSON into beans with fastjson and return
 * null when parsing throws. The preferences handle is a static field filled only by the private
 * constructor, so getInstance must run before any instance method.
 */
package com.brameria.ebusinessplatform.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.AreaBean;
import com.brameria.ebusinessplatform.main.bean.CityBean;
import com.brameria.ebusinessplatform.main.bean.ItemBean;
import com.brameria.ebusinessplatform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值文件选择
 */
public class SharedPrefHelper {
	private static SharedPrefHelper sharedPrefHelper = null;

	/**
	 * Synchronized so that concurrent first calls create only one instance and open the file once.
	 */
	public static synchronized SharedPrefHelper getInstance() {
		if (sharedPrefHelper == null) {
			sharedPrefHelper = new SharedPrefHelper();
		}

		return sharedPrefHelper;
	}

	private static SharedPreferences sharedPreferences;
	private static final String SP_FILE_NAME = "APPLICATION_SP";
	private static final String LONGITUDE = "LONGITUDE";
	private static final String LATITUDE = "LATITUDE";
	private static final String IsFirstLogin = "IsFirstLogin";
	private static final String isAutoLogin="isAutoLogin";

	/**
	 * 私有构造方法，只能通过getInstance()方法获得实例
	 */
	private SharedPrefHelper() {
		// Uses SoftApplication.softApplication as the Context, so that field must be set before
		// the first getInstance call.
		sharedPreferences = SoftApplication.softApplication.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
	}

	public void setPhoneNumber(String phoneNumber){
		sharedPreferences.edit().putString("phoneNumber", phoneNumber).commit();
	}
	public String getPhoneNumber(){
		return sharedPreferences.getString("phoneNumber", "");
	}

	public void setPassword(String password) {
		sharedPreferences.edit().putString("password", password).commit();
	}

	public String getPassword() {
		return sharedPreferences.getString("password", "");
	}

	public void setRememberAccount(boolean isRememberAccount) {
		sharedPreferences.edit().putBoolean("rememberAccount", isRememberAccount).commit();
	}

	public boolean isRememberAccount() {
		return sharedPreferences.getBoolean("rememberAccount", false);
	}

	/**
	 * 保存经度
	 */
	public void setLongitude(String longitude) {
		sharedPreferences.edit().putString(LONGITUDE, longitude).commit();
	}

	public String getLongitude() {
		return sharedPreferences.getString(LONGITUDE, "");
	}

	/**
	 * 保存纬度
	 */
	public void setLatitude(String latitude) {
		sharedPreferences.edit().putString(LATITUDE, latitude).commit();
	}

	public String getLatitude() {
		return sharedPreferences.getString(LATITUDE, "");
	}

	/**
	 * Stores the raw JSON text unchanged; getUserInfo parses it again on every read, so no parsed
	 * copy is cached here.
	 */
	public void setUserInfo(String resultString) {
		sharedPreferences.edit().putString("userInfo", resultString).commit();
	}

	public UserInfo getUserInfo() {
		String jsonString = sharedPreferences.getString("userInfo", "");
		UserInfo bean = null;
		try {
			// Any failure, including malformed stored text, is printed and yields null, so callers
			// must null-check.
			bean = JSONObject.parseObject(jsonString, UserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void setIsFirstLogin(boolean isFirstLoagin){
		sharedPreferences.edit().putBoolean(IsFirstLogin, isFirstLoagin).commit();
	}
	/**
	 * Defaults to true, so with no stored flag this reports a first login until
	 * setIsFirstLogin(false) is stored.
	 */
	public boolean isFirstLogin(){
		return sharedPreferences.getBoolean(IsFirstLogin, true);
	}
	public void SetIsAutoLogin(boolean isAuto){
		sharedPreferences.edit().putBoolean(isAutoLogin, isAuto).commit();
	}
	public boolean isAutoLogin(){
		// Defaults to false: auto-login stays off until SetIsAutoLogin(true) has been stored.
		return sharedPreferences.getBoolean(isAutoLogin, false);
	}

	/**
	 * getCityList expects this to be a JSON object whose keys are entries of Constants.chars, each
	 * mapping to a JSON array of CityBean objects.
	 */
	public void setCityList(String citylist) {
		sharedPreferences.edit().putString("citylist", citylist).commit();
	}

	public CityBean getCityList() {
		String jsonString = sharedPreferences.getString("citylist", "");
		CityBean bean = null;
		try {
			List<CityBean>cityList = new ArrayList<CityBean>();
			JSONObject jo = JSONObject.parseObject(jsonString);
			// Walks the keys in Constants.chars order, so the merged list follows that order; for
			// example, keys A then B holding two and three cities give five entries, with A's
			// first. Missing or empty keys are skipped.
			for(String s :Constants.chars){
				String jStr = jo.getString(s);
				if(!StringUtil.isNullOrEmpty(jStr)){
					List<CityBean>list = JSON.parseArray(jStr, CityBean.class);
					cityList.addAll(list);
				}
			}
			
			// All groups are flattened into one CityBean's cityList; if any step throws, the
			// partly built list is dropped and null is returned.
			bean = new CityBean();
			bean.cityList = cityList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void setItemList(String list) {
		sharedPreferences.edit().putString("itemList", list).commit();
	}

	public ItemBean getItemList() {
		String jsonString = sharedPreferences.getString("itemList", "");
		ItemBean bean = null;
		try {
			bean = JSONObject.parseObject(jsonString, ItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public AreaBean getAreaList() {
		return null;
	}

	public void setAreaList(String resultString) {
		sharedPreferences.edit().putString("areaList", resultString).commit();
	}

	public AreaBean getAreaList(String resultString) {
		String jsonString = sharedPreferences.getString("areaList", "");
		AreaBean bean = null;
		try {
			// Parses the value that setAreaList stored under areaList; a parse failure is printed
			// and null is returned.
			bean = JSONObject.parseObject(jsonString, AreaBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	public void setPwd(String md5Pwd){
		sharedPreferences.edit().putString("md5Pwd", md5Pwd).commit();
	}
	public String getPwd(){
		return sharedPreferences.getString("md5Pwd", "");
	}
	
	public void setMobile(String mobile){
		sharedPreferences.edit().putString("mobile", mobile).commit();
	}
	public String getMobile(){
		return sharedPreferences.getString("mobile", "");
	}
	
	public void setCode(String code){
		sharedPreferences.edit().putString("code", code).commit();
	}
	public String getCode(){
		return sharedPreferences.getString("code", "");
	}
       

}
