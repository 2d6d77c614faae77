// Stand-in for the app's backend server and the venue-search API, which cannot be had here. It
// listens on 127.0.0.1 as an HTTP proxy: with https.proxyHost/Port pointing at it the app's
// requests to BaseApplication.BASE_URL and PLACE_BASE_URL arrive as CONNECT, are answered with a
// self-signed certificate for both hosts (the run trusts it through javax.net.ssl.trustStore) and
// read as HTTP inside the TLS tunnel. It answers nothing over plain HTTP.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {
    public static final String API_PATH = "/api/index.php/";
    public static final String VENUE_PATH = "/v2/venues/search";

    public final Backend backend;
    private final Venues venues = new Venues();
    private final ServerSocket serverSocket;
    private final SSLContext tlsContext;

    /**
     * Starts listening at once. keyStore holds the servers' certificate; without one, CONNECT
     * requests are refused.
     */
    public StubServer(int port, String appVersion, File keyStore, String password) throws Exception {
        backend = new Backend(appVersion);
        tlsContext = keyStore == null ? null : tlsContext(keyStore, password);
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Points this JVM's HTTP and HTTPS proxies at the server on this port. Its certificate is
     * trusted through javax.net.ssl.trustStore, which the build sets when the JVM starts.
     */
    public static void useAsProxy(int port) {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    private static SSLContext tlsContext(File keyStore, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "stub-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                // A blank line ahead of a request line closes the connection here, whereas HTTP
                // has servers skip such a line and read on.
                if (requestLine == null || requestLine.isEmpty())
                    return;
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = readHeaders(in);
                if (parts[0].equals("CONNECT")) {
                    if (tlsContext == null) {
                        write(out, 502, "text/plain", "no certificate".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    SSLSocket tls = (SSLSocket) tlsContext.getSocketFactory().createSocket(s, parts[1].split(":")[0], s.getPort(), true);
                    tls.setUseClientMode(false);
                    serve(tls);
                    return;
                }
                if (!(s instanceof SSLSocket)) {
                    write(out, 502, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Only Content-Length frames a body here: a chunked request body, which HTTP/1.1
                // clients may send, is read as empty, and its bytes are then taken as the next
                // request line.
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                respond(out, parts[0], URI.create(parts[1]), headers.getOrDefault("content-type", ""), body);
            }
        } catch (IOException e) {
            // The client closed the connection.
        }
    }

    private void respond(OutputStream out, String method, URI uri, String contentType, byte[] body) throws IOException {
        String path = uri.getRawPath();
        Map<String, String> query = Http.parseForm(uri.getRawQuery());
        if (path.startsWith(API_PATH)) {
            Map<String, String> fields = new HashMap<>(query);
            Map<String, byte[]> files = new HashMap<>();
            if (contentType.startsWith("multipart/form-data"))
                Http.parseMultipart(contentType, body, fields, files);
            else
                fields.putAll(Http.parseForm(new String(body, StandardCharsets.UTF_8)));
            String json = backend.handle(path.substring(API_PATH.length()), fields, files);
            if (json == null)
                write(out, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            else
                write(out, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(Backend.UPLOAD_PATH) && backend.upload(path) != null) {
            write(out, 200, "image/*", backend.upload(path));
        } else if (method.equals("GET") && path.equals(VENUE_PATH)) {
            Venues.Answer answer = venues.search(query);
            write(out, answer.code, "application/json", answer.json.getBytes(StandardCharsets.UTF_8));
        } else {
            write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(OutputStream out, int code, String type, byte[] body) throws IOException {
        // Codes other than 200, 400 and 404, such as the 502 sent in serve, get the reason text
        // Error rather than their standard phrase.
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 400 ? " Bad Request" : code == 404 ? " Not Found" : " Error")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0)
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            if (c != '\r')
                line.write(c);
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    /**
     * Starts the server on its own: [port] [appVersion]; the certificate store is
     * target/stub-keystore.p12 (made by the build) when it exists.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String version = args.length > 1 ? args[1] : "103";
        File keyStore = new File("target/stub-keystore.p12");
        StubServer server = new StubServer(port, version, keyStore.exists() ? keyStore : null, "changeit");
        System.out.println("Stub server on 127.0.0.1:" + server.getPort() + ", reporting app version " + version);
        Thread.currentThread().join();
    }
}
