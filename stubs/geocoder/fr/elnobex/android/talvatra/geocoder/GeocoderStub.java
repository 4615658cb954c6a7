/*
 * Stand-in for the Google geocoding web service, which cannot be reached here. A small local
 * HTTP server answers the app's two requests (R.string.locationaddress: address -> position,
 * R.string.reversegeocoding: position -> nearest address) from a small table of French addresses,
 * in the service's JSON shape. It is reached through the JVM's standard proxy setting, which
 * start() points at it, so the app's URLs stay as they are.
 */
package fr.elnobex.android.talvatra.geocoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class GeocoderStub {

	/** street number, route, postal code, town, latitude, longitude */
	static final String[][] PLACES = {
			{ "10", "rue de Rivoli", "75004", "Paris", "48.8555", "2.3590" },
			{ "5", "place Bellecour", "69002", "Lyon", "45.7578", "4.8320" },
			{ "2", "quai du Port", "13002", "Marseille", "43.2965", "5.3698" },
			{ "1", "place du Capitole", "31000", "Toulouse", "43.6045", "1.4440" },
			{ "3", "place de la Bourse", "33000", "Bordeaux", "44.8412", "-0.5700" },
	};

	private static HttpServer server;

	/** Starts the server once and points the JVM's HTTP proxy at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/maps/api/geocode/json", GeocoderStub::answer);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&"))
			if (pair.startsWith(name + "="))
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return null;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String address = param(query, "address");
		String latlng = param(query, "latlng");
		String[] place = address != null ? lookup(address) : nearest(latlng);
		String body = place == null ? "{\"results\":[],\"status\":\"ZERO_RESULTS\"}" : json(place);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The place whose postal code and town the address names, preferring the one whose street it names too. */
	static String[] lookup(String address) {
		String text = address.toLowerCase(Locale.FRENCH);
		String[] found = null;
		for (String[] p : PLACES) {
			if (text.contains(p[2]) && text.contains(p[3].toLowerCase(Locale.FRENCH))) {
				if (text.contains(p[1].toLowerCase(Locale.FRENCH)))
					return p;
				found = p;
			}
		}
		return found;
	}

	static String[] nearest(String latlng) {
		String[] parts = latlng.split(",");
		double lat = Double.parseDouble(parts[0]), lng = Double.parseDouble(parts[1]);
		String[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] p : PLACES) {
			double dLat = Double.parseDouble(p[4]) - lat, dLng = Double.parseDouble(p[5]) - lng;
			double distance = dLat * dLat + dLng * dLng;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = p;
			}
		}
		return best;
	}

	private static String component(String name, String type) {
		return "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name + "\",\"types\":[\"" + type + "\"]}";
	}

	private static String json(String[] p) {
		return "{\"results\":[{\"address_components\":[" + component(p[0], "street_number") + ","
				+ component(p[1], "route") + "," + component(p[3], "locality") + "," + component(p[2], "postal_code")
				+ "],\"formatted_address\":\"" + p[0] + " " + p[1] + ", " + p[2] + " " + p[3] + ", France\","
				+ "\"geometry\":{\"location\":{\"lat\":" + p[4] + ",\"lng\":" + p[5] + "}}}],\"status\":\"OK\"}";
	}
}
