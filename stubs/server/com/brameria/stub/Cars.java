package com.brameria.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, cars part: invalid cars (cancel, delay), cars awaiting review (approve,
 * reject) and cars on site, each listed per contract (grouped, with a count) and per car. The
 * contracts (table carPacts, with their phase "flag") give the cars their ship, goods and pile.
 */
public class Cars {

	static void register(StubServer s) {
		// invalid cars: status "0" invalid, "2" cancelled, "1" delayed (valid again)
		s.on("/ec/jspApp/invalidCar/invalidCarInfoOfPactNo.jsp", c -> grouped(s, c, "invalidCars", r -> "0".equals(r.getString("lose"))));
		s.on("/ec/jspApp/invalidCar/invalidCarInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			String action = c.get("action");
			if (action == null) {
				return cars(s, c, "invalidCars", r -> "0".equals(r.getString("lose")));
			}
			List<JSONObject> picked = pick(s, "invalidCars", c.get("ids"));
			if (picked.isEmpty()) {
				return StubServer.fail("请选择任务");
			}
			for (JSONObject car : picked) {
				if ("cancleCars".equals(action)) {
					car.put("lose", "2");
				} else if ("xushiCars".equals(action)) {
					car.put("lose", "1");
					car.put("validtime", LocalDate.parse(car.getString("validtime").substring(0, 10)).plusDays(1).toString()
							+ car.getString("validtime").substring(10));
				} else {
					return StubServer.fail("未知操作");
				}
			}
			return StubServer.ok();
		});
		// review: sh_status "0" waiting, "1" approved, "2" rejected
		s.on("/ec/jspApp/hdshCar/queryshCarInfoOfPactNo.jsp", c -> grouped(s, c, "reviewCars", r -> "0".equals(r.getString("sh_status"))));
		s.on("/ec/jspApp/hdshCar/queryshCarInfo.jsp", c -> cars(s, c, "reviewCars", r -> "0".equals(r.getString("sh_status"))));
		s.on("/ec/jspApp/hdshCar/shCarInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			String status = c.get("status");
			if (!"1".equals(status) && !"2".equals(status)) {
				return StubServer.fail("审核状态错误");
			}
			List<JSONObject> picked = pick(s, "reviewCars", c.get("ids"));
			if (picked.isEmpty()) {
				return StubServer.fail("请选择车辆");
			}
			for (JSONObject car : picked) {
				car.put("sh_status", status);
			}
			return StubServer.ok();
		});
		// on site: grouped list on courtCarInfo.jsp (OPT_INIT_CARCHECKINFO), a contract's cars on
		// courtCarInfoOfPactNo.jsp (OPT_INIT_CARCHECK)
		s.on("/ec/jspApp/carTeamInfo/carShow/courtCarInfo.jsp", c -> grouped(s, c, "courtCars", r -> true));
		s.on("/ec/jspApp/carTeamInfo/carShow/courtCarInfoOfPactNo.jsp", c -> cars(s, c, "courtCars", r -> true));
	}

	/** The cars of the table that pass the filter and belong to a contract of the call's phase. */
	static List<JSONObject> carsOf(StubServer s, StubServer.Call c, String table, Predicate<JSONObject> filter) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject car : s.rows(table, filter)) {
			JSONObject pact = s.find("carPacts", "pact_no", car.getString("pact_no"));
			if (pact != null && (c.get("flag") == null || c.get("flag").equals(pact.getString("flag")))
					&& (c.get("pact_no") == null || c.get("pact_no").equals(car.getString("pact_no")))) {
				JSONObject row = new JSONObject(true);
				row.putAll(pact);
				row.putAll(car);
				out.add(row);
			}
		}
		return out;
	}

	/** One page of a contract's cars (pact_no), with the contract's fields. */
	static Object cars(StubServer s, StubServer.Call c, String table, Predicate<JSONObject> filter) {
		if (s.user(c) == null) {
			return StubServer.relogin();
		}
		JSONObject reply = StubServer.ok();
		reply.put("pager", StubServer.pager(carsOf(s, c, table, filter), c));
		return reply;
	}

	/** One page of the contracts of a phase that have such cars: the contract, the first car's fleet, the count. */
	static Object grouped(StubServer s, StubServer.Call c, String table, Predicate<JSONObject> filter) {
		if (s.user(c) == null) {
			return StubServer.relogin();
		}
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject car : carsOf(s, c, table, filter)) {
			JSONObject group = groups.get(car.getString("pact_no"));
			if (group == null) {
				group = new JSONObject(true);
				group.putAll(s.find("carPacts", "pact_no", car.getString("pact_no")));
				group.put("customer_name", car.getString("customer_name"));
				group.put("amount", "0");
				groups.put(car.getString("pact_no"), group);
			}
			group.put("amount", String.valueOf(Integer.parseInt(group.getString("amount")) + 1));
		}
		JSONObject reply = StubServer.ok();
		reply.put("pager", StubServer.pager(new ArrayList<JSONObject>(groups.values()), c));
		return reply;
	}

	/** The cars named by ids as the app sends them: "[7, 9]" or "[57]". */
	static List<JSONObject> pick(StubServer s, String table, String ids) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (ids == null) {
			return out;
		}
		for (String id : ids.replace("[", "").replace("]", "").split(",")) {
			JSONObject car = s.find(table, "id", id.trim());
			if (car != null) {
				out.add(car);
			}
		}
		return out;
	}
}
