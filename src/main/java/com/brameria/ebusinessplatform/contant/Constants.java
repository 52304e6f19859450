/*
 * Holds app-wide constant values: the success status code and page size for requests, string keys,
 * numeric type and source codes, and result codes for Sina Weibo authorization and sharing and for
 * QQ login.
 */
package com.brameria.ebusinessplatform.contant;

public class Constants {
	/** 接口请求成功状态码 */
	public static final int ERROR_CODE_OK = 0;
	/** 每页数据量 **/
	public static final int PAGESIZE = 10;

	public static final String APP_ID = "";
	public static final String APP_SCRETE = "";

	public static final String SP_WELCOME = "welcome";

	/** 配置文件名称 **/
	public static final String APP_CONFIG_FILE_NAME = "AppConfig.json";

	public static final int ISFIRST = 1000;
	public static final int ISVISIT = 5;
	
	public static final int ZHUDIAN = 6;
	public static final int ORDERING_DETAIL = 7; // 订单详情类型
	
	/**
	 * The values 6, 7 and 8 here differ from each other and from the order codes 3 and 4 below, so
	 * none of them can be mistaken for another.
	 */
	public static final int ORDER_NORMAL = 8;

	/** 专家 **/
	public static final int EXPERT_FROM = 0;
	/** 诊所 **/
	public static final int CLINIC_FROM = 1;
	/** 医生 **/
	public static final int DOCTOR_FROM = 2;
	/**商品订单首单*/
	public static final int ORDER_OK_FIRST = 4;
	/**商品订单*/
	public static final int ORDER_OK = 3;
	
	
	/**
	 * 来源页标识
	 */
	public static final String FROM_PAGE = "fromPage";

	public static final String PHONE_NUMBER = "phoneNumber";

	public static final String PASSWORD = "password";

	/* 微博授权结果处理schema */
	/** 新浪微博 **/
	public static final int SINA_AUTHORIZE_CANCEL = 0;
	public static final int SINA_AUTHORIZE_SUCCESS = 1;
	public static final int SINA_AUTHORIZE_ERROR = 2;
	public static final int SINA_AUTHORIZE_EXCEPTION = 3;
	public static final int SINA_SHARE_WEIBO_COMPLETE = 4;
	public static final int SINA_SHARE_WEIBO_WEIBO_EXCEPTION = 5;
	public static final int SINA_SHARE_WEIBO_IOEXCEPTION = 6;

	public static final String WEIBO_TYPE_SINA = "";
	/** 腾讯微博 **/
	public static final String WEIBO_TYPE_TENCENT = "";

	/* qq登录结果标识 */
	public static final int QQ_LOGIN_FAILED = 10;
	/**
	 * QQ login codes start at 10, above the 0 to 6 range used by the Sina codes, so the two sets
	 * never share a value.
	 */
	public static final int QQ_LOGIN_SUCCESS = 11;

	/**
	 * Only the array reference is final; its elements can still be reassigned by any code that
	 * reads this field.
	 */
	public static final String[] chars = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", };

}
