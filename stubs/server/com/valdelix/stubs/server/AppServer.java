package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's own server, api.demo-app.example: POST m/userCenter.do, t/thirdCenter.do
 * and p/payCenter.do with a transCode, form fields in UTF-8 (as the client's
 * UrlEncodedFormEntity sends them), answering {"ret":int,"msg":str,"data":...} in UTF-8.
 * It keeps real state in memory: members (code, id, imei, phone, nickname, md5 password, coins,
 * level), SMS codes, sign-ins, claimed tasks, invitations, messages, uploaded logs, the apps a
 * member added, payment orders, and a ledger entry for every change of coins.
 * Codes: 10001 register by IMEI (or phone + SMS code; "Phone" alone asks the balance), 10002
 * login, 10003 password / phone / nickname, 10006 forgotten password, 100011 newest release, 10004 recharge suites, 10007 invitations, 10009
 * member info, 100010 order state, 100012 conversion suites, 100015 log upload, 100018 callback
 * call (a dial request: it checks the bound phone and the coins, records the call, rings nothing),
 * 100019 give coins,
 * 100020 share content (subType 1: a share done, recorded), 100022 SMS code, 100040 card order, 100060 Alipay order, 100076 sign-in
 * records, 100078 claim a task (taskCd "SIGN" is the daily sign-in), 100079 message, 100081 add
 * an app (the first add of a listed app gives its coins), 100016 convert coins (QQ coins, Alipay,
 * phone credit), 100074 my invitations, 100077 tasks, 100080 apps to install, whose files it
 * serves on GET /apps/<cd>.apk and icons (solid-colour PNGs) on GET /apps/<cd>.png, 100073 the member's ledger by pages, 100075 a suggestion. Payment is billing: orders stay unpaid (100010 answers state 2, "waiting") unless a
 * test marks one paid through {@link StandInServers#markOrderPaid}.
 */
final class AppServer {
	static final int REGISTER_COINS = 60;
	static final int TASK_COINS = 20;
	static final int SIGN_COINS = 10;
	/** Coins a callback call needs: one minute of talk. */
	static final int CALL_COINS = 100;
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** Recharge suites (10004): cd, name, money (yuan), coin. */
	private static final String[][] RECHARGE_SUITES = {
			{"R10", "10元套餐", "10", "1000"}, {"R30", "30元套餐", "30", "3200"},
			{"R50", "50元套餐", "50", "5500"}, {"R100", "100元套餐", "100", "12000"}};
	/** Conversion suites (100012): type, cd, name, money, coin. */
	private static final String[][] CONVERT_SUITES = {
			{"0", "C0-1", "1个Q币", "1", "100"}, {"0", "C0-10", "10个Q币", "10", "1200"},
			{"1", "C1-10", "支付宝10元", "10", "1300"}, {"2", "C2-10", "10元话费", "10", "1200"},
			{"2", "C2-30", "30元话费", "30", "3500"}};

	/** Apps to install for coins (100080): cd, name, packageName, ver, size (MB), give (coins), file bytes, icon colour. */
	private static final String[][] APPS = {
			{"A01", "天气通", "com.example.weather", "2.1", "0.01", "50", "6144", "29b6f6"},
			{"A02", "记账本", "com.example.notebook", "1.3", "0.01", "30", "4096", "8d6e63"}};
	/** Tasks (100077): cd, title, content. The daily sign-in (SIGN) has its own button. */
	private static final String[][] TASKS = {
			{"T01", "完善个人资料", "填写昵称并绑定手机"}, {"T02", "邀请一位好友", "邀请好友注册拇指赚钱"}};

	private final Random random = new Random();
	private final Map<String, Map<String, Object>> members = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, List<Map<String, Object>>> records = new HashMap<String, List<Map<String, Object>>>();
	private int nextMemberId = 1;
	private int nextOrder = 1;
	/** The newest release the version check (100011) announces; none until a test publishes one. */
	private int releaseVersion = 0;
	private String releaseUrl = "";

	AppServer() {
		for (String name : Arrays.asList("ledger", "orders", "messages", "invitations", "logs", "signs",
				"myApps", "tasks", "calls", "conversions")) {
			records.put(name, new ArrayList<Map<String, Object>>());
		}
		records.put("shareReports", new ArrayList<Map<String, Object>>());
		records.put("suggestions", new ArrayList<Map<String, Object>>());
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("GET".equalsIgnoreCase(exchange.getRequestMethod()) && path.startsWith("/apps/")) {
			serveApp(exchange, path.substring("/apps/".length()).replace(".apk", ""));
			return;
		}
		Map<String, String> in = StandInServers.params(exchange, "UTF-8");
		String code = in.get("transCode");
		Map<String, Object> out;
		if (!"POST".equalsIgnoreCase(exchange.getRequestMethod()) || code == null) {
			out = fail(1, "bad request");
		} else {
			synchronized (this) {
				out = answer(path, code, in);
			}
		}
		StandInServers.replyJson(exchange, out);
	}

	private Map<String, Object> answer(String path, String code, Map<String, String> in) {
		String center = path.contains("userCenter") ? "U" : path.contains("thirdCenter") ? "T"
				: path.contains("payCenter") ? "P" : "?";
		switch (center + code) {
			case "U10001": return register(in);
			case "U10002": return login(in);
			case "U10003": return updateMember(in);
			case "U10006": return resetPassword(in);
			case "P10004": return ok("", rechargeSuites());
			case "U10007": return invite(in);
			case "U10009": return memberInfo(in);
			case "P100010": return orderState(in);
			case "U100011": return ok("", map("versionCode", releaseVersion, "url", releaseUrl));
			case "T100012": return convertSuites(in);
			case "U100015": return uploadLog(in);
			case "U100018": return dial(in);
			case "U100019": return giveCoins(in);
			case "U100020": return shareContent(in);
			case "T100022": return sendSmsCode(in);
			case "P100040": return cardOrder(in);
			case "P100060": return alipayOrder(in);
			case "U100073": return tradeList(in);
			case "U100075": return suggestion(in);
			case "U100076": return signRecords(in);
			case "U100078": return claimTask(in);
			case "U100079": return sendMessage(in);
			case "T100081": return addMyApp(in);
			case "T100016": return convert(in);
			case "T100080": return apps(in);
			case "U100077": return tasks(in);
			case "U100074": return myInvites(in);
			default: return fail(404, "unknown transCode " + code);
		}
	}

	// ---- user center ----

	private Map<String, Object> register(Map<String, String> in) {
		String imei = in.get("imei");
		String phone = in.get("phone");
		if (imei == null && in.get("Phone") != null) {
			Map<String, Object> member = byField("phone", in.get("Phone"));
			if (member == null) return fail(2, "用户不存在");
			return ok("", map("balance", member.get("coin")));
		}
		if (empty(imei)) return fail(3, "缺少设备号");
		Map<String, Object> member;
		if (!empty(phone)) {
			String sent = smsCodes.get(phone);
			if (sent == null || !sent.equals(in.get("code"))) return fail(2, "验证码错误");
			smsCodes.remove(phone);
			member = byField("phone", phone);
			if (member == null) member = byField("imei", imei);
			if (member != null && empty((String) member.get("phone"))) member.put("phone", phone);
		} else {
			if (imei.length() < 14 || imei.replace("0", "").isEmpty()) return fail(7, "请验证手机号码");
			member = byField("imei", imei);
		}
		if (member != null) return reply(1, "您已领取过淘币", registerData(member));
		String password = String.format("%06d", random.nextInt(1000000));
		member = new LinkedHashMap<String, Object>();
		member.put("memberId", String.valueOf(nextMemberId));
		member.put("memberCd", String.valueOf(80000000 + nextMemberId++));
		member.put("imei", imei);
		member.put("phone", empty(phone) ? "" : phone);
		member.put("nickName", "");
		member.put("password", md5(password));
		member.put("plainPassword", password);
		member.put("coin", 0L);
		member.put("level", "0");
		member.put("levelExpiredate", "");
		member.put("vosPwd", String.format("%08d", random.nextInt(100000000)));
		members.put((String) member.get("memberCd"), member);
		changeCoins(member, REGISTER_COINS, "REG", "注册奖励");
		Map<String, Object> data = registerData(member);
		data.put("coin", String.valueOf(REGISTER_COINS));
		return ok("注册成功", data);
	}

	private Map<String, Object> registerData(Map<String, Object> member) {
		return map("memberId", member.get("memberId"), "memberCd", member.get("memberCd"),
				"coin", String.valueOf(member.get("coin")), "password", member.containsKey("plainPassword") ? member.get("plainPassword") : "",
				"nickName", member.get("nickName"), "phone", member.get("phone"),
				"vosName", member.get("memberCd"), "vosPwd", member.get("vosPwd"));
	}

	private Map<String, Object> login(Map<String, String> in) {
		String name = in.get("loginName");
		Map<String, Object> member = name == null ? null : members.get(name);
		if (member == null && !empty(name)) member = byField("phone", name);
		if (member == null || !String.valueOf(member.get("password")).equalsIgnoreCase(in.get("passWord"))) {
			return fail(1, "用户名或密码错误");
		}
		return ok("登录成功", map("memberId", member.get("memberId"), "memberCd", member.get("memberCd"),
				"password", member.get("password"), "nickName", member.get("nickName"), "phone", member.get("phone")));
	}

	private Map<String, Object> updateMember(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		if (in.containsKey("password")) {
			if (!String.valueOf(member.get("password")).equalsIgnoreCase(in.get("oldPassword"))) {
				return fail(1, "原密码错误");
			}
			if (empty(in.get("password"))) return fail(1, "新密码不能为空");
			member.put("password", in.get("password").toLowerCase());
			member.remove("plainPassword");
			return ok("密码修改成功", null);
		}
		if (in.containsKey("phone")) {
			String phone = in.get("phone");
			if (!isPhone(phone)) return fail(1, "手机号码格式不正确");
			Map<String, Object> owner = byField("phone", phone);
			if (owner != null && owner != member) return fail(1, "该手机号码已被绑定");
			member.put("phone", phone);
			return ok("绑定成功", null);
		}
		if (in.containsKey("nickname")) {
			if (empty(in.get("nickname"))) return fail(1, "昵称不能为空");
			member.put("nickName", in.get("nickname"));
			return ok("修改成功", null);
		}
		return fail(1, "没有要修改的内容");
	}

	private Map<String, Object> invite(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		Map<String, Object> invitation = fields(in);
		invitation.put("time", now());
		records.get("invitations").add(invitation);
		return ok("邀请已发送", null);
	}

	/**
	 * 100018 callback call (the code names no URL for it; this one was unused): the member needs a
	 * bound phone (else ret 2) and at least CALL_COINS coins, one minute of talk (else ret 8). An
	 * accepted call is recorded under "calls"; the stand-in rings nothing.
	 */
	private Map<String, Object> dial(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(1, "用户不存在");
		if (empty((String) member.get("phone"))) return fail(2, "请先绑定手机号码");
		if (empty(in.get("called"))) return fail(3, "被叫号码不能为空");
		if ((Long) member.get("coin") < CALL_COINS) return fail(8, "淘币不足");
		records.get("calls").add(map("memberCd", member.get("memberCd"), "caller", member.get("phone"),
				"called", in.get("called"), "time", now()));
		return ok("正在为您回拨，请注意接听", null);
	}

	private Map<String, Object> memberInfo(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		return ok("", map("coin", String.valueOf(member.get("coin")), "nickName", member.get("nickName"),
				"level", member.get("level"), "levelExpiredate", member.get("levelExpiredate")));
	}

	private Map<String, Object> uploadLog(Map<String, String> in) {
		records.get("logs").add(map("mbrCd", in.get("mbrCd"), "type", in.get("type"), "log", in.get("log"),
				"time", now()));
		return ok("", null);
	}

	private Map<String, Object> giveCoins(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		long coins;
		try {
			coins = Math.round(Double.parseDouble(in.get("coin")));
		} catch (RuntimeException e) {
			coins = 0;
		}
		if (coins <= 0) return fail(1, "淘币数量不正确");
		String tradeCd = empty(in.get("tradeCd")) ? "GIVE" : in.get("tradeCd");
		changeCoins(member, coins, tradeCd, "奖励" + coins + "淘币");
		return ok("获得" + coins + "个淘币", null);
	}

	/** 100020: the share text; with subType 1 the app reports a share done (recorded as "shareReports"). */
	private Map<String, Object> shareContent(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		String code = (String) member.get("memberCd");
		if ("1".equals(in.get("subType"))) {
			records.get("shareReports").add(map("mbrCd", code, "type", in.get("type"), "time", now()));
			return ok("分享成功", null);
		}
		String content = "我在用免费电话，注册时填写邀请码" + code + "可得" + REGISTER_COINS
				+ "淘币 http://m.demo-app.example/invite?code=" + code;
		return ok("", Arrays.asList(map("content", content, "type", in.get("type"))));
	}

	/** 100073: the member's ledger, newest first; payType -1 all, 1 income, 0 spending; currPage from 1. */
	private Map<String, Object> tradeList(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		int page, size, payType;
		try {
			page = Integer.parseInt(in.get("currPage"));
			size = Integer.parseInt(in.get("pageSize"));
			payType = Integer.parseInt(in.get("payType"));
		} catch (RuntimeException e) {
			return fail(1, "参数错误");
		}
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entry : records.get("ledger")) {
			if (entry.get("memberCd").equals(member.get("memberCd"))
					&& (payType == -1 || entry.get("payType").equals(payType))) {
				found.add(0, entry);
			}
		}
		int from = Math.max(0, (page - 1) * size);
		return ok("", new ArrayList<Map<String, Object>>(found.subList(Math.min(from, found.size()),
				Math.min(from + Math.max(size, 0), found.size()))));
	}

	/** 100075: a suggestion (Phone, URL-encoded Content), recorded as "suggestions". */
	private Map<String, Object> suggestion(Map<String, String> in) {
		String content;
		try {
			content = java.net.URLDecoder.decode(in.get("Content"), "UTF-8");
		} catch (Exception e) {
			content = null;
		}
		if (content == null || content.trim().isEmpty()) return fail(1, "请输入您的宝贵建议");
		records.get("suggestions").add(map("phone", in.get("Phone"), "content", content, "time", now()));
		return ok("谢谢您的反馈", null);
	}

	private Map<String, Object> signRecords(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		int days;
		try {
			days = Integer.parseInt(in.get("day"));
		} catch (RuntimeException e) {
			days = 1;
		}
		long since = System.currentTimeMillis() - days * 86400000L;
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> sign : records.get("signs")) {
			if (sign.get("mbrCd").equals(member.get("memberCd")) && (Long) sign.get("millis") >= since) {
				data.add(map("signTime", sign.get("signTime")));
			}
		}
		Map<String, Object> out = ok("", data);
		out.put("time", now());
		return out;
	}

	private Map<String, Object> claimTask(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		String task = in.get("taskCd");
		if (empty(task)) return fail(1, "任务不存在");
		String today = now().substring(0, 10);
		if ("SIGN".equals(task)) {
			for (Map<String, Object> sign : records.get("signs")) {
				if (sign.get("mbrCd").equals(member.get("memberCd"))
						&& ((String) sign.get("signTime")).startsWith(today)) {
					return fail(1, "今天已经签到过了");
				}
			}
			records.get("signs").add(map("mbrCd", member.get("memberCd"), "signTime", now(),
					"millis", System.currentTimeMillis()));
			changeCoins(member, SIGN_COINS, "SIGN", "签到奖励");
			return ok("签到成功，获得" + SIGN_COINS + "个淘币", null);
		}
		for (Map<String, Object> claimed : records.get("tasks")) {
			if (claimed.get("mbrCd").equals(member.get("memberCd")) && claimed.get("taskCd").equals(task)) {
				return fail(1, "该任务已领取过");
			}
		}
		records.get("tasks").add(map("mbrCd", member.get("memberCd"), "taskCd", task, "time", now()));
		changeCoins(member, TASK_COINS, task, "任务奖励");
		return ok("领取成功，获得" + TASK_COINS + "个淘币", null);
	}

	private Map<String, Object> sendMessage(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		if (empty(in.get("receiver"))) return fail(1, "请填写接收人");
		records.get("messages").add(map("mbrCd", member.get("memberCd"), "receiver", in.get("receiver"),
				"type", in.get("type"), "subType", in.get("subType"), "time", now()));
		return ok("发送成功", null);
	}

	// ---- third center ----

	private Map<String, Object> convertSuites(Map<String, String> in) {
		if (!members.containsKey(in.get("mbrCd"))) return fail(2, "用户不存在");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String[] suite : CONVERT_SUITES) {
			if (suite[0].equals(in.get("type"))) {
				data.add(map("cd", suite[1], "name", suite[2], "money", suite[3], "coin", suite[4],
						"desc", suite[4] + "淘币兑换" + suite[2], "type", Integer.valueOf(suite[0])));
			}
		}
		return ok("", data);
	}

	/** 10006, forgotten password: A=0 sends an SMS code to the member's phone; then YZM + Passwd set it. */
	private Map<String, Object> resetPassword(Map<String, String> in) {
		String phone = in.get("Phone");
		Map<String, Object> member = empty(phone) ? null : byField("phone", phone);
		if (member == null) return fail(2, "该手机号码未注册");
		if ("0".equals(in.get("A"))) {
			smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
			return ok("验证码已发送", null);
		}
		String sent = smsCodes.get(phone);
		if (sent == null || !sent.equals(in.get("YZM"))) return fail(1, "验证码错误");
		if (empty(in.get("Passwd"))) return fail(1, "新密码不能为空");
		smsCodes.remove(phone);
		member.put("password", in.get("Passwd").toLowerCase());
		member.remove("plainPassword");
		return ok("密码已修改", null);
	}

	private Map<String, Object> sendSmsCode(Map<String, String> in) {
		String phone = in.get("phone");
		if (!isPhone(phone)) return fail(1, "手机号码格式不正确");
		smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return ok("验证码已发送", null);
	}

	private Map<String, Object> addMyApp(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		if (empty(in.get("appCd"))) return fail(1, "应用不存在");
		for (Map<String, Object> app : records.get("myApps")) {
			if (app.get("mbrCd").equals(member.get("memberCd")) && app.get("appCd").equals(in.get("appCd"))) {
				app.put("state", in.get("state"));
				return ok("已添加", null);
			}
		}
		records.get("myApps").add(map("mbrCd", member.get("memberCd"), "appCd", in.get("appCd"),
				"state", in.get("state"), "time", now()));
		for (String[] app : APPS) {
			if (app[0].equals(in.get("appCd"))) {
				changeCoins(member, Long.parseLong(app[5]), "APP", "安装" + app[1]);
				return ok("已添加，获得" + app[5] + "个淘币", null);
			}
		}
		return ok("已添加", null);
	}

	private Map<String, Object> convert(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		String[] suite = null;
		for (String[] candidate : CONVERT_SUITES) {
			if (candidate[1].equals(in.get("suiteCd")) && candidate[0].equals(in.get("type"))) suite = candidate;
		}
		if (suite == null) return fail(1, "套餐不存在");
		if (empty(in.get("user"))) return fail(1, "请填写账户");
		long cost = Long.parseLong(suite[4]);
		if ((Long) member.get("coin") < cost) return fail(1, "淘币不足，兑换" + suite[2] + "需要" + cost + "个淘币");
		changeCoins(member, -cost, "CONVERT", "兑换" + suite[2]);
		Map<String, Object> conversion = fields(in);
		conversion.put("time", now());
		records.get("conversions").add(conversion);
		return ok("兑换成功，" + suite[2] + "将在1-3个工作日内到账", map("coin", String.valueOf(member.get("coin"))));
	}

	private Map<String, Object> apps(Map<String, String> in) {
		if (!members.containsKey(in.get("mbrCd"))) return fail(2, "用户不存在");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String[] app : APPS) {
			data.add(map("cd", app[0], "name", app[1], "packageName", app[2], "ver", app[3], "size", app[4],
					"give", Integer.valueOf(app[5]), "url", "http://api.demo-app.example/apps/" + app[0] + ".apk",
					"icon", "http://api.demo-app.example/apps/" + app[0] + ".png", "desc", app[1] + "<br/>装好就送" + app[5] + "淘币", "images", "", "isDown", 0));
		}
		return ok("", data);
	}

	/** An app's file (GET /apps/<cd>.apk): bytes made from the code, honouring a Range; its icon at /apps/<cd>.png. */
	private void serveApp(HttpExchange exchange, String cd) throws IOException {
		String[] app = null;
		for (String[] candidate : APPS) {
			if (candidate[0].equals(cd.replace(".png", ""))) app = candidate;
		}
		if (app == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		if (cd.endsWith(".png")) {
			StandInServers.reply(exchange, 200, "image/png", AdServer.png(app[7]));
			return;
		}
		byte[] file = new byte[Integer.parseInt(app[6])];
		for (int i = 0; i < file.length; i++) {
			file[i] = (byte) (cd.charAt(i % cd.length()) + i);
		}
		int from = 0;
		int to = file.length - 1;
		String range = exchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			String[] ends = range.substring(6).split("-");
			from = Integer.parseInt(ends[0]);
			if (ends.length > 1 && !ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
		exchange.getResponseBody().write(file, from, to - from + 1);
		exchange.close();
	}

	private Map<String, Object> tasks(Map<String, String> in) {
		if (!members.containsKey(in.get("mbrCd"))) return fail(2, "用户不存在");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String[] task : TASKS) {
			data.add(map("cd", task[0], "title", task[1], "taskContent", task[2], "type", 1));
		}
		return ok("", data);
	}

	/** The member's invitations (10007, `phones`): each phone, with 1 open task until it registers. */
	private Map<String, Object> myInvites(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		List<String> seen = new ArrayList<String>();
		for (Map<String, Object> invitation : records.get("invitations")) {
			if (!member.get("memberCd").equals(invitation.get("mbrCd"))) continue;
			java.util.regex.Matcher phones = java.util.regex.Pattern.compile("1\\d{10}")
					.matcher(String.valueOf(invitation.get("phones")));
			while (phones.find()) {
				String phone = phones.group();
				if (seen.contains(phone)) continue;
				seen.add(phone);
				data.add(map("cd", "I" + seen.size(), "name", phone, "phone", phone,
						"taskCount", byField("phone", phone) == null ? 1 : 0));
			}
		}
		return ok("", data);
	}

	// ---- pay center ----

	private List<Map<String, Object>> rechargeSuites() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (String[] suite : RECHARGE_SUITES) {
			data.add(map("cd", suite[0], "name", suite[1], "money", suite[2], "coin", Long.valueOf(suite[3]),
					"desc", suite[2] + "元得" + suite[3] + "淘币", "createTime", "2013-01-01 00:00:00",
					"updateTime", "2013-01-01 00:00:00"));
		}
		return data;
	}

	private Map<String, Object> cardOrder(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		if (!"SZX".equals(in.get("type")) && !"UNI".equals(in.get("type"))) return fail(1, "不支持的充值卡类型");
		if (empty(in.get("cardNO")) || empty(in.get("cardPwd"))) return fail(1, "请输入卡号和密码");
		String[] suite = suite(in.get("suiteCd"));
		if (suite == null) return fail(1, "套餐不存在");
		Map<String, Object> order = newOrder(member, suite, in.get("type"));
		return ok("订单已提交", map("orderCd", order.get("orderCd")));
	}

	private Map<String, Object> alipayOrder(Map<String, String> in) {
		Map<String, Object> member = members.get(in.get("mbrCd"));
		if (member == null) return fail(2, "用户不存在");
		String[] suite = suite(in.get("suiteCd"));
		if (suite == null) return fail(1, "套餐不存在");
		Map<String, Object> order = newOrder(member, suite, "ALIPAY");
		return ok("", map("orderCd", order.get("orderCd"), "fee", suite[2] + ".00",
				"url", "http://api.demo-app.example/p/alipayNotify.do", "subject", suite[1],
				"body", suite[2] + "元得" + suite[3] + "淘币", "sellerId", "2088000000000000",
				"sellerKey", java.util.Base64.getEncoder().encodeToString(sellerKeys.getPrivate().getEncoded()),
				"alipayKey", java.util.Base64.getEncoder().encodeToString(sellerKeys.getPublic().getEncoded())));
	}

	/** The merchant's RSA key pair that 100060 hands the client to sign its Alipay order with. */
	private final java.security.KeyPair sellerKeys = newKeyPair();

	private static java.security.KeyPair newKeyPair() {
		try {
			java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			return generator.generateKeyPair();
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> orderState(Map<String, String> in) {
		Map<String, Object> order = orders.get(in.get("orderCd"));
		if (order == null || !order.get("mbrCd").equals(in.get("mbrCd"))) return fail(1, "订单不存在");
		int state = (Integer) order.get("state");
		return ok(state == 0 ? "充值成功" : "等待支付结果", map("state", state));
	}

	private Map<String, Object> newOrder(Map<String, Object> member, String[] suite, String payType) {
		String orderCd = String.format("O%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), nextOrder++);
		Map<String, Object> order = map("orderCd", orderCd, "mbrCd", member.get("memberCd"), "suiteCd", suite[0],
				"payType", payType, "money", suite[2], "coin", Long.valueOf(suite[3]), "state", 2);
		orders.put(orderCd, order);
		records.get("orders").add(order);
		return order;
	}

	private String[] suite(String cd) {
		for (String[] suite : RECHARGE_SUITES) {
			if (suite[0].equals(cd)) return suite;
		}
		return null;
	}

	// ---- test hooks (StandInServers) ----

	synchronized boolean markPaid(String orderCd) {
		Map<String, Object> order = orders.get(orderCd);
		if (order == null || (Integer) order.get("state") == 0) return false;
		order.put("state", 0);
		changeCoins(members.get(order.get("mbrCd")), (Long) order.get("coin"), "PAY", "充值" + order.get("money") + "元");
		return true;
	}

	synchronized void publishRelease(int versionCode, String url) {
		releaseVersion = versionCode;
		releaseUrl = url;
	}

	synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	synchronized Map<String, Object> member(String memberCd) {
		Map<String, Object> member = members.get(memberCd);
		return member == null ? null : new LinkedHashMap<String, Object>(member);
	}

	synchronized List<Map<String, Object>> records(String name) {
		List<Map<String, Object>> found = records.get(name);
		return found == null ? null : new ArrayList<Map<String, Object>>(found);
	}

	synchronized void changeCoins(String memberCd, long coins, String desc) {
		changeCoins(members.get(memberCd), coins, "TEST", desc);
	}

	// ---- helpers ----

	private void changeCoins(Map<String, Object> member, long coins, String tradeTypeCd, String desc) {
		member.put("coin", (Long) member.get("coin") + coins);
		records.get("ledger").add(map("memberCd", member.get("memberCd"), "tradeTypeCd", tradeTypeCd,
				"num", Math.abs(coins), "payType", coins >= 0 ? 1 : 0, "createtime", System.currentTimeMillis(),
				"desc", desc));
	}

	private Map<String, Object> byField(String field, String value) {
		for (Map<String, Object> member : members.values()) {
			if (value != null && value.equals(member.get(field))) return member;
		}
		return null;
	}

	private static Map<String, Object> fields(Map<String, String> in) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(in);
		for (String common : Arrays.asList("transCode", "flag", "btype", "vercode", "nt")) {
			copy.remove(common);
		}
		return copy;
	}

	private static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	private static boolean empty(String text) {
		return text == null || text.isEmpty();
	}

	static String now() {
		return new SimpleDateFormat(TIME_FORMAT).format(new Date());
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> ok(String msg, Object data) {
		return reply(0, msg, data);
	}

	private static Map<String, Object> fail(int ret, String msg) {
		return reply(ret, msg, null);
	}

	private static Map<String, Object> reply(int ret, String msg, Object data) {
		Map<String, Object> out = map("ret", ret, "msg", msg);
		if (data != null) out.put("data", data);
		return out;
	}
}
