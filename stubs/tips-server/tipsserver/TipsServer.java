// Stand-in for the app's tips server, which can't be had here: an HTTP server on this machine,
// on the JDK's own classes, that serves the files beside it in stubs/tips-server.
//   GET /reklam               the ad image, reklam.png
//   GET /matches?category=N   a JSON array of the matches in matches.jsonl (one JSON object a
//                             line) whose categoryId is N
// Start it from the project's root with: java stubs/tips-server/tipsserver/TipsServer.java [port]
// (8089 by default, the port of the app's tips_server_url setting).
package tipsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsServer {

    private static final Pattern CATEGORY_QUERY = Pattern.compile("(?:^|&)category=(\\d+)(?:&|$)");
    private static final Pattern CATEGORY_ID = Pattern.compile("\"categoryId\"\\s*:\\s*\"?(\\d+)\"?");

    public static HttpServer start(int port, final Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/reklam", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "image/png", Files.readAllBytes(dir.resolve("reklam.png")));
            }
        });
        server.createContext("/matches", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                Matcher category = CATEGORY_QUERY.matcher(query == null ? "" : query);
                if (!category.find()) {
                    send(exchange, 400, "text/plain", "category=N is wanted".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                List<String> matches = new ArrayList<>();
                for (String line : Files.readAllLines(dir.resolve("matches.jsonl"), StandardCharsets.UTF_8)) {
                    Matcher id = CATEGORY_ID.matcher(line);
                    if (id.find() && id.group(1).equals(category.group(1))) {
                        matches.add(line.trim());
                    }
                }
                send(exchange, 200, "application/json",
                        ("[" + String.join(",", matches) + "]").getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Paths.get("stubs", "tips-server"));
        System.out.println("Tips server stand-in on http://localhost:" + port + "/");
    }
}
