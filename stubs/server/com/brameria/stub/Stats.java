package com.brameria.stub;

import java.math.BigDecimal;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, statistics and yard stock: truck weighings (statisticscartimes.jsp) filtered by
 * ship, contract, flow direction and weighing time, with the sum of their net weights; yard stock
 * rows (pileInfo.jsp) filtered by ship.
 */
public class Stats {

	static void register(StubServer s) {
		s.on("/ec/jspApp/statistics/statisticscartimes.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			String from = c.get("timeone"), to = c.get("timetwo");
			List<JSONObject> rows = s.rows("weighings", r -> StubServer.matches(r, "sparestr1", c, "shipname")
					&& StubServer.matches(r, "contractno", c, "hetonghao") && StubServer.matches(r, "lx", c, "liuxiang")
					&& (from == null || r.getString("grossdatetime").compareTo(from) >= 0)
					&& (to == null || r.getString("grossdatetime").compareTo(to) <= 0));
			BigDecimal amount = BigDecimal.ZERO;
			for (JSONObject row : rows) {
				amount = amount.add(row.getBigDecimal("net"));
			}
			JSONObject reply = StubServer.ok();
			reply.put("amount", amount.toPlainString());
			reply.put("pager", StubServer.pager(rows, c));
			return reply;
		});
		s.on("/ec/jspApp/pileInfo/pileInfo.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			reply.put("pager", StubServer.pager(s.rows("piles", r -> StubServer.matches(r, "boat_chinesename", c, "shipname")), c));
			return reply;
		});
	}
}
