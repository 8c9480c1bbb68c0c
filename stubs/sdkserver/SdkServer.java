/*
 * Stand-in for the SDK's server (not the real service): a small in-memory HTTP server on the JDK's
 * com.sun.net.httpserver. Every URL of LRMasterHttp and com.qc.qcsmallsdk.small.Constant reaches it
 * once the JVM property "sdk.server" holds its address. Each area registers its endpoints from its
 * own *Routes class. Billing answers unpaid: only code among the tests may mark an order paid.
 * Start it from the command line with: java ... sdkserver.SdkServer [port]
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {
    /** The JVM property that points the client's URLs at this server. */
    public static final String PROPERTY = "sdk.server";
    /** Secret of each app id for the qc requests' sign (HashUtils.getSign). */
    public static final Map<String, String> APP_SECRETS = new ConcurrentHashMap<>();

    static {
        APP_SECRETS.put("1001", "demo_app_secret");
    }

    public interface Route {
        /** Gives a JSONObject or a String for the body. */
        Object handle(Map<String, String> params, HttpExchange exchange) throws Exception;
    }

    /** An account of the platform. */
    public static class Account {
        public String openid;
        public String uid;
        public String account;
        public String password;
        public String phone;
        public String token;
        public String authCode;
        public String unionId;
        public String realName;
        public String idCard;
        public String notice;
        public boolean firstSetPsw;
        public int couponFen;
    }

    private final HttpServer http;
    private final AtomicLong ids = new AtomicLong(100000);
    /** Every request, as "path key=value&..." in arrival order. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Every line of the server's log, in order. */
    public final List<String> said = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<Account> accounts = Collections.synchronizedList(new ArrayList<>());

    private SdkServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        LrRoutes.register(this);
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        PayRoutes.register(this);
        LogRoutes.register(this);
        NoticeRoutes.register(this);
        ConfigRoutes.register(this);
        FloatRoutes.register(this);
        http.start();
    }

    public static SdkServer start(int port) throws Exception {
        return new SdkServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public void say(String line) {
        said.add(line);
        System.out.println("[sdk-server] " + line);
    }

    /** The requests whose path ends with the given text. */
    public List<String> requests(String pathEnd) {
        List<String> found = new ArrayList<>();
        synchronized (log) {
            for (String line : log) {
                if (line.split(" ", 2)[0].endsWith(pathEnd)) {
                    found.add(line);
                }
            }
        }
        return found;
    }

    public Account accountByToken(String token) {
        synchronized (accounts) {
            for (Account a : accounts) {
                if (token != null && token.equals(a.token)) {
                    return a;
                }
            }
        }
        return null;
    }

    public Account find(java.util.function.Predicate<Account> test) {
        synchronized (accounts) {
            for (Account a : accounts) {
                if (test.test(a)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** A new account with its ids and token. */
    public Account newAccount() {
        Account a = new Account();
        a.uid = nextId();
        a.openid = "op" + a.uid;
        a.token = md5("token" + a.uid + System.nanoTime());
        a.authCode = md5("code" + a.uid + System.nanoTime());
        accounts.add(a);
        return a;
    }

    public static JSONObject ok(Object content) throws Exception {
        return new JSONObject().put("ret", 1).put("msg", "success").put("content", content == null ? new JSONObject() : content);
    }

    public static JSONObject fail(int ret, String msg) throws Exception {
        return new JSONObject().put("ret", ret).put("msg", msg);
    }

    /** Keys in order, "k=v" joined with "&", the sign left out and a null value as "". */
    public static String sortedJoin(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            Object v = e.getValue();
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(v == null || "null".equals(String.valueOf(v)) ? "" : v);
        }
        return sb.toString();
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game layer's rule (ParamterUtils.getSign): md5 of the sorted entries. */
    public static boolean lrSignOk(Map<String, String> p) {
        return md5(sortedJoin(p)).equals(p.get("sign"));
    }

    /** The platform's rule (HashUtils.getSign): md5 of the sorted entries and the app's secret. */
    public static boolean qcSignOk(Map<String, String> p) {
        String secret = APP_SECRETS.get(p.get("app_id"));
        return secret != null && md5(sortedJoin(p) + secret).equals(p.get("sign"));
    }

    /** The clients send "k=v&k=v", each key and value URL-encoded. */
    static Map<String, String> parse(String text) {
        Map<String, String> p = new TreeMap<>();
        if (text == null || text.isEmpty()) {
            return p;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(bos);
            }
            String body = bos.toString(StandardCharsets.UTF_8);
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            if (body.trim().startsWith("{")) {
                JSONObject json = new JSONObject(body);
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    params.put(k, json.optString(k));
                }
            } else {
                params.putAll(parse(body));
            }
            log.add(path + " " + sortedJoin(params));
            Route route = null;
            int longest = 0;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (path.endsWith(e.getKey()) && e.getKey().length() > longest) {
                    route = e.getValue();
                    longest = e.getKey().length();
                }
            }
            Object answer = route == null ? null : route.handle(params, ex);
            byte[] out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            String type = answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(route == null ? 404 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            say("error " + e);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        SdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SDK server stand-in at " + server.url() + " (run the client with -D" + PROPERTY + "=" + server.url() + ")");
    }
}
