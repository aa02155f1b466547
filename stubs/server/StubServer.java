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
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new Gson();
    /** Each signed-in user's favourites, newest first, seeded from the data file. */
    private final Map<String, JsonArray> favorites = new HashMap<>();
    /** The time of day that decides the rush-buy rounds' states; the clock's when null. */
    public volatile LocalTime timeOfDay;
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
            if (path.startsWith("/page/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(6), query).getBytes(StandardCharsets.UTF_8));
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
            case "/home/modules":
                return homeModules(base);
            case "/home/picks":
                return homePicks(query, base);
            case "/home/float_ad":
                JsonObject ad = new JsonObject();
                ad.addProperty("image", image(base, data.get("float_ad").getAsString()));
                return ad;
            case "/ddq/rounds":
                return rushRounds();
            case "/ddq/goods":
                return rushGoods(query.get("round"), base);
            case "/login":
                JsonObject user = new JsonObject();
                user.addProperty("name", query.get("name"));
                user.addProperty("avatar", image(base, "avatar"));
                return user;
            case "/favorites":
                return favorites(query.get("user"), base);
            case "/favorites/delete":
                JsonArray kept = new JsonArray();
                List<String> ids = List.of(query.get("ids").split(","));
                for (JsonElement favorite : favorites(query.get("user"), base)) {
                    if (!ids.contains(favorite.getAsJsonObject().get("id").getAsString())) {
                        kept.add(favorite);
                    }
                }
                favorites.put(query.get("user"), kept);
                return kept;
            case "/user/saving":
                double saving = 0;
                for (JsonElement favorite : favorites(query.get("user"), base)) {
                    saving += favorite.getAsJsonObject().get("coupon_value").getAsDouble();
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("saving", String.valueOf(saving));
                return saved;
            case "/versions":
                JsonObject versions = data.getAsJsonObject("versions").deepCopy();
                for (String kind : versions.keySet()) {
                    JsonObject version = versions.getAsJsonObject(kind);
                    version.addProperty("download_url", base + "/" + version.get("download_url").getAsString());
                }
                return versions;
            case "/share":
                JsonObject share = new JsonObject();
                share.add("text", data.get("share_text"));
                share.addProperty("link", base + "/page/download");
                return share;
            case "/search/hot":
                return hotWords();
            case "/search/related":
                return relatedWords(query.get("keyword"));
            default:
                return null;
        }
    }

    /** The web pages the app opens: a goods detail (goods?id=) shows its title, any other its name. */
    private String page(String name, Map<String, String> query) {
        String title = name;
        if (name.equals("goods") && goodsById(query.get("id"), "") != null) {
            title = goodsById(query.get("id"), "").get("title").getAsString();
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    private static String image(String base, String name) {
        return base + "/img/" + name + ".png";
    }

    private JsonObject goodsById(String id, String base) {
        for (JsonElement element : data.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject goods = element.getAsJsonObject().deepCopy();
                goods.addProperty("image", image(base, "goods_" + id));
                return goods;
            }
        }
        return null;
    }

    /** The home modules, their pictures' addresses and goods filled in, each goods with the data's overdue (1: can be opened). */
    private JsonArray homeModules(String base) {
        JsonArray modules = data.getAsJsonArray("home_modules").deepCopy();
        for (JsonElement element : modules) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("module_info");
            if (info.has("logo")) {
                info.addProperty("logo", image(base, info.get("logo").getAsString()));
            }
            JsonArray moduleData = element.getAsJsonObject().getAsJsonArray("module_data");
            for (int i = 0; moduleData != null && i < moduleData.size(); i++) {
                JsonObject entry = moduleData.get(i).getAsJsonObject();
                JsonArray goodsList = new JsonArray();
                for (JsonElement item : entry.remove("goods").getAsJsonArray()) {
                    JsonObject goods = goodsById(item.getAsJsonObject().get("id").getAsString(), base);
                    goods.add("overdue", item.getAsJsonObject().get("overdue"));
                    goodsList.add(goods);
                }
                entry.add("goods_list", goodsList);
            }
        }
        return modules;
    }

    /** A page of the picks (all goods), with the total the coupons have saved: coupon value times sales. */
    private JsonObject homePicks(Map<String, String> query, String base) {
        long saving = 0;
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            saving += goods.getAsJsonObject().get("coupon_value").getAsLong() * goods.getAsJsonObject().get("sell_num").getAsLong();
        }
        JsonObject picks = new JsonObject();
        picks.add("list", goods(query, base));
        picks.addProperty("saving", saving);
        return picks;
    }

    /**
     * The rounds of the day: those before the current one started (0), the current one (1), the
     * rest to come (2).
     */
    private JsonArray rushRounds() {
        String now = (timeOfDay != null ? timeOfDay : LocalTime.now()).toString();
        JsonArray rounds = new JsonArray();
        String[] texts = {"已开抢", "抢购中", "即将开始"};
        List<JsonElement> times = data.getAsJsonArray("rush_rounds").asList();
        for (int i = 0; i < times.size(); i++) {
            String time = times.get(i).getAsString();
            boolean started = time.compareTo(now) <= 0;
            boolean nextStarted = i + 1 < times.size() && times.get(i + 1).getAsString().compareTo(now) <= 0;
            int status = !started ? 2 : nextStarted ? 0 : 1;
            JsonObject round = new JsonObject();
            round.addProperty("round", time);
            round.addProperty("round_show", time);
            round.addProperty("status", status);
            round.addProperty("status_text", texts[status]);
            rounds.add(round);
        }
        return rounds;
    }

    /** A round's goods: those whose id falls to the round's place among the rounds. */
    private JsonObject rushGoods(String round, String base) {
        JsonArray rounds = rushRounds();
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject r = rounds.get(i).getAsJsonObject();
            if (r.get("status").getAsInt() == 1) {
                answer.add("current_round", r.get("round"));
            }
            if (!r.get("round").getAsString().equals(round)) {
                continue;
            }
            answer.addProperty("is_started", r.get("status").getAsInt() < 2 ? 1 : 0);
            for (JsonElement element : data.getAsJsonArray("goods")) {
                if (element.getAsJsonObject().get("id").getAsInt() % rounds.size() == i) {
                    JsonObject goods = goodsById(element.getAsJsonObject().get("id").getAsString(), base);
                    goods.add("goods_id", goods.get("id"));
                    list.add(goods);
                }
            }
        }
        answer.add("list", list);
        return answer;
    }

    /** A user's favourites: goods, each marked expired (1) or not. */
    private synchronized JsonArray favorites(String user, String base) {
        if (!favorites.containsKey(user)) {
            JsonArray seeded = new JsonArray();
            for (JsonElement favorite : data.getAsJsonArray("favorites")) {
                JsonObject goods = goodsById(favorite.getAsJsonObject().get("goods_id").getAsString(), base);
                goods.add("expired", favorite.getAsJsonObject().get("expired"));
                seeded.add(goods);
            }
            favorites.put(user, seeded);
        }
        return favorites.get(user);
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

    /**
     * Goods by their ids (ids), in that order; or filtered by category (cid), by a keyword their
     * title holds and by a highest price (max_price), sorted (sort: sales or price) and paged (page
     * from 1, size).
     */
    private JsonArray goods(Map<String, String> query, String base) {
        if (query.containsKey("ids")) {
            JsonArray byIds = new JsonArray();
            for (String id : query.get("ids").split(",")) {
                JsonObject goods = goodsById(id, base);
                if (goods != null) {
                    byIds.add(goods);
                }
            }
            return byIds;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            String cid = query.get("cid");
            String keyword = query.get("keyword");
            String maxPrice = query.get("max_price");
            if ((cid == null || cid.equals(goods.get("cid").getAsString()))
                    && (keyword == null || goods.get("title").getAsString().contains(keyword))
                    && (maxPrice == null || goods.get("price").getAsDouble() <= Double.parseDouble(maxPrice))) {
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
            page.add(goodsById(found.get(i).get("id").getAsString(), base));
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
