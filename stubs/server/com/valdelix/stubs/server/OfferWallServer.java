package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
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
 */
final class OfferWallServer {
	private final Map<String, Integer> points = new HashMap<String, Integer>();

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> in = StandInServers.params(exchange, "UTF-8");
		String call = exchange.getRequestURI().getPath().replaceFirst("^/", "");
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
				&& !call.equals("SpendAmount")) {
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

	private static String account(String appId, String user) {
		return (appId == null ? "" : appId) + "/" + user;
	}

	private static Map<String, Object> reply(boolean success, int balance, String message) {
		return AppServer.map("success", success, "points", balance, "currency", "points", "message", message);
	}
}
