/*
 * Stand-in for the servers the code names, which these machines can't reach: the home-ads host
 * (FyEvreNix.start: www.homeads.example) and the stats host (CCSave's
 * http://www.stats.example/w/BasCount/... urls). An HTTP server on 127.0.0.1 at a port of the
 * system's choosing, reached as Java's HTTP proxy: start() sets http.proxyHost and http.proxyPort
 * to it and clears http.nonProxyHosts, so the unchanged code's requests arrive here with their
 * absolute URIs; stop() clears them again. It records every request's URI. It answers the
 * home-ads host as CCHomeAds reads it: /homeads with the ad's info line, /(picture) with the
 * picture (a PNG of the 320x480 the ad is laid out for); anything else gets an empty 200.
 */
package standin.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StandInServer {
	public static final String HOME_ADS_HOST = "www.homeads.example";

	/** Every request's URI, in the order they came. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	public final String pictureName = "homead1.png";
	/** The ad's info: the picture, 3 s up, the free-ads link, the promoted package, the areas. */
	public String homeAd = "{\"file\":\"" + pictureName + "\",\"time\":3000,"
			+ "\"url\":\"market://details?id=com.example.promoted\",\"package\":\"com.example.promoted\","
			+ "\"close\":[280,0,320,40],\"freeAds\":[60,400,260,460]}";
	public byte[] picture;
	private final HttpServer server;

	private StandInServer() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An all-black image; only its 320x480 size matches what the ad is laid out for.
		ImageIO.write(new BufferedImage(320, 480, BufferedImage.TYPE_INT_RGB), "png", png);
		picture = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts a server and points Java's HTTP proxy settings at it. */
	public static StandInServer start() throws IOException {
		StandInServer standIn = new StandInServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return standIn;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		requests.add(uri.toString());
		exchange.getRequestBody().readAllBytes();
		byte[] body = new byte[0];
		if (HOME_ADS_HOST.equals(uri.getHost())) {
			if (uri.getPath().equals("/homeads"))
				body = homeAd.getBytes(StandardCharsets.UTF_8);
			else if (uri.getPath().equals("/" + pictureName))
				body = picture;
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
