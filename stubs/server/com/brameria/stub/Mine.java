package com.brameria.stub;

import java.nio.charset.StandardCharsets;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, "mine" part: company record (view, edit of the contact fields), the latest
 * version with its update package, and the page addresses of the web-view screens with the pages.
 */
public class Mine {

	/** The contact fields fileEdit.jsp may change. */
	static final String[] CONTACT = { "address", "linkman", "tel", "mobile", "fax", "email", "postcode", "net_address" };

	static void register(StubServer s) {
		s.on("/ec/jspApp/basicFile.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONObject company = s.find("companies", "id", c.get("customerId"));
			if (company == null) {
				return StubServer.fail("没有公司信息");
			}
			JSONObject reply = StubServer.ok();
			reply.put("customerId", company);
			return reply;
		});
		s.on("/ec/jspApp/fileEdit.jsp", c -> {
			JSONObject user = s.user(c);
			if (user == null) {
				return StubServer.relogin();
			}
			JSONObject company = s.find("companies", "id", c.get("customerId"));
			if (company == null || !company.getString("id").equals(user.getString("fk_crm_customer_id"))) {
				return StubServer.fail("没有公司信息");
			}
			for (String field : CONTACT) {
				String value = c.params.get(field);
				if (value != null) {
					company.put(field, value);
				}
			}
			return StubServer.ok();
		});
		s.on("/ec/jspApp/version.jsp", c -> {
			if (s.user(c) == null) {
				return StubServer.relogin();
			}
			JSONArray versions = s.table("versions");
			JSONObject latest = new JSONObject(true);
			latest.putAll(versions.getJSONObject(versions.size() - 1));
			latest.put("url", s.address() + latest.getString("url"));
			JSONObject reply = StubServer.ok();
			reply.put("version", latest);
			return reply;
		});
		for (int i = 0; i < s.table("versions").size(); i++) {
			String path = s.table("versions").getJSONObject(i).getString("url");
			String file = path.substring(path.lastIndexOf('/') + 1);
			s.on(path, c -> StubServer.readAll(Mine.class.getResourceAsStream(file)));
		}
		for (int i = 0; i < s.table("webpages").size(); i++) {
			JSONObject page = s.table("webpages").getJSONObject(i);
			String shown = "/pages/" + page.getString("page") + ".html";
			s.on(page.getString("path"), c -> {
				JSONObject user = s.user(c);
				if (user == null) {
					return StubServer.relogin();
				}
				JSONObject reply = StubServer.ok();
				reply.put("url", s.address() + shown + "?userId=" + user.getString("id"));
				return reply;
			});
			s.on(shown, c -> {
				JSONObject user = s.user(c);
				return ("<html><body><h3>" + page.getString("title") + "</h3><p>" + page.getString("body") + "</p><p>"
						+ (user == null ? "" : user.getString("tel_name")) + "</p></body></html>")
								.getBytes(StandardCharsets.UTF_8);
			});
		}
	}
}
