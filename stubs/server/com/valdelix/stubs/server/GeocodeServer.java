package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the reverse geocoder at maps.google.cn/maps/api/geocode/json: answers the geocoder
 * JSON that AdResponseParser.parseAddress reads (status, results[].types, address_components[]
 * with types and short_name, formatted_address) for the district nearest to the "latlng" asked,
 * from a small table of districts. Further than 50 km from all of them: ZERO_RESULTS.
 */
final class GeocodeServer {
	/** district, city, province, latitude, longitude. */
	private static final String[][] DISTRICTS = {
			{"东城区", "北京市", "北京市", "39.93", "116.42"}, {"海淀区", "北京市", "北京市", "39.96", "116.30"},
			{"浦东新区", "上海市", "上海市", "31.22", "121.54"}, {"黄浦区", "上海市", "上海市", "31.23", "121.48"},
			{"天河区", "广州市", "广东省", "23.12", "113.36"}, {"福田区", "深圳市", "广东省", "22.54", "114.05"},
			{"西湖区", "杭州市", "浙江省", "30.26", "120.13"}, {"武侯区", "成都市", "四川省", "30.64", "104.04"}};

	void handle(HttpExchange exchange) throws IOException {
		Map<String, String> in = StandInServers.params(exchange, "UTF-8");
		double lat;
		double lng;
		try {
			String[] latlng = in.get("latlng").split(",");
			lat = Double.parseDouble(latlng[0].trim());
			lng = Double.parseDouble(latlng[1].trim());
		} catch (RuntimeException e) {
			StandInServers.replyJson(exchange, AppServer.map("results", new ArrayList<Object>(), "status", "INVALID_REQUEST"));
			return;
		}
		String[] nearest = null;
		double best = Double.MAX_VALUE;
		for (String[] district : DISTRICTS) {
			double dLat = lat - Double.parseDouble(district[3]);
			double dLng = (lng - Double.parseDouble(district[4])) * Math.cos(Math.toRadians(lat));
			double km = Math.sqrt(dLat * dLat + dLng * dLng) * 111.2;
			if (km < best) {
				best = km;
				nearest = district;
			}
		}
		if (best > 50) {
			StandInServers.replyJson(exchange, AppServer.map("results", new ArrayList<Object>(), "status", "ZERO_RESULTS"));
			return;
		}
		List<Object> components = Arrays.<Object>asList(
				component(nearest[0], "sublocality"), component(nearest[1], "locality"),
				component(nearest[2], "administrative_area_level_1"),
				AppServer.map("long_name", "中国", "short_name", "CN", "types", Arrays.asList("country", "political")));
		Map<String, Object> result = AppServer.map("address_components", components,
				"formatted_address", "中国" + nearest[2] + (nearest[1].equals(nearest[2]) ? "" : nearest[1]) + nearest[0],
				"geometry", AppServer.map("location", AppServer.map("lat", lat, "lng", lng)),
				"types", Arrays.asList("sublocality", "political"));
		StandInServers.replyJson(exchange, AppServer.map("results", Arrays.asList(result), "status", "OK"));
	}

	private static Map<String, Object> component(String name, String type) {
		return AppServer.map("long_name", name, "short_name", name, "types", Arrays.asList(type, "political"));
	}
}
