// Replacement for the app's server, for runs and tests (not the real service): a JDK HttpServer on a
// free loopback port that answers the routes of ../shared/SERVER.md ("<base>act###", names
// matched without regard to case) over ServerStore. Parameters come from the query string, a form
// or JSON body, or a multipart upload (file field "File"); answers are the envelope
// {"Code":0,"ErrorDesc":"","Result":...}. Uploaded files and the update package are served under
// <base>files/. Give baseUrl() to the app as its api_url setting. main runs it alone.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementServer implements HttpHandler {

	private static final List<String> LOGIN = Arrays.asList("act104", "act105", "act107", "act201", "act202", "act203",
			"act301", "act302", "act303", "act304", "act401", "act404", "act409", "act410", "act501", "act502", "act503");

	private final HttpServer http;
	private final ServerStore store = new ServerStore();

	private ReplacementServer(HttpServer http) {
		this.http = http;
	}

	/** Starts a server with a fresh store on a free loopback port. */
	public static ReplacementServer start() {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			ReplacementServer server = new ReplacementServer(http);
			server.store.base = server.baseUrl();
			http.createContext("/", server);
			http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** "http://127.0.0.1:<port>/api/", the app's api_url. */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
	}

	public ServerStore store() {
		return store;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		System.out.println(start().baseUrl());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] out;
			if (path.contains("/files/")) {
				out = store.file(path.substring(path.indexOf("/files/") + 7));
				ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			} else {
				Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				Map<String, byte[]> files = new HashMap<String, byte[]>();
				decodeForm(ex.getRequestURI().getRawQuery(), "UTF-8", p);
				readBody(ex, p, files);
				JsonObject res = answer(path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT), p, files.get("File"));
				out = res == null ? null : res.toString().getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			}
			ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
			if (out != null) {
				ex.getResponseBody().write(out);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** The envelope for a route, or null for an unknown route. */
	private JsonObject answer(String act, Map<String, String> p, byte[] file) {
		JsonObject res = new JsonObject();
		try {
			JsonElement result;
			synchronized (store) {
				result = route(act, p, file);
			}
			if (result == null) {
				return null;
			}
			res.addProperty("Code", 0);
			res.addProperty("ErrorDesc", "");
			res.add("Result", result);
		} catch (ServerStore.Fail f) {
			res.addProperty("Code", f.code);
			res.addProperty("ErrorDesc", f.getMessage());
		}
		return res;
	}

	private JsonElement route(String act, Map<String, String> p, byte[] file) {
		// these need a session: an unknown token answers 1002; a resume sent without one is a visitor's
		JsonObject u = act.matches("act30[123]") && p.get("token") == null ? store.visitor()
				: LOGIN.contains(act) ? store.user(p.get("token")) : null;
		switch (act) {
		case "act106":
			return store.secretKey();
		case "act101":
			return json(store.register(p.get("username"), p.get("password"), p.get("NewUserID")));
		case "act102":
			return store.login(p.get("username"), p.get("password"), p.get("NewUserID"));
		case "act103":
			return json(store.sendSms(p.get("phone")));
		case "act104":
			return json(store.bindPhone(u, p.get("Phone"), p.get("Code")));
		case "act105":
			return json(store.phoneBound(u));
		case "act107":
			return json(store.changePassword(u, p.get("OldPassword"), p.get("NewPassword")));
		case "act201":
			return store.balance(u);
		case "act202":
			return store.consumeRecords(u, p.get("PageIndex"), p.get("PageSize"));
		case "act203":
			return json(store.recharge(u, p.get("amount"), p.get("phone")));
		case "act301":
		case "act303":
			return store.saveResume(u, p, file, false);
		case "act302":
			return store.saveResume(u, p, file, true);
		case "act304":
			return store.queryResume(u, p.get("ResumeID"));
		case "act401":
			return new JsonPrimitive(store.recommend(u, p));
		case "act403":
			return store.positionDetail(p.get("PositionID"), p.get("Latitude"), p.get("Longitude"));
		case "act404":
			return json(store.apply(u, p.get("PositionID")));
		case "act406":
			return store.nearby(p.get("Latitude"), p.get("Longitude"));
		case "act407":
			return store.search(p);
		case "act408":
			return json(store.hiringNeed(p));
		case "act409":
			return store.invitations(u, p.get("PageIndex"), p.get("PageSize"));
		case "act410":
			return json(store.acceptInvitation(u, p.get("PositionID")));
		case "act412":
			return store.company(p.get("EnterpriseID"));
		case "act501":
			return store.candidatesProgress(u, p.get("PageIndex"), p.get("PageSize"));
		case "act502":
			return store.trajectory(u, p.get("PositionID"));
		case "act503":
			return store.career(u, p.get("PageIndex"), p.get("PageSize"));
		case "act601":
			return store.messages(p.get("Ticks"), false);
		case "act602":
			return store.messages(p.get("Ticks"), true);
		case "act607":
			return store.message(p.get("MessageID"));
		case "act701":
			return store.versionInfo();
		case "act703":
			return store.codes(p.get("Type"));
		case "act704":
			return json(store.feedback(p.get("Content"), p.get("Phone")));
		case "act705":
			return store.hotWords(p.get("Collar"));
		case "act706":
			return store.categories();
		default:
			return null;
		}
	}

	private static JsonElement json(String text) {
		return new JsonPrimitive(text);
	}

	// ---- parameters ----

	private static void decodeForm(String raw, String charset, Map<String, String> p) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
			if (!key.isEmpty()) {
				p.put(urlDecode(key, charset), urlDecode(value, charset));
			}
		}
	}

	private static String urlDecode(String s, String charset) {
		try {
			return URLDecoder.decode(s, charset);
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			return s;
		}
	}

	private static String header(String text, String name) {
		Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE).matcher(text);
		return m.find() ? m.group(1).trim() : null;
	}

	private static void readBody(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
		byte[] body = ServerStore.readAll(ex.getRequestBody());
		if (body.length == 0) {
			return;
		}
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String charset = header(type, "charset");
		charset = charset == null ? "UTF-8" : charset;
		String boundary = header(type, "boundary");
		if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary != null) {
			readMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), p, files);
			return;
		}
		String text = new String(body, charset).trim();
		if (text.startsWith("{")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
				JsonElement v = e.getValue();
				p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
		} else {
			decodeForm(text, charset, p);
		}
	}

	private static void readMultipart(byte[] body, byte[] delim, Map<String, String> p, Map<String, byte[]> files) {
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delim, 0);
		while (at >= 0 && at + delim.length + 1 < body.length && body[at + delim.length] != '-') {
			int head = at + delim.length;
			int content = indexOf(body, blank, head);
			int next = content < 0 ? -1 : indexOf(body, delim, content + 4);
			if (next < 0) {
				return;
			}
			String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
			byte[] value = Arrays.copyOfRange(body, content + 4, Math.max(content + 4, next - 2));
			String name = header(headers, "name");
			if (headers.toLowerCase(Locale.ROOT).contains("filename=")) {
				files.put(name, value);
			} else if (name != null) {
				p.put(name, new String(value, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
