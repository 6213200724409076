// Stand-in for the licence server (the key verification endpoint verifyLicense asks): a small local
// HTTP server on 127.0.0.1 that refuses every key. It answers as the real server does for a key it
// does not know (HTTP 404, success false); a key starting with REFUNDED gets the answer for a
// refunded purchase, and one starting with MALFORMED an answer that is not JSON, so the other ways
// of refusing reach the app too. No key is ever accepted. The tests and the start point the
// setting license_verify_url at it (src/test/res/values/strings.xml) and start it themselves.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStandIn {
    /** The port src/test/res/values/strings.xml names. */
    public static final int PORT = 18473;
    private static HttpServer server;

    /** Starts the server once per process; a stand-in already serving the port is used as it is. */
    public static synchronized void start() throws IOException, InterruptedException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", exchange -> {
            String request = URLDecoder.decode(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            int status = 404;
            String answer = "{\"success\":false,\"message\":\"License key not found.\"}";
            if (request.contains("license_key=REFUNDED")) {
                status = 200;
                answer = "{\"success\":true,\"uses\":1,\"purchase\":{\"id\":\"standin\",\"refunded\":true,\"chargebacked\":false,\"disputed\":false}}";
            } else if (request.contains("license_key=MALFORMED")) {
                status = 200;
                answer = "<html>";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Started from a daemon thread, so its threads are daemons and never keep the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }
}
