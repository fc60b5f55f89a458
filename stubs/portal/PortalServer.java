// Stand-in for the school's portal, https://portal.example, which can't be had here: an HTTPS server on
// this machine (port 443) that answers the paths the app calls from the data in stubs/portal.json.
// The routes there name, for each path, the table it reads or changes and what it does with the rows
// whose fields match every request parameter they hold. The JVM's hosts file points portal.example at
// 127.0.0.1, and the key made at build time (portal.key) is the server's key and the app's trust store.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PortalServer {

    /** Each request, as "METHOD path {params}", since the last start. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private static HttpsServer server;
    private static JSONObject data;

    /** Starts the server once, and loads the data file afresh on every call. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("portal.data"))), StandardCharsets.UTF_8));
        requests.clear();
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("portal.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("portal.key"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Under Robolectric, Conscrypt is the first security provider, and a SunJSSE server engine fails there.
        SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", PortalServer::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The rows of one table as they stand now. */
    public static synchronized JSONArray table(String name) throws Exception {
        return data.getJSONArray(name);
    }

    private static void answer(HttpExchange exchange) {
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + params);
            byte[] answer;
            synchronized (PortalServer.class) {
                answer = answer(data.getJSONObject("routes").optJSONObject(path), params, exchange);
            }
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static byte[] answer(JSONObject route, Map<String, String> params, HttpExchange exchange) throws Exception {
        if (route == null) {
            return null;
        }
        JSONArray table = data.getJSONArray(route.getString("table"));
        String action = route.getString("do");
        if (action.equals("insert")) {
            table.put(new JSONObject(params));
            return text("{\"success\":1}");
        }
        Map<String, String> match = params;
        if (action.equals("update")) {
            match = Collections.singletonMap(route.getString("key"), params.get(route.getString("key")));
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.getJSONObject(i);
            if (matches(row, match)) {
                rows.put(row);
                if (action.equals("delete")) {
                    table.remove(i--);
                } else if (action.equals("update")) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        row.put(param.getKey(), param.getValue());
                    }
                }
            }
        }
        switch (action) {
            case "count":
                return text(String.valueOf(rows.length()));
            case "image":
                if (rows.length() == 0) {
                    return null;
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                return Base64.getDecoder().decode(rows.getJSONObject(0).getString("png"));
            case "list":
                JSONObject list = new JSONObject();
                if (route.has("wrap")) {
                    list.put(route.getString("wrap"), rows);
                } else {
                    list.put("success", rows.length() == 0 ? 0 : 1);
                    list.put("entry", rows);
                }
                return text(list.toString());
            default:
                return text("{\"success\":1}");
        }
    }

    // A row matches when each parameter whose name it holds has the same value.
    private static boolean matches(JSONObject row, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (row.has(param.getKey()) && !row.optString(param.getKey()).equals(param.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String encoded, Map<String, String> params) throws Exception {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
