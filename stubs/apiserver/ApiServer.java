/*
 * Stands in for the app's API server, which can't be had here. A small HTTP server on 127.0.0.1
 * that serves the three endpoints the app calls (challenge/listing,
 * challenge/getTodayChallengeWithDay, gclip/typelisting) from the data file apiserver/data.json,
 * filtering, paging and looking up in it, and answers in the envelope NetworkThread reads.
 * Run alone (port 0 = a free one, default 8080):
 *   java -cp stubs stubs/apiserver/ApiServer.java 8080
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private static final int PAGE_SIZE = 3;
    // The app sends the level as a letter; the data holds content_level as a number.
    private static final Map<String, Long> LEVELS = Map.of("E", 1L, "M", 2L);

    private final HttpServer mServer;
    private final Map<String, Object> mData;

    private ApiServer(HttpServer server, Map<String, Object> data) {
        mServer = server;
        mData = data;
    }

    public static ApiServer start(int port) throws IOException {
        Map<String, Object> data;
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = map(new Json(new String(in.readAllBytes(), UTF_8)).value());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer apiServer = new ApiServer(server, data);
        server.createContext("/", apiServer::handle);
        server.start();
        return apiServer;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        readForm(new String(exchange.getRequestBody().readAllBytes(), UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        try {
            switch (path) {
                case "/challenge/listing":
                    reply = listing(params);
                    break;
                case "/challenge/getTodayChallengeWithDay":
                    reply = today(params);
                    break;
                case "/gclip/typelisting":
                    reply = typeListing(params);
                    break;
                default:
                    throw new Refusal(404, "unknown API: " + path);
            }
        } catch (Refusal refusal) {
            reply = envelope(refusal.mCode, "S");
            reply.put("msg", refusal.getMessage());
        }
        byte[] body = Json.write(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(((Long) reply.get("code")).intValue(), body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** challenge/listing: page (from 1) of the challenges matching gender, goaltype, location, level. */
    private Map<String, Object> listing(Map<String, String> params) {
        long page = number(params, "page");
        if (page < 1) {
            throw new Refusal(400, "page must be 1 or more: " + page);
        }
        String level = params.get("level");
        if (level != null && !LEVELS.containsKey(level)) {
            throw new Refusal(400, "unknown level: " + level);
        }
        List<Object> found = new ArrayList<>();
        for (Object row : list(mData.get("challenges"))) {
            Map<String, Object> challenge = map(row);
            String gender = params.get("gender");
            if ((gender == null || gender.equals(challenge.get("content_gender")) || "A".equals(challenge.get("content_gender")))
                    && matches(params.get("goaltype"), challenge.get("content_goaltype"))
                    && matches(params.get("location"), challenge.get("content_location"))
                    && (level == null || LEVELS.get(level).equals(challenge.get("content_level")))) {
                Map<String, Object> item = new LinkedHashMap<>(challenge);
                item.remove("plan");
                found.add(item);
            }
        }
        int from = (int) Math.min((page - 1) * PAGE_SIZE, found.size());
        return arrayReply(found.subList(from, Math.min(from + PAGE_SIZE, found.size())),
                (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** challenge/getTodayChallengeWithDay: the exercises of day challengeDay (from 1) of a challenge's plan. */
    private Map<String, Object> today(Map<String, String> params) {
        long id = number(params, "challengeId");
        long day = number(params, "challengeDay");
        Map<String, Object> challenge = null;
        for (Object row : list(mData.get("challenges"))) {
            if (map(row).get("content_idx").equals(id)) {
                challenge = map(row);
            }
        }
        if (challenge == null) {
            throw new Refusal(404, "unknown challenge: " + id);
        }
        List<Object> days = list(map(mData.get("plans")).get(challenge.get("plan")));
        if (day < 1 || day > days.size()) {
            throw new Refusal(404, "challenge " + id + " has no day " + day + " (its plan has " + days.size() + " days)");
        }
        Map<String, Object> exercises = map(mData.get("exercises"));
        List<Object> items = new ArrayList<>();
        for (Object entry : list(days.get((int) day - 1))) {
            Map<String, Object> item = new LinkedHashMap<>(map(entry));
            item.putAll(map(exercises.get(String.valueOf(item.get("idx")))));
            items.add(item);
        }
        return arrayReply(items, 1);
    }

    /** gclip/typelisting: the clips of one type and body type index. */
    private Map<String, Object> typeListing(Map<String, String> params) {
        String type = text(params, "type");
        long idx = number(params, "idx");
        List<Object> clips = new ArrayList<>();
        for (Object row : list(mData.get("clips"))) {
            Map<String, Object> clip = map(row);
            if (type.equals(clip.get("type")) && clip.get("idx").equals(idx)) {
                Map<String, Object> item = new LinkedHashMap<>(clip);
                item.remove("type");
                item.remove("idx");
                clips.add(item);
            }
        }
        if (clips.isEmpty()) {
            throw new Refusal(404, "no clips of type " + type + " for body type " + idx);
        }
        return arrayReply(clips, 1);
    }

    private static boolean matches(String wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    private static Map<String, Object> envelope(long code, String msgType) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("assocId", "gymdaytv");
        reply.put("code", code);
        reply.put("msgType", msgType);
        reply.put("timestamp", System.currentTimeMillis() / 1000);
        reply.put("version", "1.0");
        return reply;
    }

    private static Map<String, Object> arrayReply(List<Object> items, long pageMax) {
        Map<String, Object> reply = envelope(200, "A");
        reply.put("pageMax", pageMax);
        reply.put("msg", items);
        return reply;
    }

    private static String text(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(400, "missing field: " + name);
        }
        return value;
    }

    private static long number(Map<String, String> params, String name) {
        String value = text(params, name);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Refusal(400, name + " is not a number: " + value);
        }
    }

    private static void readForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return (List<Object>) value;
    }

    /** A request the data can't answer: its code (not 200) and reason go back in the envelope. */
    private static class Refusal extends RuntimeException {
        final long mCode;

        Refusal(long code, String reason) {
            super(reason);
            mCode = code;
        }
    }

    /** Just the JSON the data file and the replies use: objects, arrays, strings, whole numbers. */
    static class Json {
        private final String mText;
        private int mPos;

        Json(String text) {
            mText = text;
        }

        Object value() {
            char c = next();
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                if (peek() == '}') {
                    mPos++;
                    return object;
                }
                do {
                    if (next() != '"') {
                        throw error();
                    }
                    String key = string();
                    if (next() != ':') {
                        throw error();
                    }
                    object.put(key, value());
                    c = next();
                } while (c == ',');
                if (c != '}') {
                    throw error();
                }
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                if (peek() == ']') {
                    mPos++;
                    return array;
                }
                do {
                    array.add(value());
                    c = next();
                } while (c == ',');
                if (c != ']') {
                    throw error();
                }
                return array;
            }
            if (c == '"') {
                return string();
            }
            int start = mPos - 1;
            while (mPos < mText.length() && (Character.isDigit(mText.charAt(mPos)))) {
                mPos++;
            }
            try {
                return Long.parseLong(mText.substring(start, mPos));
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            for (char c = mText.charAt(mPos++); c != '"'; c = mText.charAt(mPos++)) {
                if (c == '\\') {
                    c = mText.charAt(mPos++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(mText.substring(mPos, mPos + 4), 16);
                        mPos += 4;
                    } else if (c == 'n') {
                        c = '\n';
                    }
                }
                out.append(c);
            }
            return out.toString();
        }

        private char peek() {
            while (Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
            return mText.charAt(mPos);
        }

        private char next() {
            char c = peek();
            mPos++;
            return c;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + mPos);
        }

        static String write(Object value) {
            if (value instanceof Map) {
                StringBuilder out = new StringBuilder("{");
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(out.length() > 1 ? "," : "").append(write(entry.getKey())).append(':')
                            .append(write(entry.getValue()));
                }
                return out.append('}').toString();
            }
            if (value instanceof List) {
                StringBuilder out = new StringBuilder("[");
                for (Object item : (List<?>) value) {
                    out.append(out.length() > 1 ? "," : "").append(write(item));
                }
                return out.append(']').toString();
            }
            if (value instanceof String) {
                StringBuilder out = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < ' ') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                return out.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
