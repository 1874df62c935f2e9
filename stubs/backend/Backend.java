// Stand-in for the app's servers: a small HTTP server on 127.0.0.1 that answers the /api/m/...
// paths in the app's envelope {code, message, data}, keeping its state in memory, seeded from the
// JSON files of stubs/backend/data; the same routes are also served over TLS on a second port
// (httpsUrl()), with the stand-in certificate data/standin-tls.p12, which this machine trusts. Each area of the app adds its endpoints in its own class
// backend.routes.<Area>Routes (found by a scan of that package) and its seed data in its own file
// stubs/backend/data/<area>.json. Tests start it through BackendRule (src/test/java/backend).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarEntry;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Backend {
    /** The directory of the seed files; the system property "backend.data" can point elsewhere. */
    public static final String DATA_DIR = System.getProperty("backend.data", "stubs/backend/data");

    /** What a part's routes class implements: it registers its endpoints on the backend. */
    public interface Routes {
        void register(Backend backend);
    }

    /** Answers one request with the envelope's data (null for none), or throws Fail. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /**
     * A reply sent as it is, without the envelope, for servers with a format of their own: JSON,
     * or bytes of a given content type (a page, an encrypted body).
     */
    public static class Bare {
        public final Object json;
        public final byte[] bytes;
        public final String contentType;

        public Bare(Object json) {
            this.json = json;
            this.bytes = null;
            this.contentType = "application/json; charset=UTF-8";
        }

        public Bare(byte[] bytes, String contentType) {
            this.json = null;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** An error envelope: code other than 200 and its message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JSONObject>> collections = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private HttpServer server;
    private HttpsServer secureServer;
    private static SSLContext tls;

    /** Loads the seed files and the routes of every part, then listens on 127.0.0.1:port (0: free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.seed(new File(DATA_DIR));
        for (Routes routes : findRoutes()) {
            routes.register(backend);
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        backend.secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.secureServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        backend.secureServer.createContext("/", backend::serve);
        backend.secureServer.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The https address of the same routes, e.g. for the media files that the app's player asks for at https. */
    public String httpsUrl() {
        return "https://127.0.0.1:" + secureServer.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        secureServer.stop(0);
    }

    /**
     * The stand-in certificate for 127.0.0.1 (data/standin-tls.p12, password "standin"); https connections of
     * this process trust it, as a device trusts its server's certificate.
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try (InputStream in = new FileInputStream(new File(DATA_DIR, "standin-tls.p12"))) {
                char[] password = "standin".toCharArray();
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(in, password);
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, password);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store);
                tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend at " + backend.url());
    }

    // ---- routes

    public void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    private synchronized void add(String method, String path, Handler handler) {
        for (Route r : routes) {
            if (r.method.equals(method) && r.path.equals(path)) {
                throw new IllegalStateException("route registered twice: " + method + " " + path);
            }
        }
        routes.add(new Route(method, path, handler));
    }

    /** Every class named backend.routes.*Routes on the class path, by name. */
    static List<Routes> findRoutes() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        ClassLoader loader = Backend.class.getClassLoader();
        Enumeration<URL> dirs = loader.getResources("backend/routes");
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith("backend/routes/")) {
                        names.add(entry.substring("backend/routes/".length()));
                    }
                }
            } else {
                String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                names.addAll(Arrays.asList(files == null ? new String[0] : files));
            }
        }
        List<Routes> found = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith("Routes.class") && !name.contains("$") && !name.contains("/")) {
                try {
                    String className = "backend.routes." + name.substring(0, name.length() - 6);
                    found.add((Routes) Class.forName(className, true, loader).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return found;
    }

    // ---- state

    /** Each seed file holds an object whose keys are collection names and values arrays of records. */
    void seed(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (collections.containsKey(entry.getKey())) {
                    throw new IllegalStateException("collection seeded twice: " + entry.getKey() + " in " + file);
                }
                List<JSONObject> records = new ArrayList<>();
                for (Object o : (JSONArray) entry.getValue()) {
                    records.add((JSONObject) o);
                }
                collections.put(entry.getKey(), Collections.synchronizedList(records));
            }
        }
    }

    /** The live records of a collection (an empty one is made on first use). */
    public List<JSONObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first record whose field equals value (compared as text), or null. */
    public JSONObject find(String collection, String field, Object value) {
        synchronized (list(collection)) {
            for (JSONObject record : list(collection)) {
                if (record.get(field) != null && String.valueOf(record.get(field)).equals(String.valueOf(value))) {
                    return record;
                }
            }
        }
        return null;
    }

    /** Adds a record, giving it a new "id" when it has none; returns it. */
    public JSONObject insert(String collection, JSONObject record) {
        if (record.get("id") == null) {
            record.put("id", ids.incrementAndGet());
        }
        list(collection).add(record);
        return record;
    }

    /** Removes the records whose field equals value; returns how many. */
    public int remove(String collection, String field, Object value) {
        int before = list(collection).size();
        list(collection).removeIf(r -> r.get(field) != null && String.valueOf(r.get(field)).equals(String.valueOf(value)));
        return before - list(collection).size();
    }

    /** Signs a user in: a new bearer token that later requests carry in the "bearer" cookie. */
    public String login(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    // ---- serving

    private static class Route {
        final String method;
        final String path;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = path;
            this.parts = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] requestParts) {
            if (!this.method.equals(method) || parts.length != requestParts.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), requestParts[i]);
                } else if (!parts[i].equals(requestParts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject envelope = new JSONObject(true);
        Object reply = envelope;
        Bare bare = null;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = null;
            Map<String, String> params = null;
            synchronized (this) {
                for (Route r : routes) {
                    params = r.match(exchange.getRequestMethod(), path.split("/"));
                    if (params != null) {
                        route = r;
                        break;
                    }
                }
            }
            if (route == null) {
                status = 404;
                envelope.put("code", 404);
                envelope.put("message", "no such path: " + exchange.getRequestMethod() + " " + path);
            } else {
                Request request = new Request(this, exchange, params);
                if (Arrays.asList(path.split("/")).contains("y")) {
                    request.userId(); // a "/y/" path is for signed-in users only
                }
                Object data = route.handler.handle(request);
                if (data instanceof Bare) {
                    bare = (Bare) data;
                    reply = bare.json;
                }
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            }
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("message", fail.getMessage());
        } catch (Exception e) {
            status = 500;
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e));
        }
        byte[] body = bare != null && bare.bytes != null ? bare.bytes
                : JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", bare != null ? bare.contentType : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its path parameters, query, JSON body, cookies and signed-in user. */
    public static class Request {
        public final Backend backend;
        public final HttpExchange exchange;
        public final Map<String, String> pathParams;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        /** The body's bytes, for bodies that are not text (e.g. gzip). */
        public final byte[] bytes;

        Request(Backend backend, HttpExchange exchange, Map<String, String> pathParams) throws IOException {
            this.backend = backend;
            this.exchange = exchange;
            this.pathParams = pathParams;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            bytes = exchange.getRequestBody().readAllBytes();
            body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** The body as a JSON object (empty when there is no body). */
        public JSONObject json() {
            return body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        }

        public String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers != null) {
                for (String header : headers) {
                    for (String part : header.split(";")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals(name)) {
                            return kv[1];
                        }
                    }
                }
            }
            return null;
        }

        /** The id of the user whose bearer token the request carries; else an error envelope 401. */
        public long userId() {
            String token = cookie("bearer");
            Long id = token == null ? null : backend.tokens.get(token);
            if (id == null) {
                throw new Fail(401, "need login");
            }
            return id;
        }

        public void setCookie(String cookie) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
    }
}
