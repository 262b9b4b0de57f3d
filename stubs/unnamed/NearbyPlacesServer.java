// Stand-in for the nearby-places API that NearbyWidgetJob asks: GET /places?lat=&lon=&limit= answers from nearby-places.json.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NearbyPlacesServer {
    private final HttpServer server;

    public NearbyPlacesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/places", this::answer);
    }

    // java -cp <classes>:<android-all jar, for org.json> unnamed.NearbyPlacesServer 8080
    public static void main(String[] args) throws IOException {
        System.out.println("Nearby-places API on 127.0.0.1:" + new NearbyPlacesServer(Integer.parseInt(args[0])).start());
    }

    // Returns the port it listens on (useful when started on port 0).
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // The places nearest the asked position, nearest first, each with its distance in metres.
    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        byte[] body;
        int status = 200;
        try (InputStream in = NearbyPlacesServer.class.getResourceAsStream("/nearby-places.json")) {
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 12;
            JSONArray data = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<JSONObject> places = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject place = data.getJSONObject(i);
                places.add(place.put("distance", haversine(lat, lon, place.getDouble("lat"), place.getDouble("lon"))));
            }
            places.sort(Comparator.comparingDouble(place -> place.optDouble("distance")));
            body = new JSONArray(places.subList(0, Math.min(limit, places.size()))).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }
}
