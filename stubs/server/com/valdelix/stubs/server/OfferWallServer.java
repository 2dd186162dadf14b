package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the offer-wall server, ws1.ads-backend.example and ws2.ads-backend.example (one
 * state for both): GET /AdPublisherConnect, /GetAmount, /AddAmount, /SpendAmount with the query
 * the offer-wall tasks build. It keeps each user's points in memory.
 * <p>
 * Protocol (also in /work/helpers/offerwall-protocol.md, for the offer wall's parsers):
 * query fields app_id, device_id, user_id (empty: the account is the device_id), amount
 * (AddAmount/SpendAmount, an integer above 0); timestamp and verifier are accepted unchecked.
 * Reply, one JSON object: {"success":true,"points":120,"currency":"points","message":"ok"};
 * success is false for a missing device_id, a bad amount, or a SpendAmount above the balance
 * (message "no device_id", "bad amount", "insufficient points"; points then unchanged).
 * AdPublisherConnect also carries "install_request_id", a fresh id per connect.
 * GET /Offers answers an HTML page with one link per offer (to /Download with the fields the wall
 * reads from the tapped link); /Download serves the offer's small placeholder file; /InstallReport
 * credits the offer's points once per account and offer, records the report ("installs") and
 * answers as GetAmount.
 */
final class OfferWallServer {
	private final Map<String, Integer> points = new HashMap<String, Integer>();
	/** The offers: id, name, package, points. */
	private static final String[][] OFFERS = { { "501", "Demo Game", "com.example.demogame", "40" },
			{ "502", "Demo Reader", "com.example.demoreader", "25" } };
	final List<Map<String, Object>> installs = new ArrayList<Map<String, Object>>();

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> in = StandInServers.params(exchange, "UTF-8");
		String call = exchange.getRequestURI().getPath().replaceFirst("^/", "");
		if (call.equals("Offers")) {
			StandInServers.reply(exchange, 200, "text/html; charset=UTF-8", offersPage(in));
			return;
		}
		if (call.equals("Download")) {
			String[] offer = offer(in.get("ad_app_id"));
			if (offer == null) StandInServers.reply(exchange, 404, "text/plain", "unknown offer");
			else StandInServers.reply(exchange, 200, "application/vnd.android.package-archive",
					("placeholder package " + offer[2] + "\n").getBytes("UTF-8"));
			return;
		}
		Map<String, Object> out;
		synchronized (this) {
			out = answer(call, in);
		}
		if (out == null) {
			StandInServers.reply(exchange, 404, "text/plain", "unknown call " + call);
		} else {
			StandInServers.replyJson(exchange, out);
		}
	}

	private Map<String, Object> answer(String call, Map<String, String> in) {
		String device = in.get("device_id");
		String user = in.get("user_id");
		String account = account(in.get("app_id"), user == null || user.isEmpty() ? device : user);
		if (!call.equals("AdPublisherConnect") && !call.equals("GetAmount") && !call.equals("AddAmount")
				&& !call.equals("SpendAmount") && !call.equals("InstallReport")) {
			return null;
		}
		if (device == null || device.isEmpty()) return reply(false, 0, "no device_id");
		int balance = points.containsKey(account) ? points.get(account) : 0;
		if (call.equals("AdPublisherConnect")) {
			Map<String, Object> out = reply(true, balance, "ok");
			out.put("install_request_id", UUID.randomUUID().toString().replace("-", ""));
			return out;
		}
		if (call.equals("GetAmount")) return reply(true, balance, "ok");
		if (call.equals("InstallReport")) {
			String[] offer = offer(in.get("ad_app_id"));
			if (offer == null) return reply(false, balance, "unknown offer");
			for (Map<String, Object> done : installs) {
				if (done.get("account").equals(account) && done.get("ad_app_id").equals(offer[0])) {
					return reply(true, balance, "already reported");
				}
			}
			Map<String, Object> report = new HashMap<String, Object>(in);
			report.put("account", account);
			installs.add(report);
			points.put(account, balance + Integer.parseInt(offer[3]));
			return reply(true, balance + Integer.parseInt(offer[3]), "ok");
		}
		int amount;
		try {
			amount = Integer.parseInt(in.get("amount"));
		} catch (RuntimeException e) {
			amount = 0;
		}
		if (amount <= 0) return reply(false, balance, "bad amount");
		if (call.equals("SpendAmount")) {
			if (amount > balance) return reply(false, balance, "insufficient points");
			amount = -amount;
		}
		points.put(account, balance + amount);
		return reply(true, balance + amount, "ok");
	}

	synchronized int points(String appId, String user) {
		Integer balance = points.get(account(appId, user));
		return balance == null ? 0 : balance;
	}

	synchronized int award(String appId, String user, int amount) {
		int balance = points(appId, user) + amount;
		points.put(account(appId, user), balance);
		return balance;
	}

	private static String[] offer(String id) {
		for (String[] offer : OFFERS) {
			if (offer[0].equals(id)) return offer;
		}
		return null;
	}

	private static String offersPage(Map<String, String> in) {
		StringBuilder page = new StringBuilder("<html><body>");
		for (String[] offer : OFFERS) {
			page.append("<p><a href=\"http://ws1.ads-backend.example/Download?ad_app_id=").append(offer[0])
					.append("&app_name=").append(offer[1].replace(" ", "%20")).append("&apk_name=")
					.append(offer[2]).append(".apk&package=").append(offer[2])
					.append("&install_verifier=i").append(offer[0]).append("&activity_verifier=a").append(offer[0])
					.append("&active_interval_time=0&install_request_id=").append(in.get("install_request_id"))
					.append("\">").append(offer[1]).append(" +").append(offer[3]).append("</a></p>");
		}
		return page.append("</body></html>").toString();
	}

	private static String account(String appId, String user) {
		return (appId == null ? "" : appId) + "/" + user;
	}

	private static Map<String, Object> reply(boolean success, int balance, String message) {
		return AppServer.map("success", success, "points", balance, "currency", "points", "message", message);
	}
}
