// Stand-in for the app's backend (https://www.jobportal.example/sshtest/...): a loopback HTTP server over stubs/server/seed.json.
package com.quavero.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {
	private static final String EXPIRED = "登录已过期，请重新登录";
	private final HttpServer http;
	private final JsonObject db;
	private final Map<String, String> tokens = new HashMap<>(); // token -> user id
	private final Map<String, byte[]> files = new HashMap<>();
	private int nextId = 100;

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		// seeded paths "/files/NAME" become URLs of this server
		db = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json")).replace("\"/files/", "\"" + origin() + "/files/")).getAsJsonObject();
		for (String t : new String[]{"applications", "uploads"}) db.add(t, new JsonArray());
		for (JsonObject u : rows("users")) tokens.put(s(u, "token"), s(u, "id"));
		for (String f : db.getAsJsonObject("files").keySet()) files.put(f, Base64.getDecoder().decode(s(db.getAsJsonObject("files"), f)));
	}

	public static StubServer start() {
		try {
			StubServer s = new StubServer();
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String origin() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	/** The live collection: users, people, applications, msgs, uploads (file names), postings, ... */
	public synchronized JsonArray table(String name) { return db.getAsJsonArray(name); }

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
				String name = path.substring(7);
				send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", files.get(name));
				return;
			}
			int i = path.indexOf("/sshtest/");
			JsonObject reply = i < 0 ? null : answer(path.substring(i + 9), params(ex));
			if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			else send(ex, 200, "application/json;charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonObject answer(String api, JsonObject p) {
		String uid = tokens.get(s(p, "token"));
		boolean needsLogin = (api.startsWith("user/") && !api.equals("user/login"))
				|| api.equals("home/zpapply") || api.equals("fileUp/upImage") || api.equals("home/configList");
		if (needsLogin && uid == null) return reply("0103", EXPIRED, null);
		switch (api) {
			case "home/homeMain": {
				String city = s(p, "city");
				JsonObject d = new JsonObject();
				d.add("barList", values(rows("banners")));
				d.add("ggList", values(rows("notices")));
				d.add("groupList", values(filter("groups", g -> s(g, "groupType").equals("0"))));
				d.add("zpList", values(filter("postings", z -> s(z, "type").equals("0") && (city.isEmpty() || city.equals(s(z, "city"))))));
				d.add("pxList", values(filter("postings", z -> s(z, "type").equals("1") && (city.isEmpty() || city.equals(s(z, "city"))))));
				d.add("dtList", values(rows("trends")));
				return ok("", nv(d));
			}
			case "home/paramConfig": return ok("", nv(wrap("xlList", values(rows("xl")))));
			case "home/cityList": return ok("", page(filter("cities", c -> match(p, "type", c)), p));
			case "home/nationList": return ok("", page(rows("nations"), p));
			case "home/zyList": return ok("", page(rows("zy"), p));
			case "home/dtList": return ok("", page(rows("trends"), p));
			case "home/czList": return ok("", page(filter("cz", c -> match(p, "type", c)), p));
			case "home/configList": return ok("", values(rows("config")));
			case "home/groupList":
			case "home/yxGroupList": { // yx: only the groups that have postings to sign up for
				boolean yx = api.endsWith("yxGroupList");
				return ok("", page(filter("groups", g -> match(p, "groupType", g)
						&& (!yx || !filter("postings", z -> s(z, "groupId").equals(s(g, "id"))).isEmpty())), p));
			}
			case "home/zpList": {
				String kw = s(p, "keyword");
				return ok("", page(filter("postings", z -> match(p, "groupId", z) && match(p, "type", z) && match(p, "city", z)
						&& (kw.isEmpty() || s(z, "zwName").contains(kw) || s(z, "zyDes").contains(kw) || s(z, "groupName").contains(kw))), p));
			}
			case "home/zpdetils": {
				JsonObject z = find("postings", s(p, "id"), null);
				if (z == null) return reply("0001", "岗位不存在", null);
				JsonObject d = z.deepCopy();
				JsonObject g = Objects.requireNonNullElse(find("groups", s(z, "groupId"), null), new JsonObject());
				JsonObject c = Objects.requireNonNullElse(find("cities", s(z, "city"), null), new JsonObject());
				d.addProperty("city", s(c, "areaName")); // the city's and the major's names here, their ids elsewhere
				d.addProperty("zy", s(z, "zyDes"));
				d.addProperty("province", "广东省");
				d.addProperty("status", "1");
				d.addProperty("groupImage", s(g, "imageUrl"));
				d.addProperty("groupDes", s(g, "groupDes"));
				d.addProperty("groupUrl", s(g, "groupUrl"));
				d.add("groupImagesList", values(List.of()));
				return ok("", nv(d));
			}
			case "home/zpapply": {
				JsonObject z = find("postings", s(p, "groupOrderId"), null);
				if (z == null) return reply("0001", "岗位不存在", null);
				JsonObject a = record(p, uid);
				a.addProperty("status", "1");
				a.addProperty("zwName", s(z, "zwName"));
				a.addProperty("groupName", s(z, "groupName"));
				table("applications").add(a);
				z.addProperty("bmNum", String.valueOf(Integer.parseInt("0" + s(z, "bmNum").replaceAll("\\D", "")) + 1));
				return ok("报名成功", null);
			}
			case "user/login": {
				for (JsonObject u : rows("users")) {
					if (s(u, "phone").equals(s(p, "phone")) && s(u, "password").equals(s(p, "password"))) {
						String token = UUID.randomUUID().toString();
						tokens.put(token, s(u, "id"));
						u.addProperty("token", token);
						JsonObject d = u.deepCopy();
						d.remove("password");
						return ok("登录成功", nv(d));
					}
				}
				return reply("0001", "手机号或密码错误", null);
			}
			case "user/verify": {
				if (s(p, "name").isEmpty() || s(p, "idCard").isEmpty()) return reply("0001", "请填写姓名和身份证号", null);
				JsonObject u = find("users", uid, null);
				u.addProperty("userName", s(p, "name"));
				u.addProperty("idCard", s(p, "idCard"));
				u.addProperty("isVerify", 2);
				return ok("提交成功，请等待审核", null);
			}
			case "user/addjob": {
				JsonObject r = record(p, uid);
				r.remove("images.imgUrl");
				r.add("images", new JsonArray());
				r.addProperty("zpStatus", "0");
				r.addProperty("day", "");
				table("people").add(r);
				return ok("录入成功", null);
			}
			case "user/joblist":
				return ok("", page(filter("people", r -> uid.equals(s(r, "userId")) && (s(p, "type").isEmpty() || s(p, "type").equals(s(r, "type")))), p));
			case "user/jobdetails": {
				JsonObject r = find("people", s(p, "id"), uid);
				if (r == null) return reply("0001", "记录不存在", null);
				JsonObject d = r.deepCopy();
				JsonObject xl = find("xl", s(r, "xl"), null);
				d.addProperty("xlName", xl == null ? "" : s(xl, "name"));
				List<JsonObject> imgs = new ArrayList<>();
				for (JsonElement e : r.getAsJsonArray("images")) imgs.add(wrap("imgUrl", e));
				d.add("images", values(imgs));
				return ok("", nv(d));
			}
			case "user/deletejob": {
				JsonObject r = find("people", s(p, "id"), uid);
				if (r == null) return reply("0001", "记录不存在", null);
				table("people").remove(r);
				return ok("删除成功", null);
			}
			case "user/updatejob": {
				JsonObject r = find("people", s(p, "id"), uid);
				if (r == null) return reply("0001", "记录不存在", null);
				for (String k : p.keySet()) {
					if (!List.of("id", "token", "userId", "upType", "images").contains(k)) r.add(k, p.get(k));
				}
				if (p.has("images") && p.get("images").isJsonArray()) {
					JsonArray imgs = new JsonArray();
					for (JsonElement e : p.getAsJsonArray("images")) {
						String u = e.isJsonObject() ? s(e.getAsJsonObject(), "imgUrl") : "";
						if (!u.isEmpty()) imgs.add(u);
					}
					r.add("images", imgs);
				}
				return ok("修改成功", null);
			}
			case "user/msglist": return ok("", page(filter("msgs", m -> uid.equals(s(m, "userId"))), p));
			case "user/delmsg": {
				JsonObject m = find("msgs", s(p, "id"), uid);
				if (m == null) return reply("0001", "消息不存在", null);
				table("msgs").remove(m);
				return ok("删除成功", null);
			}
			case "fileUp/upImage": {
				byte[] bytes;
				try {
					bytes = Base64.getMimeDecoder().decode(s(p, "content"));
				} catch (IllegalArgumentException e) {
					return reply("0001", "图片内容有误", null);
				}
				if (bytes.length == 0) return reply("0001", "图片内容为空", null);
				String ext = s(p, "fileType").replaceFirst("^\\.", "");
				String name = "up" + (nextId++) + "." + (ext.isEmpty() ? "jpg" : ext);
				files.put(name, bytes);
				table("uploads").add(name);
				return ok("上传成功", new JsonPrimitive(origin() + "/files/" + name));
			}
			default: return null;
		}
	}

	// ---- helpers

	/** A stored record: every field sent (the token aside), a new id, the account and the time. */
	private JsonObject record(JsonObject p, String uid) {
		JsonObject r = p.deepCopy();
		r.remove("token");
		r.addProperty("id", String.valueOf(nextId++));
		r.addProperty("userId", uid);
		r.addProperty("cTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		return r;
	}

	private List<JsonObject> rows(String table) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
		return l;
	}

	private List<JsonObject> filter(String table, Predicate<JsonObject> keep) {
		List<JsonObject> l = rows(table);
		l.removeIf(keep.negate());
		return l;
	}

	/** The record with this id; when owner is given, only if it belongs to that account. */
	private JsonObject find(String table, String id, String owner) {
		for (JsonObject o : rows(table)) {
			if (s(o, "id").equals(id) && (owner == null || owner.equals(s(o, "userId")))) return o;
		}
		return null;
	}

	/** The parameter k is not sent, or equals the row's field k. */
	private static boolean match(JsonObject p, String k, JsonObject row) { return s(p, k).isEmpty() || s(p, k).equals(s(row, k)); }

	private static String s(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static JsonObject nv(JsonObject o) { return wrap("nameValuePairs", o); }

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject w = new JsonObject();
		w.add(key, value);
		return w;
	}

	private static JsonObject values(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			JsonObject c = o.deepCopy();
			c.remove("password");
			a.add(nv(c));
		}
		return wrap("values", a);
	}

	/** The slice [startPages, endPages) of the rows, with allNum the total. */
	private static JsonObject page(List<JsonObject> rows, JsonObject p) {
		int from = Math.min(num(s(p, "startPages"), 0), rows.size());
		int to = Math.max(from, Math.min(num(s(p, "endPages"), rows.size()), rows.size()));
		JsonObject d = new JsonObject();
		d.add("list", values(rows.subList(from, to)));
		d.addProperty("allNum", rows.size());
		return nv(d);
	}

	private static int num(String v, int dflt) {
		return v.trim().matches("\\d{1,9}") ? Integer.parseInt(v.trim()) : dflt;
	}

	private static JsonObject ok(String msg, JsonElement data) { return reply("0000", msg, data); }

	private static JsonObject reply(String code, String msg, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		if (data != null) o.add("data", data);
		return nv(o);
	}

	/** Form fields (query and x-www-form-urlencoded body, UTF-8) or a JSON body, as one object. */
	private static JsonObject params(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{")) return JsonParser.parseString(body).getAsJsonObject();
		JsonObject p = new JsonObject();
		String query = ex.getRequestURI().getRawQuery();
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			if (part.isEmpty()) continue;
			int eq = part.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
			p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
