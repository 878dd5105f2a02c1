// Stand-in for the app's backend: a small HTTP server (JDK httpserver + fastjson) over an in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start in a test: {@code StubServer s = StubServer.start(); ApiClient.setBaseUrl(s.baseUrl());} and read
 * what it holds through {@code s.store}. Alone: {@code main <port>}.
 * Paths: /api/&lt;name&gt; (endpoints, avatars), /files/&lt;path&gt; (uploads, seed images, the APK),
 * /page/&lt;kind&gt;/&lt;id&gt; (article pages loaded in the app's WebView).
 */
public class StubServer {

	private static final Pattern AVATAR = Pattern.compile("(user|member)/avatar/(\\d+)\\.png");

	public final Store store;
	private final Api api;
	private final HttpServer http;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
		api = new Api(store);
		http.createContext("/", this::handle);
		http.start();
	}

	public static StubServer start() {
		return start(0);
	}

	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The format ApiClient.setBaseUrl takes: "http://127.0.0.1:PORT/api/%s". */
	public String baseUrl() {
		return store.origin + "/api/%s";
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server at " + s.baseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r = new Req(ex);
			synchronized (store) {
				if (path.startsWith("/api/")) {
					String name = path.substring(5);
					Matcher m = AVATAR.matcher(name);
					if (m.matches()) {
						byte[] b = store.files.get("avatar/" + m.group(2));
						send(ex, 200, "image/png", b != null ? b : png("avatar" + m.group(2)));
						return;
					}
					Object res = api.call(name, r);
					if (res == null) {
						send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
						return;
					}
					if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
					send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(res,
							SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
				} else if (path.startsWith("/files/")) {
					String f = path.substring(7);
					byte[] b = store.files.get(f);
					if (b == null && f.startsWith("seed/")) b = png(f);
					// an update not put in the store: the build's own package (aapt's), which the app's archive check reads
					if (b == null && f.endsWith(".apk")) b = Files.readAllBytes(Paths.get("target/aapt/resources.ap_"));
					if (b == null) send(ex, 404, "text/plain", new byte[0]);
					else send(ex, 200, f.endsWith(".apk") ? "application/vnd.android.package-archive"
							: f.endsWith(".png") ? "image/png" : "image/jpeg", b);
				} else if (path.startsWith("/page/")) {
					String html = api.page(path.substring(6), r);
					if (html == null) send(ex, 404, "text/plain", new byte[0]);
					else send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A small one-colour PNG, the colour taken from the name: the stand-in for seed and default images. */
	static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Color c = new Color(0x404040 | (name.hashCode() & 0xbfbfbf));
		for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** One request: query and form or multipart parameters, uploaded files, cookies and the agent header. */
	static class Req {
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, List<byte[]>> files = new LinkedHashMap<>();
		final List<String> cookies = new ArrayList<>();
		final String agent;
		String setCookie;

		Req(HttpExchange ex) throws IOException {
			agent = ex.getRequestHeaders().getFirst("Kyh-Agent");
			List<String> ch = ex.getRequestHeaders().get("Cookie");
			if (ch != null) for (String h : ch) for (String c : h.split(";")) cookies.add(c.trim());
			form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim());
			} else if (body.length > 0) {
				form(new String(body, StandardCharsets.UTF_8));
			}
		}

		String get(String k) {
			return params.get(k);
		}

		Long getLong(String k) {
			String v = params.get(k);
			try {
				return v == null || v.isEmpty() ? null : Long.valueOf(v.trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}

		int getInt(String k, int def) {
			Long v = getLong(k);
			return v == null ? def : v.intValue();
		}

		private void form(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
				params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
		}

		private void multipart(byte[] body, String boundary) {
			byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int pos = indexOf(body, sep, 0);
			while (pos >= 0) {
				int start = pos + sep.length;
				if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
				int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				int next = indexOf(body, sep, headEnd);
				if (headEnd < 0 || next < 0) break;
				String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
				Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
				if (n.find()) {
					String name = n.group(1);
					if (head.contains("filename=")) {
						files.computeIfAbsent(name.replace("[]", ""), k -> new ArrayList<>()).add(data);
					} else {
						params.put(name, new String(data, StandardCharsets.UTF_8));
					}
				}
				pos = next;
			}
		}

		private static int indexOf(byte[] a, byte[] b, int from) {
			outer:
			for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
				for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
				return i;
			}
			return -1;
		}
	}
}
