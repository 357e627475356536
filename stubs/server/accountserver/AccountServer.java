/*
 * Stand-in for the maker's account server (a sign-in service, which is not rebuilt): an HTTP server
 * on 127.0.0.1 that reads the body json/API sends, keeps accounts in memory, signs up a new user
 * name and refuses one already taken, logs in a known user name with its password and refuses
 * anything else. It answers {"success": true or false, "message": "..."}.
 *
 * Start it with: java stubs/server/accountserver/AccountServer.java [port]
 * and point the app at it with -Dkamusalumm.api.url=http://127.0.0.1:PORT/content/json
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountServer {
	private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	private final Map<String, String> passwords = new HashMap<>();
	private final HttpServer server;

	public static void main(String[] args) throws IOException {
		AccountServer server = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Account server stand-in at " + server.url());
	}

	public AccountServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/content/json";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new HashMap<>();
		Matcher field = FIELD.matcher(body.substring(Math.max(0, body.indexOf("\"params\""))));
		while (field.find()) {
			params.put(field.group(1), unescape(field.group(2)));
		}
		byte[] reply = answer(params).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	private synchronized String answer(Map<String, String> params) {
		String username = params.getOrDefault("username", "");
		String password = params.getOrDefault("password", "");
		switch (params.getOrDefault("request", "")) {
		case "post":
			if (username.isEmpty() || password.isEmpty()) {
				return reply(false, "Username dan password harus diisi");
			}
			if (passwords.putIfAbsent(username, password) != null) {
				return reply(false, "Username sudah terdaftar");
			}
			return reply(true, "Pendaftaran berhasil");
		case "login":
			if (password.equals(passwords.get(username))) {
				return reply(true, "Login berhasil");
			}
			return reply(false, "Username atau password salah");
		default:
			return reply(false, "Permintaan tidak dikenal");
		}
	}

	private static String reply(boolean success, String message) {
		return "{\"success\":" + success + ",\"message\":\"" + message + "\"}";
	}

	/** Undoes the escapes a JSON string may hold. */
	private static String unescape(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				c = text.charAt(++i);
				if (c == 'u') {
					c = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
					i += 4;
				} else if ("nrtbf".indexOf(c) >= 0) {
					c = "\n\r\t\b\f".charAt("nrtbf".indexOf(c));
				}
			}
			out.append(c);
		}
		return out.toString();
	}
}
