package com.brameria.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server, sign-in part: login, whether the SMS row shows, SMS codes (stand-in for the SMS
 * gateway: the code is printed and kept per mobile), registration, profile and password edits.
 */
public class SignIn {

	/** The last code sent to each mobile (the login name). */
	public static final Map<String, String> codes = new HashMap<String, String>();

	private static final Random random = new Random();

	static void register(StubServer s) {
		s.on("/ec/jspApp/logIn.jsp", c -> {
			JSONObject user = s.find("users", "user_name", c.get("mobile"));
			if (user == null || !user.getString("password").equalsIgnoreCase(String.valueOf(c.get("md5Pwd")))) {
				return StubServer.fail("用户名或密码错误");
			}
			if ("1".equals(user.getString("will_send")) && !codeMatches(c.get("mobile"), c.get("code"))) {
				return StubServer.fail("验证码错误");
			}
			return userReply(s, user);
		});
		s.on("/ec/jspApp/isSendCode.jsp", c -> {
			JSONObject user = s.find("users", "user_name", c.get("uname"));
			JSONObject reply = StubServer.ok();
			reply.put("will_send", user == null ? "0" : user.getString("will_send"));
			return reply;
		});
		s.on("/sendCodesApp", c -> sendCode(c.get("mobile")));
		s.on("/app/user/getBackPwdCapacha.do", c -> account(s, c) == null ? StubServer.fail("该手机号未注册") : sendCode(c.get("mobile")));
		s.on("/app/user/getBackPwd.do", c -> codeMatches(c.get("mobile"), c.get("code")) ? StubServer.ok() : StubServer.fail("验证码错误"));
		s.on("/app/user/setNewPwd.do", c -> {
			JSONObject user = account(s, c);
			if (user == null || !codeMatches(c.get("mobile"), c.get("code"))) {
				return StubServer.fail("验证码错误");
			}
			user.put("password", c.get("md5Pwd"));
			return StubServer.ok();
		});
		s.on("/ec/jspApp/registerEdit.jsp", c -> {
			if ("regist".equals(c.get("op"))) {
				return regist(s, c);
			}
			JSONObject user = s.user(c);
			if (user == null) {
				return StubServer.relogin();
			}
			if ("updatepassword".equals(c.get("op"))) {
				if (!user.getString("password").equalsIgnoreCase(String.valueOf(c.get("oldPwd")))) {
					return StubServer.fail("原密码错误");
				}
				if (!codeMatches(c.get("userName"), c.get("code"))) {
					return StubServer.fail("验证码错误");
				}
				user.put("password", c.get("newPwd"));
				user.put("will_send", c.get("check"));
			} else {
				user.put("user_e_mail", c.get("email"));
				user.put("tel", c.get("tel"));
			}
			return userReply(s, user);
		});
	}

	static JSONObject sendCode(String mobile) {
		if (mobile == null) {
			return StubServer.fail("手机号不能为空");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("SMS code for " + mobile + ": " + code);
		return StubServer.ok();
	}

	/** The user whose login name or phone is the call's "mobile". */
	static JSONObject account(StubServer s, StubServer.Call c) {
		JSONObject user = s.find("users", "user_name", c.get("mobile"));
		return user != null ? user : s.find("users", "tel", c.get("mobile"));
	}

	/** A new user (permission "3", 货主) named by its mobile, once the SMS code matches. */
	static JSONObject regist(StubServer s, StubServer.Call c) {
		String mobile = c.get("mobile");
		if (!codeMatches(mobile, c.get("code"))) {
			return StubServer.fail("验证码错误");
		}
		if (account(s, c) != null) {
			return StubServer.fail("该手机号已注册");
		}
		JSONObject user = new JSONObject(true);
		user.put("id", String.valueOf(s.nextId("users")));
		user.put("user_name", mobile);
		user.put("tel", mobile);
		user.put("password", c.get("md5Pwd"));
		user.put("permissions", "3");
		user.put("will_send", "0");
		s.table("users").add(user);
		return StubServer.ok();
	}

	static boolean codeMatches(String mobile, String code) {
		return code != null && code.equals(codes.get(mobile));
	}

	/** The UserInfo reply: info.user (without its password), info.permissions, info.userImage. */
	static JSONObject userReply(StubServer s, JSONObject user) {
		JSONObject shown = new JSONObject(true);
		shown.putAll(user);
		shown.remove("password");
		shown.remove("permissions");
		JSONObject info = new JSONObject(true);
		info.put("user", shown);
		info.put("permissions", user.getString("permissions"));
		info.put("token", "t" + user.getString("id"));
		info.put("userImage", s.address() + user.getString("userImage"));
		JSONObject reply = StubServer.ok();
		reply.put("info", info);
		return reply;
	}
}
