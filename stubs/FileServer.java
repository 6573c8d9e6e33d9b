/*
 * Stand-in for the outside file server (not the real product): a small working replacement that
 * serves only what this project calls, GET /addUser?name&ts&appid&sign.
 * It refuses (403) an unknown appid, a ts that has passed, or a sign that is not the HMAC-SHA1 hex of
 * name+ts+appid keyed by the app secret; otherwise it creates a user with its own generated userid
 * and usersecret and answers {"userid","usersecret","name","fileUrl"} as JSON.
 * Its port, appid and secret come from the settings file (FILE_SERVER_URL, FILE_OA_APPID, FILE_OA_APPSECRET).
 * Run: java stubs/FileServer.java [settings file, default 001_operation/src/main/resources/config.properties]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FileServer {

    private static final Map<String, String> USERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_USER = new AtomicLong(System.currentTimeMillis());
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        String file = args.length > 0 ? args[0] : "001_operation/src/main/resources/config.properties";
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        URI base = URI.create(settings.getProperty("FILE_SERVER_URL"));
        String appId = settings.getProperty("FILE_OA_APPID");
        String appSecret = settings.getProperty("FILE_OA_APPSECRET");
        HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/addUser", exchange -> addUser(exchange, base, appId, appSecret));
        server.start();
        System.out.println("file server stand-in listening on " + base);
    }

    private static void addUser(HttpExchange exchange, URI base, String appId, String appSecret) throws java.io.IOException {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String name = query.get("name");
            String ts = query.get("ts");
            String sign = query.get("sign");
            boolean valid = name != null && ts != null && sign != null && appId.equals(query.get("appid"))
                    && Long.parseLong(ts) > System.currentTimeMillis()
                    && MessageDigest.isEqual(hmacSha1(name + ts + appId, appSecret).getBytes(StandardCharsets.UTF_8),
                            sign.getBytes(StandardCharsets.UTF_8));
            if (!valid) {
                send(exchange, 403, "{\"error\":\"forbidden\"}");
                return;
            }
            String userid = "u" + NEXT_USER.incrementAndGet();
            String usersecret = new BigInteger(128, RANDOM).toString(16);
            USERS.put(userid, usersecret);
            send(exchange, 200, "{\"userid\":\"" + userid + "\",\"usersecret\":\"" + usersecret + "\",\"name\":\""
                    + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"fileUrl\":\"" + base + "/" + userid + "\"}");
        } catch (Exception e) {
            send(exchange, 403, "{\"error\":\"forbidden\"}");
        }
    }

    private static String hmacSha1(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return String.format("%040x", new BigInteger(1, mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
    }

    private static void send(HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
