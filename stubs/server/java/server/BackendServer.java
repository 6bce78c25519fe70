// Stand-in for the app's backend server (the MoviesService API), plus the movie-database and
// "cinemax" look-ups, placeholder images and media. Answers are computed from catalogue.json
// beside this directory; favourites, history, reports and purchases are kept per device token in
// memory. Wire format: stubs/server/README.md.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 6;
    private static final String[] MOVIX_FIELDS = {"id", "title", "year", "quality", "country", "runtime",
            "rating", "votes", "views", "genres", "content", "imdb"};

    private final JsonObject catalogue;
    private final List<JsonObject> movies = new ArrayList<>();
    private final JsonObject config;
    private final Map<String, Map<String, Long>> favorites = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> histories = new ConcurrentHashMap<>();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> records = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong clock = new AtomicLong();
    private HttpServer http;
    /** Media bytes served per second, for a test that needs a download still running; 0 sends them at once. */
    public volatile int mediaBytesPerSecond;
    /** The Range header of each media request ("" when none), oldest first. */
    public final List<String> mediaRanges = Collections.synchronizedList(new ArrayList<>());

    private interface Handler {
        void handle(HttpExchange ex) throws Exception;
    }

    private BackendServer(JsonObject catalogue) {
        this.catalogue = catalogue;
        catalogue.getAsJsonArray("movies").forEach(m -> movies.add(m.getAsJsonObject()));
        config = buildConfig();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free port) and prints the address. */
    public static BackendServer start(int port) throws IOException {
        JsonObject catalogue = JsonParser.parseString(Files.readString(Path.of("stubs/server/catalogue.json"))).getAsJsonObject();
        BackendServer server = new BackendServer(catalogue);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.route("/api/", server::api);
        server.route("/files/", server::file);
        server.route("/img/", server::image);
        server.route("/t/p/", server::image);
        server.route("/vi/", server::trailerImage);
        server.route("/media/", server::media);
        server.route("/subtitle/", server::subtitle);
        server.route("/web/", server::webPlayer);
        server.route("/3/movie/", server::tmdbMovie);
        server.route("/cinemax/", server::cinemax);
        // The TV-series app's own server (SeriesServer, series.json)
        server.route("/tv/", new SeriesServer(server)::handle);
        server.route("/tv/cinemax/", server::cinemax);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** The config every client is sent; a test may change it. */
    public JsonObject config() {
        return config;
    }

    /** The purchases and reports recorded so far, each with its kind, device and request. */
    public List<JsonObject> records() {
        return records;
    }

    /** Whether a device registered its push token. */
    public boolean isRegistered(String device) {
        return devices.contains(device);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void route(String path, Handler handler) {
        http.createContext(path, ex -> {
            try {
                handler.handle(ex);
            } catch (NoSuchElementException e) {
                sendJson(ex, 404, envelope(404, e.getMessage(), null));
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(ex, 500, envelope(500, String.valueOf(e), null));
            }
        });
    }

    // ---- MoviesService: POST /api/<method>, form field linkRequest = request JSON ----

    private void api(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        api(ex, method, form.containsKey("linkRequest") ? JsonParser.parseString(form.get("linkRequest")).getAsJsonObject() : new JsonObject());
    }

    /** Answers one call; the series server hands it the movie calls of the series app's movie screens. */
    void api(HttpExchange ex, String method, JsonObject req) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        String device = device(ex);
        JsonObject shown = req.deepCopy();
        shown.remove("device");
        System.out.println("[backend] " + method + " device=" + device + " " + shown);
        JsonElement data;
        String message = "OK";
        switch (method) {
            case "config":
                // "~/" in the config's addresses stands for this server
                data = JsonParser.parseString(GSON.toJson(config).replace("\"~/", "\"" + base));
                break;
            case "register":
                devices.add(device);
                message = "Registered " + devices.size() + " device(s)";
                data = config;
                break;
            case "home":
                data = home(str(req, "key"), device, base);
                break;
            case "detailV5":
                data = movix(find(str(req, "id")), device, base);
                break;
            case "detail": {
                JsonObject m = find(str(req, "id"));
                JsonObject detail = new JsonObject();
                detail.add("movix", movix(m, device, base));
                detail.add("imdb", m.get("imdb"));
                detail.add("trailers", trailers(m, base));
                data = detail;
                break;
            }
            case "related": {
                JsonObject m = find(str(req, "id"));
                JsonObject filter = filter(list(m, "genres"), "Top rated");
                List<JsonObject> related = search(filter).stream().filter(o -> o != m).collect(Collectors.toList());
                JsonArray groups = new JsonArray();
                groups.add(group("related", "Related to " + str(m, "title"), filter, related, 1, null, device, base));
                data = groups;
                break;
            }
            case "trailer":
                data = trailers(find(str(req, "id")), base);
                break;
            case "play":
                data = play(find(str(req, "id")), device, base);
                break;
            case "download":
                data = download(find(str(req, "id")), str(req, "resolution"), device, base);
                break;
            case "addFavorite":
                setFavorite(device, find(str(req, "id")), req.get("favorite").getAsBoolean());
                data = GSON.toJsonTree(true);
                break;
            case "addHistory": {
                String id = str(find(str(req, "movieId")), "id");
                JsonObject entry = new JsonObject();
                entry.addProperty("position", req.get("lastPosition").getAsLong() + "/" + req.get("total").getAsLong());
                entry.addProperty("order", clock.incrementAndGet());
                histories.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).put(id, entry);
                data = GSON.toJsonTree(true);
                break;
            }
            case "getFavorite":
                data = group("favorite", "My favorites", null, favoriteMovies(device), 1, "nextFavorite", device, base);
                break;
            case "nextFavorite":
                data = group("favorite", "My favorites", null, favoriteMovies(device), page(req), "nextFavorite", device, base);
                break;
            case "getHistory":
                data = group("recent", "Continue watching", null, historyMovies(device), 1, "nextHistory", device, base);
                break;
            case "nextHistory":
                data = group("recent", "Continue watching", null, historyMovies(device), page(req), "nextHistory", device, base);
                break;
            case "search": {
                JsonObject filter = req.getAsJsonObject("filter");
                List<JsonObject> found = search(filter);
                JsonObject result = new JsonObject();
                result.add("item", group("search", searchLabel(filter), filter, found, 1, "nextPage", device, base));
                result.addProperty("totalFormat", NumberFormat.getIntegerInstance(Locale.US).format(found.size()));
                data = result;
                break;
            }
            case "nextPage": {
                JsonObject filter = JsonParser.parseString(nextQuery(req).get("filter")).getAsJsonObject();
                data = group("search", searchLabel(filter), filter, search(filter), page(req), "nextPage", device, base);
                break;
            }
            case "getMovix": {
                JsonArray list = new JsonArray();
                for (String id : list(req, "ids")) {
                    list.add(movix(find(id), device, base));
                }
                data = list;
                break;
            }
            case "favorite": {
                JsonObject sent = req.getAsJsonObject("movix");
                JsonObject m = find(str(sent, "id"));
                setFavorite(device, m, sent.get("favorite").getAsBoolean());
                JsonArray list = new JsonArray();
                list.add(movix(m, device, base));
                data = list;
                break;
            }
            case "purchased":
            case "reportMovix": {
                JsonObject record = new JsonObject();
                record.addProperty("kind", method);
                record.addProperty("device", device);
                record.add("request", req.get(method.equals("purchased") ? "product" : "report"));
                records.add(record);
                long count = records.stream().filter(r -> str(r, "kind").equals(method)).count();
                // A purchase is recorded but never granted: billing answers unpaid.
                message = method.equals("purchased") ? "Purchase " + count + " recorded, not paid" : "Report " + count + " recorded";
                data = null;
                break;
            }
            default:
                throw new NoSuchElementException("Unknown method " + method);
        }
        sendJson(ex, 200, envelope(200, message, data));
    }

    /** The dynamic-URL file download: GET /files/movix.json[?ids=a,b] answers like getMovix. */
    private void file(HttpExchange ex) throws IOException {
        String ids = form(ex.getRequestURI().getRawQuery()).get("ids");
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        JsonArray list = new JsonArray();
        for (JsonObject m : movies) {
            if (ids == null || Arrays.asList(ids.split(",")).contains(str(m, "id"))) {
                list.add(movix(m, device(ex), base));
            }
        }
        sendJson(ex, 200, envelope(200, "OK", list));
    }

    // ---- answers ----

    private JsonObject buildConfig() {
        JsonObject c = catalogue.getAsJsonObject("config").deepCopy();
        JsonObject searchFilter = new JsonObject();
        TreeSet<String> genres = new TreeSet<>();
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        TreeSet<String> countries = new TreeSet<>();
        for (JsonObject m : movies) {
            genres.addAll(list(m, "genres"));
            years.add(str(m, "year"));
            countries.add(str(m, "country"));
        }
        c.add("genres", GSON.toJsonTree(genres));
        searchFilter.add("genres", GSON.toJsonTree(genres));
        searchFilter.add("years", GSON.toJsonTree(years));
        searchFilter.add("countries", GSON.toJsonTree(countries));
        searchFilter.add("sorts", c.remove("sorts"));
        c.add("searchFilter", searchFilter);
        return c;
    }

    private JsonArray home(String key, String device, String base) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonObject("home").getAsJsonArray(key)) {
            JsonObject spec = e.getAsJsonObject();
            String k = str(spec, "key");
            String label = str(spec, "label");
            if (k.equals("favorite")) {
                groups.add(group(k, label, null, favoriteMovies(device), 1, "nextFavorite", device, base));
            } else if (k.equals("recent")) {
                groups.add(group(k, label, null, historyMovies(device), 1, "nextHistory", device, base));
            } else {
                JsonObject filter = spec.getAsJsonObject("filter");
                groups.add(group(k, label, filter, search(filter), 1, "nextPage", device, base));
            }
        }
        return groups;
    }

    /** A MovieGroupDetail holding one page of the list and the link to the next page ("" on the last). */
    private JsonObject group(String key, String label, JsonObject filter, List<JsonObject> all, int page,
                             String nextMethod, String device, String base) {
        return group(key, label, filter, all, page, PAGE_SIZE, nextMethod, base, m -> movix(m, device, base));
    }

    /** A group of either app: one page of the list, each item as given, and the link to the next page. */
    static JsonObject group(String key, String label, JsonObject filter, List<JsonObject> all, int page, int pageSize,
                            String nextMethod, String base, Function<JsonObject, JsonObject> item) {
        JsonObject g = new JsonObject();
        g.addProperty("key", key);
        g.addProperty("label", label);
        g.add("filter", filter);
        JsonArray data = new JsonArray();
        all.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(o -> data.add(item.apply(o)));
        g.add("data", data);
        boolean more = nextMethod != null && page * pageSize < all.size();
        g.addProperty("next", more ? base + "api/" + nextMethod + "?page=" + (page + 1)
                + (filter == null ? "" : "&filter=" + URLEncoder.encode(GSON.toJson(filter), UTF_8)) : "");
        return g;
    }

    private JsonObject movix(JsonObject m, String device, String base) {
        JsonObject o = new JsonObject();
        for (String k : MOVIX_FIELDS) {
            o.add(k, m.get(k));
        }
        String id = str(m, "id");
        o.addProperty("posterImages", base + "img/" + id + "-poster-0.png");
        o.addProperty("featuredImages", base + "img/" + id + "-backdrop-0.png");
        o.addProperty("linkShare", base + "movix/" + id);
        o.addProperty("favorite", favorites.getOrDefault(device, Map.of()).containsKey(id));
        JsonObject history = new JsonObject();
        JsonObject metadata = new JsonObject();
        JsonObject seen = histories.getOrDefault(device, Map.of()).get(id);
        if (seen != null) {
            history.add("position", seen.get("position"));
            metadata.add(id, seen.get("position"));
        }
        history.add("metadata", metadata);
        o.add("history", history);
        return o;
    }

    private JsonArray trailers(JsonObject m, String base) {
        JsonArray list = new JsonArray();
        JsonArray keys = m.getAsJsonArray("trailers");
        for (int i = 0; i < keys.size(); i++) {
            JsonObject t = new JsonObject();
            t.add("id", keys.get(i));
            t.addProperty("image", base + "vi/" + keys.get(i).getAsString() + "/0.png");
            list.add(t);
        }
        return list;
    }

    /** Play: file players of each kind, web players, downloads and subtitles; or only a cinemax id. */
    private JsonObject play(JsonObject m, String device, String base) {
        String id = str(m, "id");
        JsonObject content = new JsonObject();
        JsonArray players = new JsonArray();
        JsonArray webPlayers = new JsonArray();
        if (m.get("cinemax").getAsBoolean()) {
            content.addProperty("cinemaxId", id);
            content.addProperty("driveApiKey", "drive-" + id);
        } else {
            for (Map.Entry<String, JsonElement> kind : m.getAsJsonObject("players").entrySet()) {
                for (JsonElement res : kind.getValue().getAsJsonArray()) {
                    players.add(filePlayer(m, kind.getKey(), res.getAsString(), base));
                }
            }
            JsonArray labels = m.getAsJsonArray("web");
            for (int i = 0; i < labels.size(); i++) {
                JsonObject web = new JsonObject();
                web.add("label", labels.get(i));
                web.addProperty("url", base + "web/" + id + "/" + i + "?ref=catalogue");
                webPlayers.add(web);
            }
        }
        JsonArray downloads = new JsonArray();
        for (String res : list(m, "downloads")) {
            JsonObject d = filePlayer(m, "Normal", res, base);
            // No key yet: the app asks the download call for it before queueing.
            d.addProperty("a", "");
            d.add("movix", movix(m, device, base));
            downloads.add(d);
        }
        content.addProperty("movixId", id);
        content.add("players", players);
        content.add("webPlayers", webPlayers);
        content.add("downloads", downloads);
        content.add("subtitles", subtitles(m, base));
        content.addProperty("msgTitle", str(m, "title"));
        content.addProperty("msgContent", "No player is available for this movie right now.");
        JsonObject play = new JsonObject();
        play.add("movixUrlConfig", config.get("movixUrlConfig"));
        play.add("content", content);
        return play;
    }

    private JsonObject download(JsonObject m, String resolution, String device, String base) {
        if (!list(m, "downloads").contains(resolution)) {
            throw new NoSuchElementException("No " + resolution + " download for " + str(m, "id"));
        }
        JsonObject d = filePlayer(m, "DropEncrypt", resolution, base);
        d.add("movix", movix(m, device, base));
        return d;
    }

    private JsonObject filePlayer(JsonObject m, String type, String res, String base) {
        String id = str(m, "id");
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("type", type);
        p.addProperty("url", base + "media/" + id + "/" + res + ".wav");
        p.addProperty("mediaFormat", "wav");
        p.addProperty("resolution", res);
        p.addProperty("labelResolution", res + "p");
        p.addProperty("labelSize", res + "p (" + wavLength(Integer.parseInt(res)) / 1024 + " KB)");
        p.addProperty("downloadable", true);
        if (type.equals("DropEncrypt")) {
            p.addProperty("a", "key-" + id + "-" + res);
            p.addProperty("repo", id);
        }
        return p;
    }

    private JsonArray subtitles(JsonObject m, String base) {
        JsonArray list = new JsonArray();
        for (String lang : list(m, "subtitles")) {
            JsonObject s = new JsonObject();
            s.addProperty("label", lang);
            s.addProperty("file", base + "subtitle/" + str(m, "id") + "/" + lang + ".vtt");
            list.add(s);
        }
        return list;
    }

    // ---- search, favourites, history ----

    private List<JsonObject> search(JsonObject filter) {
        String title = str(filter, "title").toLowerCase(Locale.ROOT);
        List<String> genres = list(filter, "genres");
        List<String> years = list(filter, "years");
        List<String> countries = list(filter, "countries");
        Collection<JsonElement> sorts = config.getAsJsonObject("searchFilter").getAsJsonObject("sorts").asMap().values();
        String order = str(filter, "orderByValue");
        String[] sort = (sorts.contains(new JsonPrimitive(order)) ? order : sorts.iterator().next().getAsString()).split(" ");
        Comparator<JsonObject> by = sort[0].equals("title")
                ? Comparator.comparing(m -> str(m, "title"), String.CASE_INSENSITIVE_ORDER)
                : Comparator.comparingDouble(m -> m.get(sort[0]).getAsDouble());
        return movies.stream()
                .filter(m -> str(m, "title").toLowerCase(Locale.ROOT).contains(title))
                .filter(m -> genres.isEmpty() || list(m, "genres").stream().anyMatch(genres::contains))
                .filter(m -> years.isEmpty() || years.contains(str(m, "year")))
                .filter(m -> countries.isEmpty() || countries.contains(str(m, "country")))
                .sorted(sort[1].equals("desc") ? by.reversed() : by)
                .collect(Collectors.toList());
    }

    private static String searchLabel(JsonObject filter) {
        return str(filter, "title").isEmpty() ? "Search" : "Search: " + str(filter, "title");
    }

    private JsonObject filter(List<String> genres, String sortLabel) {
        JsonObject f = new JsonObject();
        f.add("genres", GSON.toJsonTree(genres));
        f.addProperty("orderByKey", sortLabel);
        f.add("orderByValue", config.getAsJsonObject("searchFilter").getAsJsonObject("sorts").get(sortLabel));
        return f;
    }

    private void setFavorite(String device, JsonObject m, boolean favorite) {
        Map<String, Long> favs = favorites.computeIfAbsent(device, k -> new ConcurrentHashMap<>());
        if (favorite) {
            favs.put(str(m, "id"), clock.incrementAndGet());
        } else {
            favs.remove(str(m, "id"));
        }
    }

    /** Favourites of a device, newest first. */
    private List<JsonObject> favoriteMovies(String device) {
        Map<String, Long> favs = favorites.getOrDefault(device, Map.of());
        return favs.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> find(e.getKey())).collect(Collectors.toList());
    }

    /** Watched movies of a device, last watched first. */
    private List<JsonObject> historyMovies(String device) {
        Map<String, JsonObject> seen = histories.getOrDefault(device, Map.of());
        return seen.entrySet().stream()
                .sorted(Comparator.comparingLong((Map.Entry<String, JsonObject> e) -> e.getValue().get("order").getAsLong()).reversed())
                .map(e -> find(e.getKey())).collect(Collectors.toList());
    }

    // ---- the look-ups: movie database (images, videos) and cinemax (players) ----

    /** GET /3/movie/{imdb id}?append_to_response=images,videos */
    private void tmdbMovie(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/3/movie/".length());
        // No API key is checked. The movie database answers 401 to a request without one.
        JsonObject m = movies.stream().filter(o -> str(o, "imdb").equals(key) || str(o, "id").equals(key)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No movie " + key));
        String append = form(ex.getRequestURI().getRawQuery()).getOrDefault("append_to_response", "");
        String id = str(m, "id");
        JsonObject movie = new JsonObject();
        movie.addProperty("id", Integer.parseInt(id));
        movie.add("imdb_id", m.get("imdb"));
        movie.add("title", m.get("title"));
        movie.addProperty("overview", str(m, "content").replaceAll("<[^>]+>", ""));
        // The movie database gives the full release date, but here it is always the first of
        // January of the catalogue's year.
        movie.addProperty("release_date", str(m, "year") + "-01-01");
        if (append.contains("images")) {
            JsonObject images = new JsonObject();
            images.add("backdrops", tmdbImages(id, "backdrop", 3));
            images.add("posters", tmdbImages(id, "poster", 2));
            movie.add("images", images);
        }
        if (append.contains("videos")) {
            JsonArray results = new JsonArray();
            for (JsonElement k : m.getAsJsonArray("trailers")) {
                JsonObject v = new JsonObject();
                v.addProperty("id", "v" + k.getAsString());
                v.add("key", k);
                v.addProperty("name", str(m, "title") + " trailer");
                v.addProperty("site", "YouTube");
                v.addProperty("type", "Trailer");
                results.add(v);
            }
            JsonObject videos = new JsonObject();
            videos.add("results", results);
            movie.add("videos", videos);
        }
        sendJson(ex, 200, movie);
    }

    private static JsonArray tmdbImages(String id, String kind, int count) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("file_path", "/" + id + "-" + kind + "-" + i + ".png");
            image.addProperty("width", kind.equals("poster") ? 200 : 320);
            image.addProperty("height", kind.equals("poster") ? 300 : 180);
            list.add(image);
        }
        return list;
    }

    /** GET /cinemax/{cinemaxId}?key={driveApiKey} (or under /tv/ for the series app): the look-up's players and subtitles. */
    private void cinemax(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject m = find(path.substring(path.lastIndexOf('/') + 1));
        if (!("drive-" + str(m, "id")).equals(form(ex.getRequestURI().getRawQuery()).get("key"))) {
            sendJson(ex, 403, envelope(403, "Wrong key", null));
            return;
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        JsonArray players = new JsonArray();
        for (Map.Entry<String, JsonElement> kind : m.getAsJsonObject("players").entrySet()) {
            for (JsonElement res : kind.getValue().getAsJsonArray()) {
                JsonObject p = new JsonObject();
                p.addProperty("label", res.getAsString() + "p");
                p.add("resolution", res);
                p.addProperty("file", base + "media/" + str(m, "id") + "/" + res.getAsString() + ".wav");
                players.add(p);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("players", players);
        detail.add("subtitles", subtitles(m, base));
        sendJson(ex, 200, detail);
    }

    // ---- placeholder bytes: images, media, subtitles, web player page ----

    /** /img/{id}-{poster|backdrop}-{n}.png and /t/p/{size}/{id}-{kind}-{n}.png: one colour per movie. */
    private void image(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        String[] name = seg[seg.length - 1].replace(".png", "").split("-");
        boolean poster = name[1].equals("poster");
        // Any size segment under /t/p/ gives the same fixed 200×300 or 320×180 PNG. The movie
        // database serves JPEGs scaled to the requested size.
        sendPng(ex, find(name[0]), poster ? 200 : 320, poster ? 300 : 180, Integer.parseInt(name[2]));
    }

    /** /vi/{trailer key}/{n}.png: a trailer's thumbnail, in its movie's colour. */
    private void trailerImage(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        JsonObject m = movies.stream().filter(o -> list(o, "trailers").contains(seg[2])).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No trailer " + seg[2]));
        // YouTube serves these thumbnails as JPEGs, with 0.jpg at 480×360. Here every n gives a
        // 160×90 PNG, lighter by n fifths (n = 5 is white).
        sendPng(ex, m, 160, 90, Integer.parseInt(seg[3].replace(".png", "")));
    }

    /** A solid PNG of the movie's colour, lighter by a fifth of the way to white per shade. */
    static void sendPng(HttpExchange ex, JsonObject m, int width, int height, int shade) throws IOException {
        int rgb = Integer.parseInt(str(m, "color").substring(1), 16);
        int[] c = {rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255};
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            for (int k = 0; k < 3; k++) {
                row[1 + x * 3 + k] = (byte) (c[k] + (255 - c[k]) * shade / 5);
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        pngChunk(png, "IDAT", pixels.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(UTF_8));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** /media/{id}/{resolution}.wav: a 4 s tone, pitch per movie, sample rate per resolution; honours Range. */
    private void media(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        byte[] body = wav(find(seg[2]), Integer.parseInt(seg[3].replace(".wav", "")));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        mediaRanges.add(range == null ? "" : range);
        if (range == null) {
            sendMedia(ex, 200, body);
            return;
        }
        // Only a single range of the form "bytes=a-b" or "bytes=a-" is understood. A suffix range
        // such as "bytes=-500" throws NumberFormatException and ends as a 500, and a start past
        // the end throws too. A server keeping to the HTTP range rules would answer the suffix and
        // send 416 for the unsatisfiable start.
        String[] r = range.substring("bytes=".length()).split("-", -1);
        int from = Integer.parseInt(r[0]);
        int to = r[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(r[1]), body.length - 1);
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        sendMedia(ex, 206, Arrays.copyOfRange(body, from, to + 1));
    }

    /** Sends media a tenth of a second's worth at a time while throttled; a client hanging up ends it. */
    private void sendMedia(HttpExchange ex, int code, byte[] body) throws IOException {
        if (mediaBytesPerSecond <= 0 || ex.getRequestMethod().equals("HEAD")) {
            send(ex, code, "audio/wav", body);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0, n; i < body.length; i += n) {
                int rate = mediaBytesPerSecond;
                n = rate <= 0 ? body.length - i : Math.min(rate / 10, body.length - i);
                out.write(body, i, n);
                out.flush();
                Thread.sleep(rate <= 0 ? 0 : 100);
            }
        } catch (IOException | InterruptedException e) {
            // A paused or cancelled download hangs up.
        }
        ex.close();
    }

    /** 4 s of 8-bit mono samples at 22 Hz per line of resolution, plus the 44-byte header. */
    private static int wavLength(int resolution) {
        return 44 + resolution * 22 * 4;
    }

    private byte[] wav(JsonObject m, int resolution) {
        return tone(resolution * 22, wavLength(resolution) - 44, 220 + 30 * movies.indexOf(m));
    }

    /** An 8-bit mono WAV of a sine tone. */
    static byte[] tone(int rate, int samples, double pitch) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + samples).put("WAVEfmt ".getBytes(UTF_8)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(UTF_8)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            b.put((byte) (128 + 40 * Math.sin(2 * Math.PI * pitch * i / rate)));
        }
        return b.array();
    }

    /** /subtitle/{id}/{language}.vtt */
    private void subtitle(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        JsonObject m = find(seg[2]);
        String lang = seg[3].replace(".vtt", "");
        String vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:02.000\n" + str(m, "title") + " [" + lang + "]\n\n"
                + "00:00:02.000 --> 00:00:04.000\n" + str(m, "country") + ", " + str(m, "year") + "\n";
        send(ex, 200, "text/vtt; charset=utf-8", vtt.getBytes(UTF_8));
    }

    /** /web/{id}/{n}: the page a web player opens, playing the movie's first file. */
    private void webPlayer(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().split("/");
        JsonObject m = find(seg[2]);
        String label = m.getAsJsonArray("web").get(Integer.parseInt(seg[3])).getAsString();
        String res = list(m, "downloads").get(0);
        String html = "<html><body style=\"background:#000;color:#fff\"><h3>" + str(m, "title") + " - " + label + "</h3>"
                + "<audio controls autoplay src=\"/media/" + str(m, "id") + "/" + res + ".wav\"></audio></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    // ---- helpers ----

    /** Whether the catalogue holds a movie of this id. */
    boolean hasMovie(String id) {
        return movies.stream().anyMatch(m -> str(m, "id").equals(id));
    }

    private JsonObject find(String id) {
        return movies.stream().filter(m -> str(m, "id").equals(id)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No movie " + id));
    }

    /** The device a request comes from: its "token" header (the push token), or else its address. */
    static String device(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        return token != null && !token.isEmpty() ? token : ex.getRemoteAddress().getAddress().getHostAddress();
    }

    static int page(JsonObject req) {
        return Integer.parseInt(nextQuery(req).get("page"));
    }

    static Map<String, String> nextQuery(JsonObject req) {
        return form(URI.create(str(req, "next")).getRawQuery());
    }

    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON array of strings, or a comma-separated string, as a list. */
    static List<String> list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(v -> out.add(v.getAsString()));
        } else if (e != null && !e.isJsonNull()) {
            Arrays.stream(e.getAsString().split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(out::add);
        }
        return out;
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return out;
    }

    static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
