package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which is not available here: a small HTTP server on 127.0.0.1 that
 * answers the paths of net/api/*Service.java with the reply shapes the app reads. Its data lives in
 * memory, as tables of records seeded from the data files in stubs/server/seed/; every answer is
 * computed from the request and that data. The SMS gateway and the captcha host are outside
 * services: each code the server issues is kept and printed on its console.
 * <p>
 * Start: {@code main} (port from the app's base_url setting), or {@link #start(int)} in a test.
 */
public class StandInServer {

    /** One endpoint: the request in, the reply object (turned into JSON) out. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An endpoint of a logged-in user: the request's user (see {@link #session}) and the request in, the reply out. */
    public interface UserHandler {
        Object handle(Map<String, Object> user, Request request);
    }

    /** The parameters of a request: the JSON body of a POST or the query of a GET. */
    public static class Request {
        public final Map<String, Object> params;

        Request(Map<String, Object> params) {
            this.params = params;
        }

        /** The parameter as text; whole numbers that JSON turned into doubles come back without ".0". */
        public String str(String key) {
            return text(params.get(key));
        }

        public int integer(String key, int defaultValue) {
            String value = str(key);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }
    }

    static final Gson GSON = new Gson();
    private static final Path SEED_DIR = Paths.get("stubs", "server", "seed");

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private HttpServer http;

    public StandInServer() {
        loadSeed();
        Accounts.register(this);
        Learn.register(this);
        Papers.register(this);
        Subjects.register(this);
        Courseware.register(this);
        Profile.register(this);
        Home.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portOfSetting();
        start(port);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The port of the app's base_url string resource, the address the app calls. */
    static int portOfSetting() throws IOException {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\">https?://127\\.0\\.0\\.1:(\\d+)/").matcher(strings);
        if (!m.find()) throw new IOException("no base_url on 127.0.0.1 in strings.xml");
        return Integer.parseInt(m.group(1));
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path whose answer needs the logged-in user: without a session the answer is {@link #expired()}. */
    void routeUser(String path, UserHandler handler) {
        route(path, r -> {
            Map<String, Object> user = session(r);
            return user == null ? expired() : handler.handle(user, r);
        });
    }

    /** A named table of records, created empty when no seed file fills it. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = rows(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The records of the table whose field equals the value, in table order. */
    List<Map<String, Object>> rows(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) rows.add(row);
        }
        return rows;
    }

    /** The user's first record of the table whose fields equal the values (field, value, ...), or null. */
    Map<String, Object> userRow(String table, Map<String, Object> user, Object... fieldsAndValues) {
        for (Map<String, Object> row : rows(table, "userID", user.get("userID"))) {
            boolean match = true;
            for (int i = 0; match && i < fieldsAndValues.length; i += 2) {
                match = same(row.get((String) fieldsAndValues[i]), fieldsAndValues[i + 1]);
            }
            if (match) return row;
        }
        return null;
    }

    /** The logged-in user that the request's userID and sid name, or null (then the reply is 403). */
    public Map<String, Object> session(Request request) {
        Map<String, Object> user = find("users", "userID", request.str("userID"));
        return user != null && user.get("sid") != null && user.get("sid").equals(request.str("sid")) ? user : null;
    }

    /** Issues a code from an outside service (SMS gateway, captcha host): kept by the caller, printed here. */
    static String issueCode(String what, String to) {
        String code = String.valueOf(1000 + (int) (Math.random() * 9000));
        System.out.println("[" + what + "] " + to + ": " + code);
        return code;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Whether two values read the same as text (a JSON number 1.0 is "1"); nothing equals null. */
    static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** The page of rows the request asks for: pageIndex from 0, pageShow rows a page (all when not given). */
    static <T> List<T> page(Request r, List<T> rows) {
        int size = r.integer("pageShow", rows.size());
        int start = Math.min(rows.size(), r.integer("pageIndex", 0) * size);
        return rows.subList(start, Math.min(rows.size(), start + size));
    }

    /** The page as {totalCount, totalPage, data}. */
    static Map<String, Object> counted(Request r, List<?> rows) {
        int size = Math.max(1, r.integer("pageShow", rows.size()));
        return object("totalCount", rows.size(), "totalPage", (rows.size() + size - 1) / size, "data", page(r, rows));
    }

    /** Times are kept in UTC "yyyy-MM-dd'T'HH:mm:ss", as the app reads them (Utils.UTCTimeToBeijing). */
    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String now() {
        return utcFormat().format(new Date());
    }

    static Date utc(Object time) {
        try {
            return utcFormat().parse(String.valueOf(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time " + time, e);
        }
    }

    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : value.toString();
    }

    /** A record of these keys and values, in order. */
    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** The reply envelope with a status (CheckVerifyCodeBean, ExamBaseBean, BaseLoginBean). */
    static Map<String, Object> reply(String status, Object data) {
        return object("status", status, "data", data);
    }

    static Map<String, Object> expired() {
        return reply("403", null);
    }

    private void loadSeed() {
        try {
            if (!Files.isDirectory(SEED_DIR)) return;
            for (Path file : Files.newDirectoryStream(SEED_DIR, "*.json")) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    Map<String, List<Map<String, Object>>> seed = GSON.fromJson(reader,
                            new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
                    seed.forEach((name, rows) -> table(name).addAll(rows));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data unreadable", e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, Object> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            Map<String, Object> json = GSON.fromJson(body, new TypeToken<Map<String, Object>>() {}.getType());
            if (json != null) params.putAll(json);
        } catch (RuntimeException ignored) {
            // no JSON body
        }
        Handler handler = routes.get(path);
        byte[] out;
        int code = 200;
        String reply;
        if (handler == null) {
            code = 404;
            reply = "no such path: " + path;
        } else {
            try {
                synchronized (this) {
                    reply = GSON.toJson(handler.handle(new Request(params)));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                reply = String.valueOf(e);
            }
        }
        System.out.println(path + " " + params + " -> " + code);
        out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
