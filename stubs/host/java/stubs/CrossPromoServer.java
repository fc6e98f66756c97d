// Host replacement for the cross-promo server: a small HTTP server on 127.0.0.1 that serves the
// files under stubs/crosspromo by request path (the promo JSON and the icons it names). start()
// also points the JVM's http.proxyHost/http.proxyPort at it, so the app's URLs stay as they are.
// See README, "stubs/".
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class CrossPromoServer {

	private static final File ROOT = new File("stubs/crosspromo");
	private static HttpServer server;

	private CrossPromoServer() {
	}

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", exchange -> {
				// A proxied request names the whole URL; only its path picks the file.
				URI uri = exchange.getRequestURI();
				File file = new File(ROOT, uri.getPath()).getCanonicalFile();
				boolean found = file.isFile() && file.getPath().startsWith(ROOT.getCanonicalPath());
				byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
}
