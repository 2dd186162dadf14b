package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Stand-in for the store/ad server (in progress). */
final class AdServer {
	void handle(HttpExchange exchange) throws IOException {
		StandInServers.reply(exchange, 404, "text/plain", "not yet");
	}

	List<Map<String, Object>> records(String name) {
		return null;
	}
}
