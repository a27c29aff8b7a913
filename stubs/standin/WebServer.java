// Stand-in for the outside web services: the IP lookup service (GET /<ip> answers
// {"countryCode":..,"proxy":..,"hosting":..} from a table file, one line an address:
// ADDRESS COUNTRY PROXY HOSTING) and the Discord webhook (a POST prints its body, answers 204).
// Start: WebServer PORT TABLE
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

public class WebServer {

    public static final List<String> posts = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    public static HttpServer start(int port, Path table) throws IOException {
        Map<String, String> answers = new HashMap<>();
        for (String line : Files.readAllLines(table)) {
            String[] p = line.trim().split("\\s+");
            if (p.length == 4) {
                answers.put(p[0], answer(p[1], p[2], p[3]));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                posts.add(body);
                System.out.println("[webhook] " + body);
                // Any POST on any path is accepted and answered 204, without the webhook check
                // Discord does.
                exchange.sendResponseHeaders(204, -1);
            } else {
                String ip = exchange.getRequestURI().getPath().substring(1);
                // An address missing from the table gets an empty country and both flags false.
                byte[] out = answers.getOrDefault(ip, answer("", "false", "false")).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String answer(String country, String proxy, String hosting) {
        JsonObject json = new JsonObject();
        json.addProperty("countryCode", country);
        json.addProperty("proxy", Boolean.parseBoolean(proxy));
        json.addProperty("hosting", Boolean.parseBoolean(hosting));
        return json.toString();
    }
}
