package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the maker's backend and download host (FcmTokenRegistrar's token registration,
 * FeedbackActivity's send, FrameDownloadTask's and BaseFrame's downloads), which can't be had: a
 * small HTTPS server that a test starts in its own process. The app's URLs stay as written; the
 * test JVM's hosts file points their hosts at 127.0.0.1 and its trust store holds this server's
 * certificate.
 *
 * <pre>
 * LocalServer server = LocalServer.start(folder); // HTTPS on 127.0.0.1:443
 * server.requests();                             // every request so far, in order, as "path?query"
 * server.await("/reg_lcve.php", 5000);           // the first request to that path, waiting up to 5 s
 * server.stall("/w-frames/a.webp");              // that file's download stalls halfway
 * server.close();                               // once the app has had its answers
 * </pre>
 *
 * The key comes from the PKCS12 keystore named by the system property local.server.keystore
 * (password changeit). Every request is stored, with its path and query as sent (still URL
 * encoded). A GET of a file under the folder answers 200 with the file's bytes; a request to a
 * .php path, one of the backend's scripts, answers 200 with an empty body, having been stored;
 * anything else answers 404. A stalled file answers 200 with its length and the first half of its
 * bytes, then sends nothing more until the server closes, which drops the connection.
 */
public final class LocalServer implements AutoCloseable {

    private final Path folder;

    private final List<String> requests = new ArrayList<>();

    private final List<String> stalled = new ArrayList<>();

    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "LocalServer");
        thread.setDaemon(true);
        return thread;
    });

    private final HttpsServer server;

    private LocalServer(Path folder) throws Exception {
        this.folder = folder.toAbsolutePath().normalize();
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("local.server.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server, serving the files under folder. */
    public static LocalServer start(Path folder) throws Exception {
        return new LocalServer(folder);
    }

    /** Every request received so far, in order, as "path?query" (just "path" without a query). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The first request to the given path, as "path?query", waiting up to millis for it to
     * arrive; null if none does.
     */
    public String await(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (requests) {
            while (true) {
                for (String request : requests) {
                    if (request.equals(path) || request.startsWith(path + "?")) {
                        return request;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                requests.wait(left);
            }
        }
    }

    /** Makes each later download of the file at path stall halfway (see the class comment). */
    public void stall(String path) {
        synchronized (requests) {
            stalled.add(path);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        boolean stall;
        synchronized (requests) {
            requests.add(query == null ? path : path + "?" + query);
            requests.notifyAll();
            stall = stalled.contains(path);
        }
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body = null;
        if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(folder) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else if (path.endsWith(".php")) {
            body = new byte[0];
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                if (stall) {
                    out.write(body, 0, body.length / 2);
                    out.flush();
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException closed) {
                        return;
                    }
                }
                out.write(body);
            }
        }
    }
}
