/*
 * Stand-in for the app's backend, for tests and local runs.
 *
 * It answers POST /vboss/mobile/<endpoint> with a UTF-8 form body (as the app's NetworkManager
 * sends it) and replies with ';'-separated text/plain, computed from the request and an
 * in-memory state seeded from /stubserver/seed.json on the class path. Nothing here is real:
 * accounts, passwords and balances are fake.
 *
 *   StubServer server = StubServer.start(0);   // 0 = any free port
 *   int port = server.port();
 *   ...
 *   server.stop();
 *
 * From the command line: java -cp <classes>:<resources>:gson.jar stubserver.StubServer [port]
 * Endpoints live in Endpoints, state in StubState.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Every endpoint is under this path; the rest of the path is the endpoint name. */
    public static final String BASE_PATH = "/vboss/mobile/";

    private final HttpServer http;
    private final ExecutorService executor;
    private final StubState state;
    private final Endpoints endpoints;
    private volatile boolean verbose;

    private StubServer(HttpServer http, ExecutorService executor, StubState state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
        this.endpoints = new Endpoints(state);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the state from the bundled seed. */
    public static StubServer start(int port) throws IOException {
        return start(port, StubState.fromSeedResource(StubState.DEFAULT_SEED));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the given state. */
    public static StubServer start(int port, StubState state) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, executor, state);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The state behind the replies, so tests can inspect or arrange it. */
    public StubState state() {
        return state;
    }

    /** When on, each request's endpoint, form keys and reply are printed to stderr. */
    public StubServer verbose(boolean on) {
        this.verbose = on;
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port).verbose(true);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + BASE_PATH);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await(); // block until killed
    }

    // --- HTTP plumbing -------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(BASE_PATH) || path.length() == BASE_PATH.length()) {
                send(exchange, 404, Reply.fail("Not found: " + path));
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, Reply.fail("Only POST is supported"));
                return;
            }
            String endpoint = path.substring(BASE_PATH.length());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            FormRequest request;
            try {
                request = FormRequest.parse(endpoint, body, hostAsReached(exchange));
            } catch (IllegalArgumentException e) {
                send(exchange, 400, Reply.fail("Malformed form body"));
                return;
            }
            String reply;
            try {
                reply = endpoints.handle(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.fail("Server error");
            }
            if (verbose) {
                System.err.println("[stubserver] " + endpoint + " " + request.form().keySet()
                        + " -> " + reply);
            }
            send(exchange, 200, reply);
        }
    }

    /** host:port as the client wrote it in the Host header, else 127.0.0.1:port. */
    private String hostAsReached(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank() || host.contains(";") || host.contains("/")) {
            return "127.0.0.1:" + port();
        }
        return host.trim();
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
