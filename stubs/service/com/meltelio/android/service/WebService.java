/*
 * Stand-in for the app's web service, which cannot be had here: a small working replacement on the
 * JDK's HTTP server, on 127.0.0.1 and a free port, for the tests and the start. The app posts a form
 * field "data", a JSON object with "method"; every answer is JSON with "code" (0 for success) and
 * "msg" otherwise, computed from the request and the catalogue (catalogue.tsv beside this file).
 * A1001 gives a user id, A2001 searches the catalogue, A2002 records a click, A1002 records
 * feedback. Each entry's icon is a small PNG served at /icon/<id>.png.
 * The category 大家都在用 holds 55 entries, more than the app's page size of 50.
 */
package com.meltelio.android.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {

	/** What the service has recorded: the A2002 and A1002 requests, for the tests to read. */
	public static final List<JSONObject> clicks = Collections.synchronizedList(new ArrayList<JSONObject>());
	public static final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<JSONObject>());

	private static final Set<String> users = Collections.synchronizedSet(new HashSet<String>());
	private static final List<String[]> catalogue = new ArrayList<String[]>();
	private static String host;

	/** Starts the service once; returns its address. */
	public static synchronized String start() {
		if (host == null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						WebService.class.getResourceAsStream("/catalogue.tsv"), StandardCharsets.UTF_8));
				for (String line; (line = reader.readLine()) != null;) {
					if (!line.startsWith("#")) {
						catalogue.add(line.split("\t"));
					}
				}
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/service", WebService::service);
				server.createContext("/icon/", WebService::icon);
				server.start();
				host = "http://127.0.0.1:" + server.getAddress().getPort();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return host + "/service";
	}

	private static void service(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JSONObject answer;
		try {
			JSONObject data = null;
			for (String field : form.split("&")) {
				if (field.startsWith("data=")) {
					data = new JSONObject(URLDecoder.decode(field.substring(5), "UTF-8"));
				}
			}
			answer = data == null ? failure(1, "缺少 data") : answer(data);
		} catch (JSONException e) {
			answer = failure(1, "data 不是 JSON");
		}
		send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static JSONObject answer(JSONObject data) throws JSONException {
		String method = data.optString("method");
		String uid = data.optString("uid");
		if (method.equals("A1001")) {
			if (uid.equals("")) {
				uid = UUID.randomUUID().toString();
			}
			users.add(uid);
			return success().put("uid", uid);
		}
		if (method.equals("A2002")) {
			clicks.add(data);
			return success();
		}
		if (!users.contains(uid)) {
			return failure(2, "用户不存在，请重新打开应用");
		}
		if (method.equals("A2001")) {
			return search(data.optString("query"), data.optInt("start"), data.optInt("size", 50));
		}
		if (method.equals("A1002")) {
			if (data.optString("title").equals("") || data.optString("content").equals("")) {
				return failure(3, "标题和内容都要填写");
			}
			feedback.add(data);
			return success();
		}
		return failure(1, "未知的方法 " + method);
	}

	/** Entries whose name or categories hold the query, size of them from start. */
	private static JSONObject search(String query, int start, int size) throws JSONException {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] entry : catalogue) {
			if (!query.equals("") && (entry[1].contains(query) || entry[4].contains(query))) {
				found.add(entry);
			}
		}
		JSONArray sites = new JSONArray();
		for (int i = start; i < Math.min(found.size(), start + size); i++) {
			String[] entry = found.get(i);
			sites.put(new JSONObject().put("id", entry[0]).put("chinese_name", entry[1])
					.put("site_url", entry[2]).put("icon_url", host + entry[3]).put("category", entry[4]));
		}
		return success().put("total", found.size()).put("sites", sites)
				.put("uuid", UUID.randomUUID().toString());
	}

	/** A 48 px square in a colour of the entry's own. */
	private static void icon(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/icon/".length());
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(name.hashCode() % 360 / 360f, 0.6f, 0.8f);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	private static JSONObject success() throws JSONException {
		return new JSONObject().put("code", 0);
	}

	private static JSONObject failure(int code, String msg) {
		try {
			return new JSONObject().put("code", code).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
