package com.brameria.stub;

import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, ship part: the ship schedule (planned / working / left), a ship's base info,
 * goods and cabins, the add-ship form's pickers (ship names, owners, ports, option lists, berths),
 * the next voyage number and the submit, which stores the ship as planned.
 */
public class Ships {

	static final String BOAT = "/ec/jspApp/boatInfo/app/";
	static final String POP = "/ec/jspApp/boatpop/";

	static void register(StubServer s) {
		s.on(BOAT + "preBoatInfo.jsp", c -> shipList(s, c, "order"));
		s.on(BOAT + "work/preBoatInfo.jsp", c -> shipList(s, c, "work"));
		s.on(BOAT + "leave/preBoatInfo.jsp", c -> shipList(s, c, "leave"));
		s.on(BOAT + "preBoatDetails.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject ship = ship(s, c);
			if (ship == null) {
				return StubServer.fail("未找到该船舶");
			}
			JSONObject reply = StubServer.ok();
			reply.put("details", ship);
			return reply;
		});
		s.on(BOAT + "preBoatDetailsOfGoods.jsp", c -> ofShip(s, c, "ship_goods"));
		s.on(BOAT + "preBoatDetailsOfCabin.jsp", c -> ofShip(s, c, "ship_cabins"));
		s.on(POP + "timesnInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			reply.put("timesn", nextTimesn(s));
			return reply;
		});
		s.on(BOAT + "addBoatBasicInfo.jsp", c -> add(s, c));
		s.on(POP + "boatInfo.jsp", c -> paged(s, c, "ship_boats", "boat_chinesename", "shipname"));
		s.on(POP + "zhuboatInfo.jsp", c -> paged(s, c, "ship_owners", "customer_name", "shiphost"));
		s.on(POP + "startPortInfo.jsp", c -> paged(s, c, "ship_ports", "value", "startport"));
		s.on(POP + "toPortInfo.jsp", c -> paged(s, c, "ship_ports", "value", "forport"));
		s.on(POP + "byPortInfo.jsp", c -> paged(s, c, "ship_ports", "value", "passport"));
		s.on(POP + "tradeInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			for (String list : new String[] { "trade", "weightType", "boatType", "bg" }) {
				reply.put(list, StubServer.page(s.rows("ship_options", r -> list.equals(r.getString("list"))), c));
			}
			return reply;
		});
		s.on(POP + "berthInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			reply.put("berth", StubServer.page(s.rows("ship_berths", r -> true), c));
			return reply;
		});
	}

	/** One page of the ships in a state, filtered by the Chinese ship name. */
	static Object shipList(StubServer s, StubServer.Call c, String state) {
		if (s.user(c) == null) {
			return StubServer.relogin();
		}
		List<JSONObject> rows = s.rows("ships",
				r -> state.equals(r.getString("state")) && StubServer.matches(r, "boat_chinesename", c, "shipname"));
		JSONObject reply = StubServer.ok();
		reply.put("pager", StubServer.pager(rows, c));
		return reply;
	}

	/** The ship of the call's f_id, in the call's state when one is given. */
	static JSONObject ship(StubServer s, StubServer.Call c) {
		JSONObject ship = s.find("ships", "f_id", c.get("f_id"));
		String state = c.get("state");
		return ship == null || (state != null && !state.equals(ship.getString("state"))) ? null : ship;
	}

	/** One page of a ship's goods or cabins. */
	static Object ofShip(StubServer s, StubServer.Call c, String table) {
		if (s.user(c) == null) {
			return StubServer.relogin();
		}
		if (ship(s, c) == null) {
			return StubServer.fail("未找到该船舶");
		}
		JSONObject reply = StubServer.ok();
		reply.put("pager", StubServer.pager(s.rows(table, r -> c.get("f_id").equals(r.getString("f_id"))), c));
		return reply;
	}

	/** One page of a picker table, filtered by the field. */
	static Object paged(StubServer s, StubServer.Call c, String table, String field, String param) {
		if (s.user(c) == null) {
			return StubServer.relogin();
		}
		JSONObject reply = StubServer.ok();
		reply.put("pager", StubServer.pager(s.rows(table, r -> StubServer.matches(r, field, c, param)), c));
		return reply;
	}

	static String nextTimesn(StubServer s) {
		return String.format("HC%04d", s.nextId("ships"));
	}

	/** The value of an option or port by its code, or null when the code is unknown. */
	static String value(StubServer s, String table, String list, String code) {
		for (JSONObject r : s.rows(table, r -> list == null || list.equals(r.getString("list")))) {
			if (code != null && code.equals(r.getString("code"))) {
				return r.getString("value");
			}
		}
		return null;
	}

	/** Registers a ship visit (登记数据): checks it, then stores it as planned, first in the list. */
	static Object add(StubServer s, StubServer.Call c) {
		JSONObject user = s.user(c);
		if (user == null) {
			return StubServer.relogin();
		}
		String[][] required = { { "boat_chinesename", "船名(中文)不能为空" }, { "boat_englishname", "船名(英文)不能为空" },
				{ "time_sn", "航次不能为空" }, { "orderarrivetime", "预到时间不能为空" } };
		for (String[] r : required) {
			if (c.get(r[0]) == null) {
				return StubServer.fail(r[1]);
			}
		}
		if (s.find("ships", "time_sn", c.get("time_sn")) != null) {
			return StubServer.fail("航次已存在");
		}
		String trade = value(s, "ship_options", "trade", c.get("code"));
		String weight = value(s, "ship_options", "weightType", c.get("code2"));
		String apply = value(s, "ship_options", "bg", c.get("code8"));
		String start = value(s, "ship_ports", null, c.get("code3"));
		if (trade == null || weight == null || apply == null || start == null) {
			return StubServer.fail("请选择贸易类型、计重方式、是否报关和出发港口");
		}
		String id = String.valueOf(s.nextId("ships"));
		JSONObject ship = new JSONObject(true);
		ship.put("id", id);
		ship.put("f_id", id);
		ship.put("state", "order");
		for (String f : new String[] { "boat_chinesename", "boat_englishname", "boat_nation", "call_name", "lenghth",
				"width", "boat_type", "boat_speed", "total_ton", "ton", "load_ton", "time_sn", "fk_crm_customer_id",
				"remarks", "web_prearrived" }) {
			ship.put(f, c.get(f));
		}
		ship.put("cz_name", c.get("zcustomer_name"));
		ship.put("customer_name_en", c.get("zcustomer_name_en"));
		ship.put("cd_name", user.getString("customer_name"));
		ship.put("trade_type", trade);
		ship.put("trade_type_code", c.get("code"));
		ship.put("weight_mode", weight);
		ship.put("weight_mode_code", c.get("code2"));
		ship.put("apply", apply);
		ship.put("apply_code", c.get("code8"));
		ship.put("load_ton_real", c.get("dunwei"));
		ship.put("start_date", c.get("orderstartdate"));
		ship.put("start_haven", start);
		ship.put("start_haven_code", c.get("code3"));
		ship.put("tohaven", value(s, "ship_ports", null, c.get("code4")));
		ship.put("tohaven_code", c.get("code4"));
		ship.put("by_haven", value(s, "ship_ports", null, c.get("code5")));
		ship.put("by_haven_code", c.get("code5"));
		ship.put("be_seagauge", c.get("inchishui"));
		ship.put("outbe_seaguage", c.get("outchishui"));
		ship.put("af_seagauge", c.get("inchishuihou"));
		ship.put("outaf_seaguage", c.get("outchishuihou"));
		ship.put("out_maxseagauge", c.get("outchishuimax"));
		ship.put("prearrived_date", c.get("orderarrivetime"));
		ship.put("foreleave_date", c.get("orderleavetime"));
		ship.put("expected_time", c.get("orderstoptime"));
		JSONObject berth = s.find("ship_berths", "id", c.get("code6"));
		ship.put("cd", berth == null ? null : berth.getString("cd"));
		ship.put("berthId", c.get("code6"));
		ship.put("dock_type", value(s, "ship_options", "boatType", c.get("code7")));
		ship.put("dock_type_code", c.get("code7"));
		JSONArray ships = s.table("ships");
		ships.add(0, ship);
		return StubServer.ok();
	}
}
