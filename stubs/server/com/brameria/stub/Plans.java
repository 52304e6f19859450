package com.brameria.stub;

import java.util.List;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, plans part: port-clearance plans per phase (table plans, upper-case fields as
 * the app reads them), the fleet register (car_teams), the fleets dispatched for a plan, which are
 * also the fleet tasks (team_tasks), the cars of each task (team_cars) and the car register that
 * feeds the plate suggestions (cars).
 */
public class Plans {

	static void register(StubServer s) {
		// 疏港计划: per phase ("flag"), filtered by contract, ship and consignee
		s.on("/ec/jspApp/carTeamInfo/portNotice/portWorkNoticeInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			List<JSONObject> rows = s.rows("plans", r -> (c.get("flag") == null || c.get("flag").equals(r.getString("PHASE")))
					&& StubServer.matches(r, "PACT_NO", c, "hetonghao") && StubServer.matches(r, "BOAT_NAME", c, "shipname")
					&& StubServer.matches(r, "HZ_NAME", c, "shouhuoren"));
			JSONObject reply = StubServer.ok();
			reply.put("pager", StubServer.pager(rows, c));
			return reply;
		});
		// one plan (carload) and what is left to dispatch of it (remain_quantity)
		s.on("/ec/jspApp/carLoading/app/hdToTeamInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject plan = s.find("plans", "ID", c.get("id"));
			if (plan == null) {
				return StubServer.fail("计划不存在");
			}
			double remain = plan.getDoubleValue("QUANTITY");
			for (JSONObject task : s.rows("team_tasks", r -> plan.getString("ID").equals(r.getString("fk_att_scatter_req_id")))) {
				remain -= number(task.getString("task_quantity"));
			}
			JSONObject reply = StubServer.ok();
			reply.put("carload", plan);
			reply.put("remain_quantity", remain);
			return reply;
		});
		s.on("/ec/jspApp/carTeamInfo/portNotice/portWorkNotice_updRemark.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject plan = s.find("plans", "ID", c.get("reqId"));
			String key = String.valueOf(c.get("key")).toUpperCase();
			if (plan == null || !key.matches("REMARK[123]")) {
				return StubServer.fail("备注保存失败");
			}
			String content = c.params.get("content");
			plan.put(key, content == null ? "" : content);
			return StubServer.ok();
		});
		// the fleets dispatched for a plan
		s.on("/ec/jspApp/carLoading/app/teamListInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			List<JSONObject> rows = s.rows("team_tasks", r -> r.getString("fk_att_scatter_req_id").equals(c.get("id")));
			JSONObject pager = new JSONObject(true);
			pager.put("count", rows.size());
			pager.put("items", shown(s, rows));
			JSONObject reply = StubServer.ok();
			reply.put("pager", pager);
			return reply;
		});
		s.on("/ec/jspApp/carLoading/app/carTeamPopInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			reply.put("pager", StubServer.pager(s.rows("car_teams", r -> StubServer.matches(r, "customer_name", c, "cheduiname")), c));
			return reply;
		});
		s.on("/ec/jspApp/carLoading/app/addCarTeam.jsp", c -> {
			JSONObject user = s.user(c);
			if (user == null) {
				return StubServer.relogin();
			}
			JSONObject plan = s.find("plans", "ID", c.get("id"));
			JSONObject team = s.find("car_teams", "id", c.get("teamId"));
			if (plan == null || team == null) {
				return StubServer.fail("请选择车队");
			}
			if (!s.rows("team_tasks", r -> r.getString("fk_att_scatter_req_id").equals(c.get("id"))
					&& r.getString("fk_car_team_info_id").equals(c.get("teamId"))).isEmpty()) {
				return StubServer.fail("该车队已派遣");
			}
			JSONObject task = new JSONObject(true);
			task.put("id", String.valueOf(s.nextId("team_tasks")));
			task.put("fk_att_scatter_req_id", plan.getString("ID"));
			task.put("fk_car_team_info_id", team.getString("id"));
			task.put("task_quantity", c.get("quantity") == null ? "0" : c.get("quantity"));
			task.put("status", c.get("status") == null ? "0" : c.get("status"));
			task.put("is_sh", "1".equals(c.get("check")) ? "1" : "0");
			task.put("net", 0.0);
			task.put("dispacher_net", 0.0);
			task.put("operator", c.get("operator"));
			task.put("op_time", c.get("opTime"));
			task.put("sign", plan.getString("SIGN"));
			s.table("team_tasks").add(task);
			return StubServer.ok();
		});
		s.on("/ec/jspApp/carLoading/app/deleteCarTeam.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject task = s.find("team_tasks", "id", c.get("id"));
			if (task == null) {
				return StubServer.fail("车队不存在");
			}
			if (task.getDoubleValue("dispacher_net") > 0) {
				return StubServer.fail("已有派遣量的车队不可删除");
			}
			s.table("team_tasks").remove(task);
			s.table("team_cars").removeIf(r -> task.getString("id").equals(((JSONObject) r).getString("fk_car_team_task_id")));
			return StubServer.ok();
		});
		// op "1" enables the fleet (status 1), "0" pauses it (status 2)
		s.on("/ec/jspApp/carLoading/app/opCarTeam.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject task = s.find("team_tasks", "id", c.get("id"));
			if (task == null) {
				return StubServer.fail("车队不存在");
			}
			task.put("status", "1".equals(c.get("op")) ? "1" : "2");
			return StubServer.ok();
		});
		s.on("/ec/jspApp/carLoading/app/upCarTeam.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject task = s.find("team_tasks", "id", c.get("id"));
			if (task == null) {
				return StubServer.fail("车队不存在");
			}
			String volume = c.get("planvalume");
			if (volume == null || !volume.trim().matches("\\d+(\\.\\d+)?")) {
				return StubServer.fail("计划供货量格式错误");
			}
			task.put("task_quantity", volume.trim());
			if (c.get("status") != null) {
				task.put("status", c.get("status"));
			}
			task.put("is_sh", "1".equals(c.get("check")) ? "1" : "0");
			task.put("operator", c.get("operator"));
			task.put("op_time", c.get("opTime"));
			return StubServer.ok();
		});
		// 车队任务: the dispatched fleets of the plans of one phase
		s.on("/ec/jspApp/carTeamInfo/teamTask/teamTaskInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			List<JSONObject> rows = shown(s, s.rows("team_tasks", r -> {
				JSONObject plan = s.find("plans", "ID", r.getString("fk_att_scatter_req_id"));
				return plan != null && (c.get("flag") == null || c.get("flag").equals(plan.getString("PHASE")));
			}));
			rows.removeIf(r -> !StubServer.matches(r, "boat_name", c, "sheepname") || !StubServer.matches(r, "pact_no", c, "hetonghao"));
			JSONObject reply = StubServer.ok();
			reply.put("pager", StubServer.pager(rows, c));
			return reply;
		});
		// the cars of one task ("1" 已审核, "2" not yet passed, none: all); also deletes a car
		s.on("/ec/jspApp/carTeamInfo/teamTask/teamToCarInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			if ("deletecardispacherinfo".equals(c.get("action"))) {
				JSONObject car = s.find("team_cars", "id", c.get("id"));
				if (car == null) {
					return StubServer.fail("车辆不存在");
				}
				if (!"1".equals(car.getString("schedustatus")) || "2".equals(car.getString("sh_status"))) {
					return StubServer.fail("该车辆不可删除");
				}
				s.table("team_cars").remove(car);
				return StubServer.ok();
			}
			JSONObject task = s.find("team_tasks", "id", c.get("id"));
			if (task == null) {
				return StubServer.fail("车队任务不存在");
			}
			String sh = c.get("shStatus");
			List<JSONObject> rows = s.rows("team_cars", r -> task.getString("id").equals(r.getString("fk_car_team_task_id"))
					&& (sh == null || ("1".equals(sh) == "1".equals(r.getString("sh_status"))))
					&& StubServer.matches(r, "carno", c, "carnum"));
			JSONObject carteamtask = new JSONObject(true);
			carteamtask.put("id", task.getString("id"));
			JSONObject reply = StubServer.ok();
			reply.put("carteamtask", carteamtask);
			reply.put("pager", StubServer.pager(rows, c));
			return reply;
		});
		s.on("/ec/jspApp/carTeamInfo/teamTask/addCar.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject task = s.find("team_tasks", "id", c.get("carTeamTaskId"));
			String carnum = c.get("carnum");
			if (task == null) {
				return StubServer.fail("车队任务不存在");
			}
			if (s.find("cars", "name", carnum) == null) {
				return StubServer.fail("车辆未登记");
			}
			if (!s.rows("team_cars", r -> task.getString("id").equals(r.getString("fk_car_team_task_id"))
					&& carnum.equals(r.getString("carno"))).isEmpty()) {
				return StubServer.fail("该车辆已在任务中");
			}
			JSONObject car = new JSONObject(true);
			car.put("id", String.valueOf(s.nextId("team_cars")));
			car.put("fk_car_team_task_id", task.getString("id"));
			car.put("carno", carnum);
			car.put("sh_status", "1".equals(c.get("shStatus")) ? "1" : "0");
			car.put("lose", "1");
			car.put("schedustatus", c.get("schedustatus") == null ? "1" : c.get("schedustatus"));
			car.put("net", 0.0);
			car.put("cancle_time", "");
			car.put("handletime", c.get("opTime"));
			car.put("handler", c.get("operator"));
			s.table("team_cars").add(car);
			return StubServer.ok();
		});
		// plate suggestions from the car register
		s.on("/ec/jspApp/carTeamInfo/teamTask/querycar.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			reply.put("carlist", StubServer.page(s.rows("cars", r -> StubServer.matches(r, "name", c, "edit")), c));
			return reply;
		});
	}

	/** Dispatch rows as the app reads them: the row, its fleet's name and its plan's fields. */
	static List<JSONObject> shown(StubServer s, List<JSONObject> tasks) {
		List<JSONObject> out = new java.util.ArrayList<JSONObject>();
		for (JSONObject task : tasks) {
			JSONObject row = new JSONObject(true);
			row.putAll(task);
			JSONObject team = s.find("car_teams", "id", task.getString("fk_car_team_info_id"));
			row.put("customer_name", team == null ? "" : team.getString("customer_name"));
			JSONObject plan = s.find("plans", "ID", task.getString("fk_att_scatter_req_id"));
			if (plan != null) {
				for (String f : new String[] { "PACT_NO", "BOAT_NAME", "GOODS_TYPE", "PILE", "START_TIME", "END_TIME", "HZ_NAME",
						"CONSIGNER_UNIT", "LX" }) {
					row.put(f.toLowerCase(), plan.getString(f));
				}
			}
			row.put("remain_dispacher_net", number(task.getString("task_quantity")) - task.getDoubleValue("dispacher_net"));
			out.add(row);
		}
		return out;
	}

	static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
