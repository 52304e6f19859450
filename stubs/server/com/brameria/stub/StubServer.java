package com.brameria.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the port's JSP business backend (the paths of ServerInterfaceDefinition), which
 * can't be had here. A small HTTP server on the JDK's com.sun.net.httpserver that answers each path
 * RequestMaker uses from an in-memory store, loaded from seed.json beside this file and changed by
 * the edit calls. Each part of the app registers its paths in a class of its own (SignIn, ...).
 *
 * Run alone: java -cp ... com.brameria.stub.StubServer 8080
 */
public class StubServer {

	/** Answers one call: the reply object (sent as JSON) or a byte[] (sent as is). */
	public interface Endpoint {
		Object handle(Call call) throws Exception;
	}

	/** The form parameters of one call. */
	public static class Call {
		public final Map<String, String> params;

		Call(Map<String, String> params) {
			this.params = params;
		}

		/** The parameter, or null when it is absent or "" (the app sends both for "no filter"). */
		public String get(String name) {
			String v = params.get(name);
			return v == null || v.isEmpty() ? null : v;
		}

		public int getInt(String name, int def) {
			String v = get(name);
			return v == null ? def : Integer.parseInt(v.trim());
		}
	}

	/** The store: one JSON array of rows per table, as seed.json gives them. */
	public final JSONObject store;

	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

	private HttpServer http;

	public StubServer() {
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("seed.json", e);
		}
		SignIn.register(this);
		Home.register(this);
		Plans.register(this);
		Mine.register(this);
		Ships.register(this);
		Cars.register(this);
		Stats.register(this);
	}

	/** Registers the endpoint of a path. */
	public void on(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	/** Starts on the port (0: a free one) of 127.0.0.1. */
	public StubServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The address the app's AppInfo.serverAddress points at. */
	public String address() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		byte[] body;
		int status = 200;
		String type = "application/json;charset=UTF-8";
		try {
			Endpoint endpoint = endpoints.get(ex.getRequestURI().getPath());
			Object reply;
			if (endpoint == null) {
				status = 404;
				reply = fail("no such path");
			} else {
				Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
				params.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				synchronized (this) {
					reply = endpoint.handle(new Call(params));
				}
			}
			if (reply instanceof byte[]) {
				body = (byte[]) reply;
				type = "application/octet-stream";
			} else {
				body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parseForm(String form) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return params;
	}

	/* ---------------- helpers for the parts ---------------- */

	public static JSONObject ok() {
		JSONObject reply = new JSONObject(true);
		reply.put("errCode", 0);
		reply.put("msg", "成功");
		return reply;
	}

	public static JSONObject fail(String msg) {
		JSONObject reply = new JSONObject(true);
		reply.put("errCode", 1);
		reply.put("msg", msg);
		return reply;
	}

	/** A table of the store (created empty when the seed has none). */
	public JSONArray table(String name) {
		JSONArray rows = store.getJSONArray(name);
		if (rows == null) {
			rows = new JSONArray();
			store.put(name, rows);
		}
		return rows;
	}

	/** The rows of a table that pass the filter. */
	public List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < table(table).size(); i++) {
			JSONObject row = table(table).getJSONObject(i);
			if (filter.test(row)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The first row whose field equals the value (compared as text), or null. */
	public JSONObject find(String table, String field, Object value) {
		List<JSONObject> found = rows(table, r -> value != null && String.valueOf(value).equals(r.getString(field)));
		return found.isEmpty() ? null : found.get(0);
	}

	/** The next id of a table: one more than its largest numeric "id". */
	public int nextId(String table) {
		int max = 0;
		for (JSONObject row : rows(table, r -> true)) {
			try {
				max = Math.max(max, Integer.parseInt(row.getString("id")));
			} catch (NumberFormatException e) {
				// ids that are not numbers don't count
			}
		}
		return max + 1;
	}

	/** The signed-in user named by the call's "userId", or null. */
	public JSONObject user(Call call) {
		return find("users", "id", call.get("userId"));
	}

	/** The reply for a call whose user is unknown. */
	public static JSONObject relogin() {
		return fail("请重新登录");
	}

	/** One page of rows, by the call's "start" (first row, from 0) and "size" (10 when absent). */
	public static List<JSONObject> page(List<JSONObject> rows, Call call) {
		int start = Math.max(0, call.getInt("start", 0));
		int size = call.getInt("size", 10);
		return rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + size));
	}

	/** The pager object the beans read: count and the page's items. */
	public static JSONObject pager(List<JSONObject> rows, Call call) {
		JSONObject pager = new JSONObject(true);
		pager.put("count", rows.size());
		pager.put("items", page(rows, call));
		return pager;
	}

	/** Whether a row's field contains the call's parameter (true when the parameter is absent). */
	public static boolean matches(JSONObject row, String field, Call call, String param) {
		String want = call.get(param);
		return want == null || (row.getString(field) != null && row.getString(field).contains(want));
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer server = new StubServer().start(port);
		System.out.println("stub server on " + server.address());
	}
}
