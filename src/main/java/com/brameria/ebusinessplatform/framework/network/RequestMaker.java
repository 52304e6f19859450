/*
 * Builds Request objects for server operations without sending them. Callers pass each one to
 * BaseActivity.getNetWorkDate or SoftApplication.requestNetWork, which posts params as a form to
 * serverAddress plus the operation path. Every method creates a fresh Request and chains put
 * calls. Because put skips null values and params is a LinkedHashMap, a null argument drops its
 * key and the form lists keys in put order. Paging comes in two forms: most list builders take
 * start and size as strings and pass them through, while a few take a page offset from 1 and
 * derive start from Constants.PAGESIZE.
 */
package com.brameria.ebusinessplatform.framework.network;

import com.brameria.ebusinessplatform.contant.Constants;

/**
 * Builds the request of each call site: one method per call, each for one
 * {@link ServerInterfaceDefinition}, with its arguments as named form parameters.
 */
public class RequestMaker {

	/**
	 * Created lazily by getInstance. The class keeps no other state, so the shared instance only
	 * gives access to the builder methods.
	 */
	private static RequestMaker requestMaker;

	private RequestMaker() {
	}

	/**
	 * synchronized so that two threads calling for the first time at once still get a single
	 * instance.
	 */
	public static synchronized RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	/* ---------------- 登录 ---------------- */

	public Request getLoginRequest(String mobile, String md5Pwd, String code) {
		// md5Pwd is sent exactly as passed, with no transformation here. A null code leaves the
		// code key out of the form entirely.
		return new Request(ServerInterfaceDefinition.OPT_LOGIN).put("mobile", mobile).put("md5Pwd", md5Pwd)
				.put("code", code);
	}

	public Request checkShow(String uname) {
		return new Request(ServerInterfaceDefinition.OPT_CHECK_SHOW).put("uname", uname);
	}

	public Request getCodeRequest(String mobile) {
		return new Request(ServerInterfaceDefinition.OPT_GETCODE).put("mobile", mobile);
	}

	/**
	 * Shares OPT_SAVE_BASEINFO with saveBaseinfo, and the fixed op value "regist" is what sets
	 * this call apart. op is put first, so the body starts with op=regist.
	 */
	public Request regist(String mobile, String code, String md5Pwd) {
		return new Request(ServerInterfaceDefinition.OPT_SAVE_BASEINFO).put("op", "regist").put("mobile", mobile)
				.put("code", code).put("md5Pwd", md5Pwd);
	}

	public Request getFindPwdCode(String mobile) {
		return new Request(ServerInterfaceDefinition.OPT_GETCODE_FORGETPWD).put("mobile", mobile);
	}

	public Request findPwdNext(String mobile, String code) {
		return new Request(ServerInterfaceDefinition.OPT_NEXT).put("mobile", mobile).put("code", code);
	}

	/**
	 * Sends the same mobile and code keys as findPwdNext, plus md5Pwd as passed.
	 */
	public Request setNewPwd(String mobile, String code, String md5Pwd) {
		return new Request(ServerInterfaceDefinition.OPT_SET_PWD).put("mobile", mobile).put("code", code)
				.put("md5Pwd", md5Pwd);
	}

	/* ---------------- 首页、消息 ---------------- */

	/** 通知公告 */
	public Request getTongzhigonggaodata(String userId) {
		// userId is the only parameter, so a null userId produces an empty form body.
		return new Request(ServerInterfaceDefinition.OPT_GET_NOTICE).put("userId", userId);
	}

	/** 首页图片 */
	public Request getHomeRequest(String userId) {
		return new Request(ServerInterfaceDefinition.OPT_HOME).put("userId", userId);
	}

	/** 系统、车队、车辆审核消息及未读数 */
	public Request initSystemMsg(String userId) {
		// This overload sends no paging keys; the two-argument overload below adds start and size
		// to a Request built here.
		return new Request(ServerInterfaceDefinition.OPT_INIT_SYSMSG).put("userId", userId);
	}

	/** 消息列表的第offset页（从1起） */
	public Request initSystemMsg(String userId, int offset) {
		// offset counts from 1, and start = (offset - 1) * PAGESIZE. Offset 1 gives start 0,
		// offset 3 gives 2 * PAGESIZE, and offset 0 gives a negative start. The int values reach
		// the form through String.valueOf.
		int size = Constants.PAGESIZE;
		// Builds on the one-argument overload, so the body lists userId, then start, then size.
		return initSystemMsg(userId).put("start", (offset - 1) * size).put("size", size);
	}

	/** 标记消息已读 */
	public Request checkRead(String userId, String msgId) {
		// Both ids are sent as given; a null msgId omits that key rather than sending it empty.
		return new Request(ServerInterfaceDefinition.OPT_CHECK_READ).put("userId", userId).put("msgId", msgId);
	}

	/** 城市列表 */
	public Request getCityList() {
		// No parameters are added, so post writes an empty request body for this operation.
		return new Request(ServerInterfaceDefinition.OPT_CITY);
	}

	/* ---------------- 我的、公司 ---------------- */

	public Request saveBaseinfo(String userId, String op, String email, String tel) {
		// Unlike regist, op is supplied by the caller here. A null email or tel leaves that key
		// out of the form.
		return new Request(ServerInterfaceDefinition.OPT_SAVE_BASEINFO).put("userId", userId).put("op", op)
				.put("email", email).put("tel", tel);
	}

	public Request changepass(String userId, String op, String flag, String userName, String oldPwd,
			String code, String newPwd, String check) {
		// Eight keys in put order. Any null argument is dropped from the form, while an empty
		// string is still sent as key=.
		return new Request(ServerInterfaceDefinition.OPT_CHANGE_PASS).put("userId", userId).put("op", op)
				.put("flag", flag).put("userName", userName).put("oldPwd", oldPwd).put("code", code)
				.put("newPwd", newPwd).put("check", check);
	}

	public Request getLatestVersion(String userId) {
		return new Request(ServerInterfaceDefinition.OPT_LATEST_VERSION).put("userId", userId);
	}

	public Request getCompanyInfo(String customerId, String userId) {
		// customerId is put before userId here, while saveCompanyInfo puts userId first; only the
		// order of the form body differs.
		return new Request(ServerInterfaceDefinition.OPT_INIT_COMPANYINFO).put("customerId", customerId)
				.put("userId", userId);
	}

	public Request saveCompanyInfo(String userId, String customerId, String address, String linkman, String tel,
			String mobile, String fax, String email, String postcode, String netAddress) {
		// netAddress is sent under the key net_address; each of the other keys matches its
		// parameter name.
		return new Request(ServerInterfaceDefinition.OPT_SAVE_COMPANYINFO).put("userId", userId)
				.put("customerId", customerId).put("address", address).put("linkman", linkman).put("tel", tel)
				.put("mobile", mobile).put("fax", fax).put("email", email).put("postcode", postcode)
				.put("net_address", netAddress);
	}

	/* ---------------- 船期、船舶登记 ---------------- */

	public Request initOrderShip(String userId, String start, String size, String shipname) {
		// start and size arrive as strings and pass through unchanged, unlike the offset-based
		// builders that compute start. A null shipname sends no shipname key.
		return new Request(ServerInterfaceDefinition.OPT_INIT_ORDERSHIP).put("userId", userId).put("start", start).put("size", size)
				.put("shipname", shipname);
	}

	public Request initWorkShip(String userId, String start, String size, String shipname) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_WORKSHIP).put("userId", userId).put("start", start).put("size", size)
				.put("shipname", shipname);
	}

	public Request initLeaveShip(String userId, String start, String size, String shipname) {
		// initOrderShip, initWorkShip and initLeaveShip build the same four keys and differ only
		// in the operation constant.
		return new Request(ServerInterfaceDefinition.OPT_INIT_LEAVESHIP).put("userId", userId).put("start", start).put("size", size)
				.put("shipname", shipname);
	}

	/** The order, work and leave details share their paths: "state" tells the server which list the ship is in. */
	public Request initOrderBaseInfo(String userId, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_ORDERBASEINFO).put("userId", userId).put("f_id", f_id).put("state", "order");
	}

	public Request initWorkBaseInfo(String userId, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_WORKBASEINFO).put("userId", userId).put("f_id", f_id).put("state", "work");
	}

	public Request initLeaveBaseInfo(String userId, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_LEAVABASEINFO).put("userId", userId).put("f_id", f_id).put("state", "leave");
	}

	public Request initOrderGoodsInfo(String userId, String start, String size, String f_id) {
		// The goods and store builders that follow share one shape: userId, string paging, f_id,
		// and a fixed state of order, work or leave matching the operation.
		return new Request(ServerInterfaceDefinition.OPT_INIT_ORDERGOODSINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "order");
	}

	public Request initWorkGoodsInfo(String userId, String start, String size, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_WORKGOODSINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "work");
	}

	public Request initLeaveGoodsInfo(String userId, String start, String size, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_LEAVAGOODSINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "leave");
	}

	public Request initOrderStoreInfo(String userId, String start, String size, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_ORDERSTOREINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "order");
	}

	public Request initWorkStoreInfo(String userId, String start, String size, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_WORKSTOREINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "work");
	}

	public Request initLeavaStoreInfo(String userId, String start, String size, String f_id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_LEAVASTOREINFO).put("userId", userId).put("start", start).put("size", size)
				.put("f_id", f_id).put("state", "leave");
	}

	/** The next voyage number (timesn), for the ship boatId when given. */
	public Request initHangCi(String userId, String boatId) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_HANGCI).put("userId", userId).put("boatId", boatId);
	}

	public Request commitInfo(String userId, String boat_chinesename, String boat_englishname, String boat_nation,
			String call_name, String lenghth, String width, String boat_type, String boat_speed, String total_ton,
			String ton, String load_ton, String zcustomer_name, String zcustomer_name_en, String time_sn,
			String fk_crm_customer_id, String code, String code2, String dunwei, String code8, String orderstartdate,
			String code3, String inchishui, String code4, String code5, String outchishui, String inchishuihou,
			String outchishuimax, String outchishuihou, String orderarrivetime, String remarks, String web_prearrived, String orderleavetime,
			String orderstoptime, String code6, String code7) {
		// Thirty-six arguments, each sent under a key equal to its parameter name and in
		// declaration order. With this many positional Strings, swapped arguments still compile,
		// so call sites must follow this order exactly.
		return new Request(ServerInterfaceDefinition.OPT_ADD_INFO).put("userId", userId)
				.put("boat_chinesename", boat_chinesename).put("boat_englishname", boat_englishname)
				.put("boat_nation", boat_nation).put("call_name", call_name).put("lenghth", lenghth).put("width", width)
				.put("boat_type", boat_type).put("boat_speed", boat_speed).put("total_ton", total_ton).put("ton", ton)
				.put("load_ton", load_ton).put("zcustomer_name", zcustomer_name).put("zcustomer_name_en", zcustomer_name_en)
				.put("time_sn", time_sn).put("fk_crm_customer_id", fk_crm_customer_id).put("code", code).put("code2", code2)
				.put("dunwei", dunwei).put("code8", code8).put("orderstartdate", orderstartdate).put("code3", code3)
				.put("inchishui", inchishui).put("code4", code4).put("code5", code5).put("outchishui", outchishui)
				.put("inchishuihou", inchishuihou).put("outchishuimax", outchishuimax).put("outchishuihou", outchishuihou)
				.put("orderarrivetime", orderarrivetime).put("remarks", remarks).put("web_prearrived", web_prearrived)
				.put("orderleavetime", orderleavetime).put("orderstoptime", orderstoptime).put("code6", code6)
				.put("code7", code7);
	}

	public Request getShipName(String userId, String start, String size, String shipname) {
		// getShipName, getShipHost, getStartPort, getForPort and getPassPort share one shape:
		// userId, string paging, then one text field keyed by its parameter name.
		return new Request(ServerInterfaceDefinition.OPT_GET_SHIPNAME).put("userId", userId).put("start", start).put("size", size)
				.put("shipname", shipname);
	}

	public Request getShipHost(String userId, String start, String size, String shiphost) {
		return new Request(ServerInterfaceDefinition.OPT_GET_SHIPHOST).put("userId", userId).put("start", start).put("size", size)
				.put("shiphost", shiphost);
	}

	public Request getStartPort(String userId, String start, String size, String startport) {
		return new Request(ServerInterfaceDefinition.OPT_GET_STARTPORT).put("userId", userId).put("start", start).put("size", size)
				.put("startport", startport);
	}

	public Request getForPort(String userId, String start, String size, String forport) {
		return new Request(ServerInterfaceDefinition.OPT_GET_FORPORT).put("userId", userId).put("start", start).put("size", size)
				.put("forport", forport);
	}

	public Request getPassPort(String userId, String start, String size, String passport) {
		return new Request(ServerInterfaceDefinition.OPT_GET_PASSPORT).put("userId", userId).put("start", start).put("size", size)
				.put("passport", passport);
	}

	/** One reply with the option lists trade, weightType, boatType and bg, each at page offset (from 1). */
	public Request getTradeType(String userId, int offset) {
		int size = Constants.PAGESIZE;
		// start is derived from offset as in the paged initSystemMsg, with size fixed at PAGESIZE.
		return new Request(ServerInterfaceDefinition.OPT_GET_TRADETYPE).put("userId", userId).put("start", (offset - 1) * size)
				.put("size", size);
	}

	/** 泊位列表的第offset页（从1起） */
	public Request getOrderBerth(String userId, int offset) {
		int size = Constants.PAGESIZE;
		// Same paging rule: offset 1 gives start 0, offset 2 gives start PAGESIZE.
		return new Request(ServerInterfaceDefinition.OPT_GET_ORDERBERTH).put("userId", userId).put("start", (offset - 1) * size)
				.put("size", size);
	}

	/* ---------------- 疏港计划、派遣通知、车辆派遣 ---------------- */

	public Request initShuGangPlan(String userId, String start, String size, String flag, String hetonghao,
			String shipname, String shouhuoren) {
		// Each of flag, hetonghao, shipname and shouhuoren is left out of the form when null, so
		// callers can pass null for an unused filter.
		return new Request(ServerInterfaceDefinition.OPT_INIT_SHUGANGPLAN).put("userId", userId).put("start", start)
				.put("size", size).put("flag", flag).put("hetonghao", hetonghao).put("shipname", shipname)
				.put("shouhuoren", shouhuoren);
	}

	public Request initTitleData(String userId, String id) {
		// Sends userId and id only; a null id omits the key.
		return new Request(ServerInterfaceDefinition.OPT_INIT_TITLEDATE).put("userId", userId).put("id", id);
	}

	public Request updateShugangPlanMark(String userId, String reqId, String key, String content) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_PORTWORKNOTICE_UPDREMARK).put("userId", userId)
				.put("reqId", reqId).put("key", key).put("content", content);
	}

	public Request initCheDuiInfo(String userId, String id) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_CHEDUIINFO).put("userId", userId).put("id", id);
	}

	public Request addPaiQianInfo(String userId, String teamId, String id, String quantity, String status,
			String operator, String opTime, String check) {
		// quantity, status, operator and opTime are all plain Strings, so any formatting, such as
		// of opTime, is done by the caller.
		return new Request(ServerInterfaceDefinition.OPT_ADD_CHEDUI).put("userId", userId).put("teamId", teamId)
				.put("id", id).put("quantity", quantity).put("status", status).put("operator", operator)
				.put("opTime", opTime).put("check", check);
	}

	public Request getCheDuiName(String userId, String start, String size, String cheduiname) {
		return new Request(ServerInterfaceDefinition.OPT_GET_CHEDUINAME).put("userId", userId).put("start", start)
				.put("size", size).put("cheduiname", cheduiname);
	}

	public Request deleteCheDuiInfo(String userId, String id) {
		return new Request(ServerInterfaceDefinition.OPT_DELETE_CHEDUI).put("userId", userId).put("id", id);
	}

	public Request startCheDui(String userId, String id, String op) {
		// op is sent exactly as given; this builder fixes no value for it.
		return new Request(ServerInterfaceDefinition.OPT_START_CHEDUI).put("userId", userId).put("id", id)
				.put("op", op);
	}

	public Request changeCheDuiDetail(String userId, String id, String fk_car_team_info_id,
			String fk_att_scatter_req_id, String planvalume, String status, String operator, String opTime,
			String check) {
		// Nine keys in put order; the two fk_ ids are passed through under their parameter names.
		return new Request(ServerInterfaceDefinition.OPT_CHANGE_CHEDUIDETAIL).put("userId", userId).put("id", id)
				.put("fk_car_team_info_id", fk_car_team_info_id).put("fk_att_scatter_req_id", fk_att_scatter_req_id)
				.put("planvalume", planvalume).put("status", status).put("operator", operator).put("opTime", opTime)
				.put("check", check);
	}

	public Request getFleetTaskList(String userId, String flag, String start, String size, Object sheepname,
			Object hetonghao) {
		// sheepname and hetonghao are typed Object, so a non-null value of any type is sent as its
		// String.valueOf text; an Integer 5 becomes 5. The key is spelled sheepname as written.
		return new Request(ServerInterfaceDefinition.OPT_INIT_FLEETTASK).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size).put("sheepname", sheepname).put("hetonghao", hetonghao);
	}

	public Request initCarTaskList(String userId, String id, String start, String size, String carnum,
			String shStatus) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_CARTASK).put("userId", userId).put("id", id)
				.put("start", start).put("size", size).put("carnum", carnum).put("shStatus", shStatus);
	}

	public Request addCarsInfo(String userId, String customerName, String action, String carnum,
			String fk_att_scatter_req_id, String operator, String opTime, String schedustatus,
			String fk_car_team_info_id, String carTeamTaskId, String shStatus, String pactNo) {
		// Twelve keys, each named exactly as its argument, in the order of the put calls.
		return new Request(ServerInterfaceDefinition.OPT_ADD_CARTASK).put("userId", userId)
				.put("customerName", customerName).put("action", action).put("carnum", carnum)
				.put("fk_att_scatter_req_id", fk_att_scatter_req_id).put("operator", operator).put("opTime", opTime)
				.put("schedustatus", schedustatus).put("fk_car_team_info_id", fk_car_team_info_id)
				.put("carTeamTaskId", carTeamTaskId).put("shStatus", shStatus).put("pactNo", pactNo);
	}

	public Request deleteCarsInfo(String userId, String action, String id) {
		// Sends userId, action and id; the action value is chosen by the caller.
		return new Request(ServerInterfaceDefinition.OPT_DELETE_CARSINFO).put("userId", userId).put("action", action)
				.put("id", id);
	}

	public Request getCarNum(String userId, String start, String size, String edit) {
		return new Request(ServerInterfaceDefinition.OPT_GET_CARNUM).put("userId", userId).put("start", start)
				.put("size", size).put("edit", edit);
	}

	/* ---------------- 失效车辆、车辆审核、在场车辆 ---------------- */

	public Request getInvalidCar(String userId, String flag, String start, String size) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_INVALIDCAR).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size);
	}

	public Request getInvalidCarEdit(String userId, String flag, String pact_no, String start, String size) {
		// Adds pact_no to the getInvalidCar keys, placed before the paging keys, while
		// initShenHeCarEdit and getCarCheck put it after them.
		return new Request(ServerInterfaceDefinition.OPT_INIT_INVALIDCAREDIT).put("userId", userId).put("flag", flag)
				.put("pact_no", pact_no).put("start", start).put("size", size);
	}

	public Request cancelTaskInfo(String userId, String action, String ids) {
		// ids is a single string, so several ids must already be joined into it by the caller.
		return new Request(ServerInterfaceDefinition.OPT_CANCEL_TASKINFO).put("userId", userId).put("action", action)
				.put("ids", ids);
	}

	public Request delayTaskInfo(String userId, String action, String ids) {
		// Same three keys as cancelTaskInfo, under the delay operation.
		return new Request(ServerInterfaceDefinition.OPT_DELAY_TASKINFO).put("userId", userId).put("action", action)
				.put("ids", ids);
	}

	public Request initShenHeCar(String userId, String flag, String start, String size) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_SHENHECAR).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size);
	}

	public Request initShenHeCarEdit(String userId, String flag, String start, String size, String pact_no) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_SHENHECAREDIT).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size).put("pact_no", pact_no);
	}

	public Request ShenHeCar(String userId, String status, String ids) {
		// status and ids are sent as given in one form.
		return new Request(ServerInterfaceDefinition.OPT_CAR_SHENHE).put("userId", userId).put("status", status)
				.put("ids", ids);
	}

	public Request getCarCheckInfo(String userId, String flag, String start, String size) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_CARCHECKINFO).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size);
	}

	public Request getCarCheck(String userId, String flag, String start, String size, String pact_no) {
		return new Request(ServerInterfaceDefinition.OPT_INIT_CARCHECK).put("userId", userId).put("flag", flag)
				.put("start", start).put("size", size).put("pact_no", pact_no);
	}

	/* ---------------- 统计、场存、网页 ---------------- */

	public Request initShuGangCount(String userId, String start, String size, String shipname, String hetonghao,
			String liuxiang, String timeone, String timetwo) {
		// timeone and timetwo are passed as Strings, so their date format comes from the caller.
		return new Request(ServerInterfaceDefinition.OPT_INIT_SHUGANGCOUNT).put("userId", userId).put("start", start)
				.put("size", size).put("shipname", shipname).put("hetonghao", hetonghao).put("liuxiang", liuxiang)
				.put("timeone", timeone).put("timetwo", timetwo);
	}

	public Request initChangCunInfo(String userId, String start, String size, String shipname) {
		// Same string-paging shape as the ship lists, with shipname as the filter.
		return new Request(ServerInterfaceDefinition.OPT_INIT_CHANGCUNINFO).put("userId", userId).put("start", start)
				.put("size", size).put("shipname", shipname);
	}

	/** The page address of a web-view screen: OPT_INIT_PORT (生产概况) or one of the office pages. */
	public Request initUrl(ServerInterfaceDefinition opt, String userId) {
		// opt comes from the caller, so this is the one builder whose operation is not fixed; the
		// form carries only userId.
		return new Request(opt).put("userId", userId);
	}
}
