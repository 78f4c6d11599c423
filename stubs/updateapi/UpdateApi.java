// Stand-in for the update API that the plug-in's update check asks: a small HTTP server on 127.0.0.1 that answers
// GET /legacy/update.php?resource=N with the version it was given for N, and 404 for any other resource.
// Start: UpdateApi PORT N=VERSION [N=VERSION ...]
package updateapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {

    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        // Plain HTTP on loopback, where the public service answers over HTTPS.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? versions.get(query.substring(9)) : null;
            byte[] body = (version != null ? version : "Resource not found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            versions.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), versions);
        System.out.println("Update API stand-in on 127.0.0.1:" + server.getAddress().getPort() + " serving " + versions);
    }
}
