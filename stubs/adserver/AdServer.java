package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's ad server, on loopback: GET /order answers the ad order (the JSON it was
 * given), GET /report and /adreport take the app's events and ad events; every request is printed.
 * Run: java stubs/adserver/AdServer.java [port, 8080] [order file, stubs/adserver/order.json]
 */
public class AdServer {
    /** The order JSON that /order answers. */
    public volatile String order;
    /** Every request received, as "path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer(int port, String order) throws IOException {
        this.order = order;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/order", exchange -> answer(exchange, this.order));
        server.createContext("/report", exchange -> answer(exchange, ""));
        server.createContext("/adreport", exchange -> answer(exchange, ""));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        System.out.println("ad server: " + exchange.getRequestURI());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/adserver/order.json";
        new AdServer(port, new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        System.out.println("ad server on http://127.0.0.1:" + port + " answering " + file);
    }
}
