package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for every server the app and its SDKs talk to (they can't be reached here): one
 * HTTP server on 127.0.0.1:80 that tells the hosts apart by the Host header and the path.
 * stubs/hosts (given to the JVM with -Djdk.net.hosts.file) maps the host names to 127.0.0.1.
 * <ul>
 * <li>api.demo-app.example: the app's own server, {@link AppServer};</li>
 * <li>service.adplatform.example, service.adhost.example and the push/report server (the fixed
 * address 203.0.113.10:5070, set by the system property {@value #PUSH_HOST_PROPERTY}):
 * {@link AdServer};</li>
 * <li>ws1/ws2.ads-backend.example: the offer wall, {@link OfferWallServer};</li>
 * <li>maps.google.cn: geocoding, {@link GeocodeServer};</li>
 * <li>www.webhome.example, m.demo-app.example: a plain home page.</li>
 * </ul>
 * {@link #start()} starts it once per JVM. Robolectric loads test classes again in each sandbox,
 * so the servers always live in the classes of the system class loader, and the static calls
 * below reach them there.
 */
public final class StandInServers {
	/** host:port that stands for the fixed address 203.0.113.10:5070 in SdkManager and AdHttpService. */
	public static final String PUSH_HOST_PROPERTY = "valdelix.push.host";

	private static HttpServer server;
	private static AppServer app;
	private static AdServer ads;
	private static OfferWallServer offerWall;

	private StandInServers() {
	}

	/** Starts the stand-ins on 127.0.0.1:80 unless they already run in this JVM. */
	public static void start() {
		if (System.getProperty(PUSH_HOST_PROPERTY) == null) {
			System.setProperty(PUSH_HOST_PROPERTY, "127.0.0.1:80");
		}
		delegate("startHere", new Class<?>[0]);
	}

	/** Marks a payment order paid, as the payment provider would; only a test calls this. */
	public static boolean markOrderPaid(String orderCd) {
		return (Boolean) delegate("markOrderPaidHere", new Class<?>[] {String.class}, orderCd);
	}

	/** Publishes a release that the version check (100011) announces, as the app's maker would. */
	public static void publishRelease(int versionCode, String url) {
		delegate("publishReleaseHere", new Class<?>[] {int.class, String.class}, versionCode, url);
	}

	/** The SMS code last sent to a phone (what the user reads on the phone), or null. */
	public static String smsCode(String phone) {
		return (String) delegate("smsCodeHere", new Class<?>[] {String.class}, phone);
	}

	/** A member's record (code, id, imei, phone, nickName, password (md5), coin, level), or null. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> member(String memberCd) {
		return (Map<String, Object>) delegate("memberHere", new Class<?>[] {String.class}, memberCd);
	}

	/**
	 * What the app's server or the ad server has recorded under a name: "ledger", "orders",
	 * "messages", "invitations", "logs", "signs", "myApps", "calls", "conversions", "shareReports", "suggestions" (app server), "comments", "stows",
	 * "feedback", "clicks", "shows", "shares", "heartbeats", "ranges" (ad server). Each entry is a map of
	 * its fields.
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> records(String name) {
		return (List<Map<String, Object>>) delegate("recordsHere", new Class<?>[] {String.class}, name);
	}

	/** An offer-wall balance; user is the user_id, or the device_id when that is empty. */
	public static int offerWallPoints(String appId, String user) {
		return (Integer) delegate("offerWallPointsHere", new Class<?>[] {String.class, String.class}, appId, user);
	}

	/** Credits offer-wall points, as a completed offer would. */
	public static int offerWallAward(String appId, String user, int points) {
		return (Integer) delegate("offerWallAwardHere", new Class<?>[] {String.class, String.class, int.class},
				appId, user, points);
	}

	/** Adds coins to a member (a negative number takes them off), with its ledger entry; only a test calls this. */
	public static void changeCoins(String memberCd, long coins, String desc) {
		delegate("changeCoinsHere", new Class<?>[] {String.class, long.class, String.class}, memberCd, coins, desc);
	}

	private static Object delegate(String name, Class<?>[] types, Object... args) {
		try {
			Class<?> home = ClassLoader.getSystemClassLoader().loadClass(StandInServers.class.getName());
			Method method = home.getDeclaredMethod(name, types);
			method.setAccessible(true);
			return method.invoke(null, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static synchronized void startHere() throws IOException {
		if (server != null) return;
		app = new AppServer();
		ads = new AdServer();
		offerWall = new OfferWallServer();
		final GeocodeServer geocode = new GeocodeServer();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		server.createContext("/", exchange -> {
			try {
				String host = exchange.getRequestHeaders().getFirst("Host");
				host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
				String path = exchange.getRequestURI().getPath();
				if (host.equals("api.demo-app.example")) {
					app.handle(exchange);
				} else if (host.endsWith("ads-backend.example")) {
					offerWall.handle(exchange);
				} else if (host.equals("maps.google.cn")) {
					geocode.handle(exchange);
				} else if (host.startsWith("service.ad") || path.startsWith("/adservice/")
						|| path.startsWith("/share2/") || path.startsWith("/files/")) {
					ads.handle(exchange);
				} else if (host.equals("www.webhome.example") || host.equals("m.demo-app.example")) {
					reply(exchange, 200, "text/html; charset=UTF-8",
							"<html><body><h3>Free calls</h3><p>Home page stand-in.</p></body></html>");
				} else {
					reply(exchange, 404, "text/plain", "no stand-in for " + host + path);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply(exchange, 500, "text/plain", String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		// the dispatcher thread takes the daemon state of the thread that starts it: a daemon, so
		// that the servers never keep a JVM alive
		Thread starter = new Thread(server::start);
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static boolean markOrderPaidHere(String orderCd) {
		return app.markPaid(orderCd);
	}

	static void publishReleaseHere(int versionCode, String url) {
		app.publishRelease(versionCode, url);
	}

	static String smsCodeHere(String phone) {
		return app.smsCode(phone);
	}

	static Map<String, Object> memberHere(String memberCd) {
		return app.member(memberCd);
	}

	static List<Map<String, Object>> recordsHere(String name) {
		List<Map<String, Object>> found = app.records(name);
		if (found == null && name.equals("installs")) return offerWall.installs;
		return found != null ? found : ads.records(name);
	}

	static int offerWallPointsHere(String appId, String user) {
		return offerWall.points(appId, user);
	}

	static int offerWallAwardHere(String appId, String user, int points) {
		return offerWall.award(appId, user, points);
	}

	static void changeCoinsHere(String memberCd, long coins, String desc) {
		app.changeCoins(memberCd, coins, desc);
	}

	// ---- helpers shared by the stand-ins ----

	/** The query string and, for a POST, the form body, decoded as the clients encode them. */
	static Map<String, String> params(HttpExchange exchange, String charset) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), charset, params);
		if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
			parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1), charset, params);
		}
		return params;
	}

	private static void parseForm(String form, String charset, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset);
			into.put(name, value);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
		reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	static void replyJson(HttpExchange exchange, Object json) throws IOException {
		reply(exchange, 200, "application/json; charset=UTF-8", Json.write(json));
	}
}
