/*
 * Plain holder of public, mutable fields for the server address, device and OS details, app build,
 * request credentials and user id, with no logic.
 */
package com.brameria.ebusinessplatform.framework.config;

public class AppInfo {
	public String serverAddress;
	public String os;
	public String osVersion;
	public String ver;
	public String sourceId;
	public int appVersionCode;
	public String imsi;// 运营商识别码
	public String imei;// 手机唯一标识
	public String appKey;
	public String crc;
	public String api_user;
	public String api_pwd;
	public String uid;

}
