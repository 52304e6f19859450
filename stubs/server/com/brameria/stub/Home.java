package com.brameria.stub;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, home and messages part: notices (tell.jsp) and their pages, the home pictures
 * (pic.jsp) and the picture files, each user's messages with unread counts (msg.jsp), marking one
 * read (upMsg.jsp), and the city list.
 */
public class Home {

	/** Message types: system, fleet, vehicle review; with the reply's list and count keys. */
	static final String[][] TYPES = { { "1", "sysLlist", "sysCount" }, { "2", "teamLlist", "teamCount" },
			{ "3", "shCarList", "shCarCount" } };

	static void register(StubServer s) {
		s.on("/ec/jspApp/tell.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONArray tellList = new JSONArray();
			for (JSONObject notice : s.rows("notices", r -> true)) {
				JSONObject row = new JSONObject(true);
				row.put("id", notice.getString("id"));
				row.put("title", notice.getString("title"));
				row.put("url", s.address() + "/ec/jspApp/tellPage.jsp?id=" + notice.getString("id"));
				row.put("crDate", notice.getString("crDate"));
				tellList.add(row);
			}
			JSONObject reply = StubServer.ok();
			reply.put("tellList", tellList);
			return reply;
		});
		s.on("/ec/jspApp/tellPage.jsp", c -> {
			JSONObject notice = s.find("notices", "id", c.get("id"));
			String body = notice == null ? "公告不存在" : "<h3>" + notice.getString("title") + "</h3><p>" + notice.getString("content") + "</p>";
			return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
		});
		s.on("/ec/jspApp/pic.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONArray picUrl = new JSONArray();
			for (JSONObject pic : s.rows("pictures", r -> "1".equals(r.getString("banner")))) {
				JSONObject row = new JSONObject(true);
				row.put("url", s.address() + "/pic/" + pic.getString("file"));
				row.put("img", "/pic/" + pic.getString("file"));
				row.put("toUrl", pic.getString("toUrl"));
				picUrl.add(row);
			}
			JSONObject reply = StubServer.ok();
			reply.put("picUrl", picUrl);
			return reply;
		});
		for (JSONObject pic : s.rows("pictures", r -> true)) {
			String file = pic.getString("file");
			s.on("/pic/" + file, c -> StubServer.readAll(Home.class.getResourceAsStream(file)));
		}
		s.on("/ec/jspApp/msg.jsp", c -> {
			JSONObject user = s.user(c);
			if (user == null) {
				return StubServer.relogin();
			}
			JSONObject reply = StubServer.ok();
			for (String[] type : TYPES) {
				List<JSONObject> mine = s.rows("messages", r -> user.getString("id").equals(r.getString("userId")) && type[0].equals(r.getString("type")));
				mine.sort((a, b) -> b.getString("cretime").compareTo(a.getString("cretime")));
				int unread = 0;
				for (JSONObject r : mine) {
					unread += "0".equals(r.getString("isreade")) ? 1 : 0;
				}
				reply.put(type[1], StubServer.page(mine, c));
				reply.put(type[2], String.valueOf(unread));
			}
			return reply;
		});
		s.on("/ec/jspApp/upMsg.jsp", c -> {
			JSONObject user = s.user(c);
			if (user == null) {
				return StubServer.relogin();
			}
			JSONObject msg = s.find("messages", "id", c.get("msgId"));
			if (msg == null || !user.getString("id").equals(msg.getString("userId"))) {
				return StubServer.fail("消息不存在");
			}
			msg.put("isreade", "1");
			return StubServer.ok();
		});
		s.on("/app/region/selectCityWithPy.do", c -> {
			JSONObject reply = StubServer.ok();
			for (JSONObject city : s.rows("cities", r -> true)) {
				String key = city.getString("py");
				if (reply.getJSONArray(key) == null) {
					reply.put(key, new JSONArray());
				}
				reply.getJSONArray(key).add(city);
			}
			return reply;
		});
	}
}
