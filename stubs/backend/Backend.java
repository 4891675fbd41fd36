/*
 * Stand-in for the app's web backend, started on 127.0.0.1 by the start command and the tests;
 * the JVM's proxy setting sends the app's own URLs to it. It answers the dictionary POST
 * (Data=<language>) from dictionary_<language>.json, the promoted-apps list (action=Ads2) from
 * promoted_apps.json and the banners from images/, all in the folder it is given.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Backend {

	private static final String DICTIONARY_PATH = "/admin/EnglishToUrdu/english_to_urdu.php";
	private static final String PROMOTED_APPS_PATH = "/admin/our_other_apps/our_other_apps_process.php";
	private static final String IMAGES_PATH = "/admin/our_other_apps/";

	public static HttpServer start(File dataDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> answer(exchange, dataDir));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File dataDir) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		String method = exchange.getRequestMethod();
		boolean get = method.equals("GET");
		File promotedApps = new File(dataDir, "promoted_apps.json");
		File image = new File(dataDir, "images/" + path.substring(path.lastIndexOf('/') + 1));
		if (method.equals("POST") && path.equals(DICTIONARY_PATH)) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String language = formValue(body, "Data");
			File dictionary = new File(dataDir, "dictionary_" + language + ".json");
			if (language != null && dictionary.isFile()) {
				send(exchange, 200, "application/json", Files.readAllBytes(dictionary.toPath()));
			} else {
				send(exchange, 200, "text/plain", "!Error! no dictionary for this request".getBytes(StandardCharsets.UTF_8));
			}
		} else if (get && path.equals(PROMOTED_APPS_PATH) && "action=Ads2".equals(uri.getQuery())
				&& promotedApps.isFile()) {
			send(exchange, 200, "application/json", Files.readAllBytes(promotedApps.toPath()));
		} else if (get && path.startsWith(IMAGES_PATH) && image.isFile()) {
			// Sent as octet-stream: the JVM's URLConnection.getContent() turns image/* into an ImageProducer.
			send(exchange, 200, "application/octet-stream", Files.readAllBytes(image.toPath()));
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String formValue(String body, String name) {
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
