package com.brameria.ebusinessplatform.framework.network;

/**
 * Builds the request of each call site: one method per call, each for one
 * {@link ServerInterfaceDefinition}, with its arguments as named form parameters.
 */
public class RequestMaker {

	private static RequestMaker requestMaker;

	private RequestMaker() {
	}

	public static synchronized RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	/* ---------------- 登录 ---------------- */

	/* ---------------- 首页、消息 ---------------- */

	/* ---------------- 我的、公司 ---------------- */

	/* ---------------- 船期、船舶登记 ---------------- */

	/* ---------------- 疏港计划、派遣通知、车辆派遣 ---------------- */

	/* ---------------- 失效车辆、车辆审核、在场车辆 ---------------- */

	/* ---------------- 统计、场存、网页 ---------------- */
}
