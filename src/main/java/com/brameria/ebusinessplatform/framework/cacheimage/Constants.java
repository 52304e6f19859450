package com.brameria.ebusinessplatform.framework.cacheimage;

/**
 * The constants of the File
 * 
 */
class Constants {
	
	// debug模式
	public static final boolean DEBUG = true; 
	// 二级缓存的容量
	public static final int LEVEL_TWO_CACHE_CAPACITY = 10;
	// 连接超时
	public static final int CONNECT_TIMEOUT = 60;
	// 线程最大值
	public static final int MAX_THREADS = 2;
	// 转换文件类型
	public static final String WHOLESALE_CONV = ".png";
	// 存放手机SD卡的文件名称
	public static final String IMAGE_CACHE_DIR = "kerun/pic";
	// TAG
	public static final String TAG = "NetWorkImageView";
	
}
