/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers JSON computed from the request over data.json beside it,
 * and serves a plain placeholder image for every picture.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new Gson();
    /** While set, the routes under this path answer 500, as a failing backend would. */
    public volatile String failing;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                try (InputStream in = StubServer.class.getResourceAsStream("placeholder.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
                return;
            }
            if (failing != null && path.startsWith(failing)) {
                send(exchange, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer = route(path, query, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, Map<String, String> query, String base) {
        switch (path) {
            case "/categories":
                return data.get("categories");
            case "/goods":
                return goods(query, base);
            case "/search/hot":
                return hotWords();
            case "/search/related":
                return relatedWords(query.get("keyword"));
            default:
                return null;
        }
    }

    /** The hot words, each as a search word to search (act 1). */
    private JsonArray hotWords() {
        JsonArray words = new JsonArray();
        for (JsonElement name : data.getAsJsonArray("hot_words")) {
            JsonObject word = new JsonObject();
            word.add("name", name);
            word.add("describe", name);
            word.addProperty("act", 1);
            words.add(word);
        }
        return words;
    }

    /** The hot words and goods titles that begin with the keyword, each once. */
    private JsonArray relatedWords(String keyword) {
        JsonArray words = new JsonArray();
        List<JsonElement> candidates = new ArrayList<>();
        data.getAsJsonArray("hot_words").forEach(candidates::add);
        data.getAsJsonArray("goods").forEach(goods -> candidates.add(goods.getAsJsonObject().get("title")));
        for (JsonElement word : candidates) {
            if (word.getAsString().startsWith(keyword) && !words.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    /** Goods filtered by category (cid) and by a keyword their title holds, sorted (sort: sales or price) and paged (page from 1, size). */
    private JsonArray goods(Map<String, String> query, String base) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            String cid = query.get("cid");
            String keyword = query.get("keyword");
            if ((cid == null || cid.equals(goods.get("cid").getAsString()))
                    && (keyword == null || goods.get("title").getAsString().contains(keyword))) {
                found.add(goods);
            }
        }
        String sort = query.getOrDefault("sort", "");
        if (sort.equals("sales")) {
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sell_num").getAsInt()).reversed());
        } else if (sort.equals("price")) {
            found.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
        }
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, found.size()); i++) {
            JsonObject goods = found.get(i).deepCopy();
            goods.addProperty("image", base + "/img/goods_" + goods.get("id").getAsString() + ".png");
            page.add(goods);
        }
        return page;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
