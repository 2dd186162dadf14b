package com.valdelix.stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the store/ad server (service.adplatform.example, service.adhost.example) and the
 * push/report server (the fixed address, here 127.0.0.1:80 by -Dvaldelix.push.host), for the
 * paths AdHttpService calls under adservice/normal/... and share2/addShare.do. Form POST with
 * key = DES(appid + tag, the client's key) and p = DES(JSON, tag digits + "0000"), Base64 with
 * '+' sent as '@' (the request encoding of the protocol). The stand-in decrypts p to read the
 * request's own fields (menuid, keyid, adid, key, star, content, status, tid, the report lists)
 * and answers the JSON the AdResponseParser methods read (code "100" when there is data), from
 * the small data file stubs/server/store-data.txt: menus, categories and apps, filtered by menu,
 * category, ad id or keyword and paged by pagenum. It records comments, stows, feedback and the
 * click/show/share/heartbeat reports it receives, and hands each push ad once to a push tid.
 * Icons are solid PNGs of the app's colour at /files/icon/<colour>.png; each app's applink
 * /files/apk/<adid>.apk is a package: its manifest (package, version code and version, packed by
 * aapt) and filler up to the app's listed size, served with HTTP Range support (each Range it
 * serves is recorded under "ranges").
 */
final class AdServer {
	private static final int PAGE_SIZE = 10;
	private static final String CLIENT_KEY = "YOUR_DES_KEY";
	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");

	private final List<String[]> menus = new ArrayList<String[]>();
	private final List<String[]> cates = new ArrayList<String[]>();
	private final List<String[]> apps = new ArrayList<String[]>();
	private final Map<String, List<Map<String, Object>>> records = new HashMap<String, List<Map<String, Object>>>();
	private int nextTid = 1;
	private final Map<String, List<String>> pushedTo = new HashMap<String, List<String>>();
	private final Map<String, byte[]> manifests = new HashMap<String, byte[]>();

	AdServer() throws IOException {
		for (String name : Arrays.asList("comments", "stows", "feedback", "clicks", "shows", "shares", "heartbeats",
				"reports", "ranges")) {
			records.put(name, new ArrayList<Map<String, Object>>());
		}
		for (String line : Files.readAllLines(dataFile().toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("#") || line.trim().isEmpty()) continue;
			String[] f = line.split("\\|", -1);
			(f[0].equals("menu") ? menus : f[0].equals("cate") ? cates : apps).add(f);
		}
	}

	private static File dataFile() {
		File file = new File("stubs/server/store-data.txt");
		if (file.exists()) return file;
		// run from elsewhere: the project is two levels above target/test-classes
		File classes = new File(AdServer.class.getProtectionDomain().getCodeSource().getLocation().getPath());
		return new File(classes.getParentFile().getParentFile(), "stubs/server/store-data.txt");
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/files/")) {
			serveFile(exchange, path);
			return;
		}
		Map<String, String> in = StandInServers.params(exchange, "UTF-8");
		String p = decrypt(in.get("key"), in.get("p"));
		Map<String, String> fields = new HashMap<String, String>();
		Matcher m = FIELD.matcher(p);
		while (m.find()) {
			if (!fields.containsKey(m.group(1))) fields.put(m.group(1), m.group(2));
		}
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(in.get("pagenum")));
		} catch (RuntimeException e) {
			page = 1;
		}
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
		Map<String, Object> out;
		synchronized (this) {
			out = answer(path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1), path, fields, p,
					page, base);
		}
		if (out == null) {
			StandInServers.reply(exchange, 404, "text/plain", "no such path " + path);
		} else {
			StandInServers.replyJson(exchange, out);
		}
	}

	/** last is the path's last two segments, e.g. "ads/getAdDetail.do". */
	private Map<String, Object> answer(String last, String path, Map<String, String> in, String p, int page,
			String base) {
		switch (last) {
			case "menu/getContainCateNewPicMenuListNew.do": {
				// the first view: the apps of the first tab menu's first submenu, the page the store opens on
				List<String[]> first = apps;
				for (String[] menu : menus) {
					List<Map<String, Object>> subs = submenus(menu[1], base);
					if (menu[3].equals("0") && !subs.isEmpty()) {
						first = inCategory((String) subs.get(0).get("id"));
						break;
					}
				}
				Map<String, Object> out = listReply(first, page, base);
				List<Map<String, Object>> menuList = new ArrayList<Map<String, Object>>();
				for (String[] menu : menus) {
					menuList.add(AppServer.map("id", menu[1], "name", menu[2], "type_new", menu[3],
							"icon", icon(base, menu[4]), "icon_down", icon(base, darker(menu[4])),
							"p_submenu", submenus(menu[1], base)));
				}
				out.put("p_menu", menuList);
				out.put("tid", tid(in));
				out.put("sugghint", "请写下您的意见或建议");
				out.put("linkhint", "QQ、邮箱或手机号");
				out.put("remark", "");
				out.put("comment_button_text", "发表评论");
				out.put("splash_time", "2000");
				return out;
			}
			case "ads/getAdListByMenuNew.do":
				return listReply(where(9, in.get("menuid")), page, base);
			case "interestgroup/getInterestCategoryAds.do":
			case "ads/getCateAdList.do":
			case "ads/getAdListBySubject.do": {
				Map<String, Object> out = listReply(inCategory(in.get("keyid")), page, base);
				String[] cate = find(cates, in.get("keyid"));
				if (cate != null) {
					out.put("name", cate[2]);
					out.put("imageurl", icon(base, cate[4]));
					out.put("descriptions", cate[5]);
				}
				return out;
			}
			case "ads/getAdDetail.do": {
				String[] app = find(apps, in.get("adid"));
				if (app == null) return code("101003", "无数据记录");
				Map<String, Object> detail = item(app, base);
				detail.put("content", app[15]);
				detail.put("imageurl", icon(base, app[11]));
				detail.put("appdevelop", app[13]);
				detail.put("appshare", app[2] + " " + base + "apk/" + app[1] + ".apk");
				Map<String, Object> out = code("100", "成功");
				out.put("p", detail);
				out.put("p_recom", items(flagged("r"), base));
				out.put("p_concern", items(where(10, app[10]), base));
				out.put("p_comment", comments(app[1]));
				return out;
			}
			case "comment/getAdCommentList.do": {
				List<Map<String, Object>> list = comments(in.get("adid"));
				Map<String, Object> out = code("100", "成功");
				int[] stars = new int[6];
				int sum = 0;
				for (Map<String, Object> c : list) {
					int star = Integer.parseInt((String) c.get("star"));
					stars[star / 10]++;
					sum += star;
				}
				out.put("averstar", String.valueOf(list.isEmpty() ? 0 : Math.round((float) sum / list.size())));
				String[] names = {"", "onestarnum", "twostarnum", "threestarnum", "fourstarnum", "fivestarnum"};
				for (int i = 1; i <= 5; i++) {
					out.put(names[i], String.valueOf(stars[i]));
				}
				out.put("datasize", String.valueOf(list.size()));
				out.put("p", list);
				return out;
			}
			case "comment/addAdComment.do": {
				if (find(apps, in.get("adid")) == null || in.get("content") == null) return code("101", "评论失败");
				int star;
				try {
					// the form sends the stars in tenths ("40.0" for four), as every star value is answered
					star = Math.max(10, Math.min(50, Math.round(Float.parseFloat(in.get("star")))));
				} catch (RuntimeException e) {
					star = 50;
				}
				records.get("comments").add(AppServer.map("adid", in.get("adid"), "name", "用户" + in.get("tid"),
						"time", AppServer.now(), "star", String.valueOf(star),
						"isshow", "1", "content", urlDecoded(in.get("content"))));
				return code("100", "评论成功");
			}
			case "ads/searchAds.do": {
				String key = in.get("key") == null ? "" : in.get("key").toLowerCase();
				List<String[]> found = new ArrayList<String[]>();
				for (String[] app : apps) {
					if (!key.isEmpty() && (app[2].toLowerCase().contains(key) || app[12].contains(key))) found.add(app);
				}
				return listReply(found, page, base);
			}
			case "adsearchkey/getDefaultKeys.do": {
				List<Map<String, Object>> keys = new ArrayList<Map<String, Object>>();
				for (String[] app : flagged("r")) {
					keys.add(AppServer.map("key", app[2], "appicon", icon(base, app[11]), "slogan", app[12]));
				}
				Map<String, Object> out = code("100", "成功");
				out.put("p", keys);
				return out;
			}
			case "interestgroup/getInterestCategories.do": {
				// an interest (a category, or a menu's categories) as menus (tabs), with their apps
				List<Map<String, Object>> tabs = submenus(in.get("keyid"), base);
				String[] cate = find(cates, in.get("keyid"));
				if (tabs.isEmpty() && cate != null) {
					tabs.add(AppServer.map("id", cate[1], "name", cate[2], "icon", icon(base, cate[4]),
							"icon_down", icon(base, darker(cate[4])), "type_new", "1"));
				}
				List<String[]> tabApps = new ArrayList<String[]>();
				for (Map<String, Object> tab : tabs) {
					tabApps.addAll(inCategory((String) tab.get("id")));
				}
				Map<String, Object> out = listReply(tabApps, page, base);
				out.put("p_menu", tabs);
				return out;
			}
			case "menu/getCateMenus.do":
			case "adcate/getMenuAdCategories.do": {
				String menuId = in.get("menuid");
				List<Map<String, Object>> keys = new ArrayList<Map<String, Object>>();
				for (String[] cate : cates) {
					if (menuId == null || cate[3].equals(menuId)) {
						keys.add(AppServer.map("keyid", cate[1], "key", cate[2], "appicon", icon(base, cate[4]),
								"slogan", cate[5]));
					}
				}
				List<Map<String, Object>> menuList = new ArrayList<Map<String, Object>>();
				for (String[] menu : menus) {
					menuList.add(AppServer.map("id", menu[1], "name", menu[2], "type", menu[3],
							"icon", icon(base, menu[4]), "icon_down", icon(base, darker(menu[4]))));
				}
				Map<String, Object> out = code("100", "成功");
				out.put("p_menu", menuList);
				out.put("p", keys);
				return out;
			}
			case "interestgroup/getInterestGroups.do": {
				List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
				for (String[] menu : menus) {
					if (!submenus(menu[1], base).isEmpty()) {
						groups.add(AppServer.map("id", menu[1], "style", "1", "p_submenu", submenus(menu[1], base)));
					}
				}
				Map<String, Object> out = code("100", "成功");
				out.put("p_menu", groups);
				return out;
			}
			case "ads/getAdStowList.do": {
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> stow : records.get("stows")) {
					String[] app = find(apps, (String) stow.get("adid"));
					if (app != null && String.valueOf(in.get("tid")).equals(stow.get("tid"))) {
						Map<String, Object> item = item(app, base);
						item.put("storetime", stow.get("time"));
						list.add(item);
					}
				}
				Map<String, Object> out = code("100", "成功");
				out.put("datasize", String.valueOf(list.size()));
				out.put("p", list);
				return out;
			}
			case "ads/adStowOperate.do": {
				if (find(apps, in.get("adid")) == null) return code("101", "收藏失败");
				List<Map<String, Object>> stows = records.get("stows");
				for (int i = stows.size() - 1; i >= 0; i--) {
					if (stows.get(i).get("adid").equals(in.get("adid")) && String.valueOf(in.get("tid")).equals(stows.get(i).get("tid"))) {
						stows.remove(i);
					}
				}
				if ("1".equals(in.get("status"))) {
					stows.add(AppServer.map("adid", in.get("adid"), "tid", String.valueOf(in.get("tid")),
							"time", String.valueOf(System.currentTimeMillis())));
				}
				return code("100", "1".equals(in.get("status")) ? "收藏成功" : "已取消收藏");
			}
			case "feedback/addFeedback.do":
				if (in.get("suggcontent") == null || in.get("suggcontent").isEmpty()) return code("101", "请填写内容");
				records.get("feedback").add(AppServer.map("suggcontent", in.get("suggcontent"),
						"linkcontent", in.get("linkcontent"), "tid", in.get("tid")));
				return code("100", "感谢您的反馈");
			case "rpt/clickRpt.do":
				return record("clicks", path, p);
			case "rpt/showRpt.do":
				return record("shows", path, p);
			case "share2/addShare.do":
				return record("shares", path, p);
			case "alive/sendHeart.do":
				return record("heartbeats", path, p);
			case "new/getPushRule.do": {
				Map<String, Object> out = code("100", "成功");
				out.put("tid", in.get("tid") == null || in.get("tid").isEmpty() ? "P" + nextTid++ : in.get("tid"));
				out.put("p", AppServer.map("gaping", "1800000", "servicetime", String.valueOf(System.currentTimeMillis()),
						"start", "0", "end", "23"));
				return out;
			}
			case "new/getPushAds.do": {
				// each push ad goes once to a device (its push tid)
				List<String> pushed = pushedTo.get(String.valueOf(in.get("tid")));
				if (pushed == null) pushedTo.put(String.valueOf(in.get("tid")), pushed = new ArrayList<String>());
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (String[] app : flagged("p")) {
					if (pushed.contains(app[1])) continue;
					pushed.add(app[1]);
					Map<String, Object> item = item(app, base);
					item.put("appicontype", "1");
					item.put("bigicon", icon(base, app[11]));
					item.put("biglink", base + "apk/" + app[1] + ".apk");
					item.put("content", app[15]);
					item.put("imageurl", icon(base, app[11]));
					item.put("appdevelop", app[13]);
					item.put("contenturl", "");
					for (String flag : Arrays.asList("clearflag", "clickflag", "voiceflag", "autowifidownflag",
							"autodownflag", "autodownbackground2g", "autodowndetail2g", "downcontrol2g")) {
						item.put(flag, flag.equals("clearflag") ? 1 : 0);
					}
					list.add(item);
				}
				Map<String, Object> out = code(list.isEmpty() ? "101003" : "100", "成功");
				out.put("gaping", "1800000");
				out.put("servicetime", String.valueOf(System.currentTimeMillis()));
				out.put("start", "0");
				out.put("end", "24");
				out.put("p", list);
				return out;
			}
			default:
				if (path.contains("/rpt/")) return record("reports", path, p);
				return null;
		}
	}

	private Map<String, Object> listReply(List<String[]> all, int page, String base) {
		Map<String, Object> out = code(all.isEmpty() ? "101003" : "100", all.isEmpty() ? "无数据记录" : "成功");
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		out.put("datasize", String.valueOf(all.size()));
		out.put("pagesize", String.valueOf(PAGE_SIZE));
		out.put("reqid", String.valueOf(System.nanoTime()));
		out.put("p", items(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)), base));
		List<Map<String, Object>> recom = new ArrayList<Map<String, Object>>();
		recom.add(AppServer.map("p_recom_type", "recom_banner", "p_recom_img", icon(base, "e53935"),
				"p_recom_time", "3000", "p_recom_nums", String.valueOf(flagged("b").size()),
				"p_recom_content", items(flagged("b"), base)));
		recom.add(AppServer.map("p_recom_type", "recom_app", "p_recom_img", icon(base, "43a047"),
				"p_recom_time", "3000", "p_recom_nums", String.valueOf(flagged("r").size()),
				"p_recom_content", items(flagged("r"), base)));
		out.put("p_recom", recom);
		return out;
	}

	private List<Map<String, Object>> items(List<String[]> list, String base) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String[] app : list) {
			out.add(item(app, base));
		}
		return out;
	}

	private Map<String, Object> item(String[] app, String base) {
		int comments = comments(app[1]).size();
		int stows = 0;
		int shares = 0;
		for (Map<String, Object> stow : records.get("stows")) {
			if (stow.get("adid").equals(app[1])) stows++;
		}
		for (Map<String, Object> share : records.get("shares")) {
			if (String.valueOf(share.get("p")).contains("\"" + app[1] + "\"")) shares++;
		}
		// stars in tenths (appstar), as the client reads them; score is the detail's badge text, shown as given ("4.0")
		return AppServer.map("adid", app[1], "admodtime", "2013-06-01 00:00:00", "appicon", icon(base, app[11]),
				"appname", app[2], "apppackagename", app[3], "appversion", app[4], "appcode", Integer.valueOf(app[5]),
				"appsize", app[6] + "KB", "appstar", app[7], "appdownloadnum", app[8], "sharenum", String.valueOf(shares),
				"comnum", String.valueOf(comments), "favnum", String.valueOf(stows),
				"applink", base + "apk/" + app[1] + ".apk", "p_recomid", app[14].contains("r") ? "1" : "0",
				"keyid", app[10], "menuid", app[9].split(",")[0], "score", String.valueOf(Integer.parseInt(app[7]) / 10.0), "slogan", app[12], "adclicktype", app[16]);
	}

	/** A comment's text comes URL-encoded (the client's parser decodes it on the way back). */
	private static String urlDecoded(String text) {
		try {
			return java.net.URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	private List<Map<String, Object>> submenus(String menuId, String base) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (String[] cate : cates) {
			if (cate[3].equals(menuId)) {
				out.add(AppServer.map("id", cate[1], "name", cate[2], "icon", icon(base, cate[4]),
						"icon_down", icon(base, darker(cate[4])), "type_new", "1"));
			}
		}
		return out;
	}

	private List<Map<String, Object>> comments(String adid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> comment : records.get("comments")) {
			if (comment.get("adid").equals(adid)) {
				Map<String, Object> copy = new LinkedHashMap<String, Object>(comment);
				copy.remove("adid");
				out.add(copy);
			}
		}
		return out;
	}

	private List<String[]> where(int column, String value) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] app : apps) {
			if (Arrays.asList(app[column].split(",")).contains(value)) out.add(app);
		}
		return out;
	}

	/** The apps of a category (keyid) or of a tab menu's submenu, which lists apps by menu id. */
	private List<String[]> inCategory(String id) {
		List<String[]> out = where(10, id);
		for (String[] app : where(9, id)) {
			if (!out.contains(app)) out.add(app);
		}
		return out;
	}

	private List<String[]> flagged(String flag) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] app : apps) {
			if (app[14].contains(flag)) out.add(app);
		}
		return out;
	}

	private static String[] find(List<String[]> list, String id) {
		for (String[] row : list) {
			if (row[1].equals(id)) return row;
		}
		return null;
	}

	private String tid(Map<String, String> in) {
		String tid = in.get("tid");
		return tid == null || tid.isEmpty() ? "T" + nextTid++ : tid;
	}

	private Map<String, Object> record(String name, String path, String p) {
		records.get(name).add(AppServer.map("path", path, "p", p, "time", System.currentTimeMillis()));
		return code("100", "成功");
	}

	synchronized List<Map<String, Object>> records(String name) {
		List<Map<String, Object>> found = records.get(name);
		return found == null ? null : new ArrayList<Map<String, Object>>(found);
	}

	private static Map<String, Object> code(String code, String msg) {
		return AppServer.map("code", code, "msg", msg);
	}

	private static String icon(String base, String colour) {
		return base + "icon/" + colour + ".png";
	}

	private static String darker(String colour) {
		Color c = new Color(Integer.parseInt(colour, 16)).darker();
		return String.format("%06x", c.getRGB() & 0xffffff);
	}

	/** The p field's JSON: the tag is the end of the decrypted key, its digits and "0000" p's key. */
	private static String decrypt(String key, String p) {
		if (key == null || p == null) return "";
		try {
			String appidTag = new String(des(key, CLIENT_KEY), StandardCharsets.UTF_8);
			for (int i = appidTag.length() - 1; i >= 0; i--) {
				String dataKey = appidTag.substring(i).replaceAll("g", "") + "0000";
				if (dataKey.length() < 8) continue;
				try {
					String json = new String(des(p, dataKey), StandardCharsets.UTF_8);
					if (json.startsWith("{")) return json;
				} catch (Exception e) {
					// not this split of app id and tag
				}
			}
		} catch (Exception e) {
			// not the client's encoding: read no fields
		}
		return "";
	}

	private static byte[] des(String base64, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace('@', '+').replace(' ', '+')));
	}

	/** A placeholder icon: a 48x48 PNG of one solid colour (hex rrggbb). */
	static byte[] png(String colour) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Integer.parseInt(colour, 16);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The app's manifest (its package, version code and name) as aapt packs it, compiled once per app. */
	private synchronized byte[] manifest(String[] app) throws IOException {
		if (manifests.containsKey(app[1])) return manifests.get(app[1]);
		File dir = Files.createTempDirectory("apk" + app[1]).toFile();
		File source = new File(dir, "AndroidManifest.xml");
		File packed = new File(dir, "packed.apk");
		Files.write(source.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + app[3]
				+ "\" android:versionCode=\"" + app[5] + "\" android:versionName=\"" + app[4] + "\"/>\n").getBytes(StandardCharsets.UTF_8));
		try {
			Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", source.getPath(), "-I",
					"/usr/share/android-framework-res/framework-res.apk", "-F", packed.getPath()).inheritIO().start();
			if (aapt.waitFor() != 0) throw new IOException("aapt could not pack " + source);
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		try (ZipFile zip = new ZipFile(packed)) {
			ZipEntry entry = zip.getEntry("AndroidManifest.xml");
			byte[] manifest = new byte[(int) entry.getSize()];
			new DataInputStream(zip.getInputStream(entry)).readFully(manifest);
			manifests.put(app[1], manifest);
			return manifest;
		} finally {
			for (File file : new File[] {source, packed, dir}) file.delete();
		}
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		byte[] body;
		String type;
		Matcher icon = Pattern.compile("/files/icon/([0-9a-f]{6})\\.png").matcher(path);
		Matcher apk = Pattern.compile("/files/apk/(\\d+)\\.apk").matcher(path);
		if (icon.matches()) {
			body = png(icon.group(1));
			type = "image/png";
		} else if (apk.matches() && find(apps, apk.group(1)) != null) {
			String[] app = find(apps, apk.group(1));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				zip.setLevel(Deflater.NO_COMPRESSION);
				zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
				zip.write(manifest(app));
				zip.closeEntry();
				// as large as the store lists it (sizeKB)
				zip.putNextEntry(new ZipEntry("assets/padding.bin"));
				zip.write(new byte[Integer.parseInt(app[6]) * 1024]);
				zip.closeEntry();
			}
			body = out.toByteArray();
			type = "application/vnd.android.package-archive";
		} else {
			StandInServers.reply(exchange, 404, "text/plain", "no such file " + path);
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher r = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
		if (r != null && r.matches()) {
			int from = Integer.parseInt(r.group(1));
			int to = r.group(2).isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(r.group(2)));
			if (from >= body.length || from > to) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
				StandInServers.reply(exchange, 416, "text/plain", new byte[0]);
				return;
			}
			synchronized (this) {
				records.get("ranges").add(AppServer.map("path", path, "from", from, "to", to));
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
			exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
			StandInServers.reply(exchange, 206, type, Arrays.copyOfRange(body, from, to + 1));
			return;
		}
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		StandInServers.reply(exchange, 200, type, body);
	}
}
