// Stand-in for the TV-series app's own server, served by the backend stand-in under /tv/ (the
// series app's backend address is http://<host>/tv/). Same wire format as the movie calls; answers
// are computed from series.json beside this directory; favourites and history are kept per device
// token in memory. The movie calls of the movie screens that the series app opens are the movie
// server's (BackendServer). Wire format: stubs/server/README.md.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.BackendServer.device;
import static server.BackendServer.envelope;
import static server.BackendServer.form;
import static server.BackendServer.list;
import static server.BackendServer.nextQuery;
import static server.BackendServer.page;
import static server.BackendServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

final class SeriesServer {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 4;
    private static final int EPISODES_PER_GROUP = 12;
    private static final String[] FILTER_LISTS = {"types", "studios", "genres", "status", "seasons"};

    private final JsonObject catalogue;
    private final List<JsonObject> series = new ArrayList<>();
    private final JsonObject config;
    private final Map<String, Map<String, Long>> favorites = new ConcurrentHashMap<>();
    /** Per device and series: "order" (when last watched) and each episode label's last position. */
    private final Map<String, Map<String, JsonObject>> histories = new ConcurrentHashMap<>();
    private final AtomicLong clock = new AtomicLong();
    /** The movie server: it answers the movie calls of the movie screens that the series app opens. */
    private final BackendServer movieServer;

    SeriesServer(BackendServer movieServer) throws IOException {
        this.movieServer = movieServer;
        catalogue = JsonParser.parseString(Files.readString(Path.of("stubs/server/series.json"))).getAsJsonObject();
        catalogue.getAsJsonArray("series").forEach(s -> series.add(s.getAsJsonObject()));
        config = catalogue.getAsJsonObject("config").deepCopy();
        JsonObject searchFilter = new JsonObject();
        searchFilter.add("sorts", config.remove("sorts"));
        config.add("searchFilter", searchFilter);
    }

    /** /tv/api/<method>, /tv/img/{id}/poster-{n}.png, /tv/media/{episode}/{res}.wav, /tv/subtitle/{episode}/{lang}.vtt */
    void handle(HttpExchange ex) throws Exception {
        String[] seg = ex.getRequestURI().getPath().substring("/tv/".length()).split("/");
        switch (seg[0]) {
            case "api":
                api(ex, seg[1]);
                break;
            case "img":
                BackendServer.sendPng(ex, find(seg[1]), 200, 300, Integer.parseInt(seg[2].replaceAll("\\D", "")));
                break;
            case "media":
                BackendServer.send(ex, 200, "audio/wav", wav(episode(seg[1]), Integer.parseInt(seg[2].replace(".wav", ""))));
                break;
            case "subtitle":
                String vtt = "WEBVTT\n\n00:00:00.000 --> 00:00:02.000\n" + str(find(seg[1].split("-")[0]), "title")
                        + " episode " + seg[1].split("-")[1] + "\n";
                BackendServer.send(ex, 200, "text/vtt; charset=utf-8", vtt.getBytes(UTF_8));
                break;
            default:
                throw new NoSuchElementException("Unknown path " + ex.getRequestURI());
        }
    }

    private void api(HttpExchange ex, String method) throws IOException {
        Map<String, String> formData = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        JsonObject req = formData.containsKey("linkRequest") ? JsonParser.parseString(formData.get("linkRequest")).getAsJsonObject() : new JsonObject();
        // A deep link's or a push's movie opens the movie screens: a call naming a movie of the catalogue, or
        // one that only the movie server has (getMovix, detailV5, related, reportMovix...), is answered there.
        if (movieServer.hasMovie(str(req, "id")) || movieServer.hasMovie(str(req, "movieId"))) {
            movieServer.api(ex, method, req);
            return;
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/tv/";
        String device = device(ex);
        JsonObject shown = req.deepCopy();
        shown.remove("device");
        System.out.println("[series backend] " + method + " device=" + device + " " + shown);
        JsonElement data;
        switch (method) {
            case "config":
            case "register":
                data = config;
                break;
            case "home":
                data = home(device, base);
                break;
            case "search": {
                JsonObject filter = req.getAsJsonObject("filter");
                List<JsonObject> found = search(filter);
                JsonObject result = new JsonObject();
                result.add("item", group("search", "Search", filter, found, 1, "nextPage", device, base));
                result.addProperty("totalFormat", String.valueOf(found.size()));
                data = result;
                break;
            }
            case "nextPage": {
                JsonObject filter = JsonParser.parseString(nextQuery(req).get("filter")).getAsJsonObject();
                data = group("search", "Search", filter, search(filter), page(req), "nextPage", device, base);
                break;
            }
            case "detailTvSeries":
                data = series(find(str(req, "id")), device, base, true);
                break;
            case "play":
                data = play(episode(str(req, "id")), base);
                break;
            case "addFavorite": {
                Map<String, Long> favs = favorites.computeIfAbsent(device, k -> new ConcurrentHashMap<>());
                String id = str(find(str(req, "id")), "id");
                if (req.get("favorite").getAsBoolean()) {
                    favs.put(id, clock.incrementAndGet());
                } else {
                    favs.remove(id);
                }
                data = GSON.toJsonTree(true);
                break;
            }
            case "addHistory": {
                String id = str(find(str(req, "movieId")), "id");
                JsonObject seen = histories.computeIfAbsent(device, k -> new ConcurrentHashMap<>()).computeIfAbsent(id, k -> new JsonObject());
                seen.addProperty("order", clock.incrementAndGet());
                seen.addProperty(str(episode(str(req, "id")), "label"), req.get("lastPosition").getAsLong());
                data = GSON.toJsonTree(true);
                break;
            }
            case "getFavorite":
            case "nextFavorite":
                data = group("favorite", "My favorite series", null, byOrder(favorites.get(device), e -> e), method.startsWith("get") ? 1 : page(req), "nextFavorite", device, base);
                break;
            case "getHistory":
            case "nextHistory":
                data = group("recent", "Continue watching", null, byOrder(histories.get(device), e -> e.get("order").getAsLong()), method.startsWith("get") ? 1 : page(req), "nextHistory", device, base);
                break;
            default:
                movieServer.api(ex, method, req);
                return;
        }
        BackendServer.sendJson(ex, 200, envelope(200, "OK", data));
    }

    /** The series home: its groups (favourites and history are the device's own) and the filter's options. */
    private JsonObject home(String device, String base) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("home")) {
            JsonObject spec = e.getAsJsonObject();
            String key = str(spec, "key");
            if (key.equals("favorite")) {
                groups.add(group(key, str(spec, "label"), null, byOrder(favorites.get(device), o -> o), 1, "nextFavorite", device, base));
            } else if (key.equals("recent")) {
                groups.add(group(key, str(spec, "label"), null, byOrder(histories.get(device), o -> o.get("order").getAsLong()), 1, "nextHistory", device, base));
            } else {
                groups.add(group(key, str(spec, "label"), spec.getAsJsonObject("filter"), search(spec.getAsJsonObject("filter")), 1, "nextPage", device, base));
            }
        }
        JsonObject home = new JsonObject();
        home.add("data", groups);
        for (String name : FILTER_LISTS) {
            TreeSet<String> options = new TreeSet<>();
            series.forEach(s -> options.addAll(values(s, name)));
            home.add(name, GSON.toJsonTree(options));
        }
        return home;
    }

    /** A TvSeriesGroupDetail holding one page and the link to the next page ("" on the last). */
    private JsonObject group(String key, String label, JsonObject filter, List<JsonObject> all, int page,
                             String nextMethod, String device, String base) {
        return BackendServer.group(key, label, filter, all, page, PAGE_SIZE, nextMethod, base, s -> series(s, device, base, false));
    }

    /** A TvSeriesDetail; with its episode groups and the device's last positions when full. */
    private JsonObject series(JsonObject s, String device, String base, boolean full) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "year", "rating", "content", "type", "studios", "genres", "status", "seasons", "keywords"}) {
            o.add(k, s.get(k));
        }
        String id = str(s, "id");
        o.addProperty("posterImages", base + "img/" + id + "/poster-0.png");
        o.addProperty("featuredImages", base + "img/" + id + "/poster-1.png");
        o.addProperty("linkShare", base + "series/" + id);
        o.addProperty("favorite", favorites.getOrDefault(device, Map.of()).containsKey(id));
        if (full) {
            int episodes = s.get("episodes").getAsInt();
            JsonArray groups = new JsonArray();
            for (int first = 1; first <= episodes; first += EPISODES_PER_GROUP) {
                int last = Math.min(episodes, first + EPISODES_PER_GROUP - 1);
                JsonArray list = new JsonArray();
                for (int n = first; n <= last; n++) {
                    JsonObject episode = new JsonObject();
                    episode.addProperty("id", id + "-" + n);
                    episode.addProperty("label", String.valueOf(n));
                    list.add(episode);
                }
                JsonObject group = new JsonObject();
                group.addProperty("label", first + "-" + last);
                group.add("episodes", list);
                groups.add(group);
            }
            o.add("episodeGroups", groups);
            JsonObject videos = new JsonObject();
            videos.addProperty("countVideo", episodes);
            o.add("videos", videos);
            JsonObject positions = histories.getOrDefault(device, Map.of()).getOrDefault(id, new JsonObject()).deepCopy();
            positions.remove("order");
            o.add("lastPositions", positions);
        }
        return o;
    }

    /** TvSeriesPlayer of an episode: two file players and one subtitle. */
    private JsonObject play(JsonObject episode, String base) {
        String id = str(episode, "id");
        JsonArray players = new JsonArray();
        for (String res : new String[]{"480", "720"}) {
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("type", "Normal");
            p.addProperty("url", base + "media/" + id + "/" + res + ".wav");
            p.addProperty("mediaFormat", "wav");
            p.addProperty("resolution", res);
            p.addProperty("labelResolution", res + "p");
            players.add(p);
        }
        JsonObject subtitle = new JsonObject();
        subtitle.addProperty("label", "English");
        subtitle.addProperty("file", base + "subtitle/" + id + "/English.vtt");
        JsonArray subtitles = new JsonArray();
        subtitles.add(subtitle);
        JsonObject player = new JsonObject();
        player.add("players", players);
        player.add("subtitles", subtitles);
        return player;
    }

    /** 2 s of 8-bit mono tone at 22 Hz per line of resolution; pitch per episode. */
    private static byte[] wav(JsonObject episode, int resolution) {
        return BackendServer.tone(resolution * 22, resolution * 22 * 2, 200 + Math.floorMod(str(episode, "id").hashCode(), 200));
    }

    /**
     * A series matches when, for each list of the filter, one of its values is listed, and the keyword
     * (if any) is part of its title or one of its keywords; sorted by orderByValue ("<field> asc|desc").
     */
    private List<JsonObject> search(JsonObject filter) {
        String keyword = str(filter, "keyword").toLowerCase(Locale.ROOT);
        String order = str(filter, "orderByValue").isEmpty() ? "views desc" : str(filter, "orderByValue");
        String[] sort = order.split(" ");
        Comparator<JsonObject> by = sort[0].equals("title")
                ? Comparator.comparing(s -> str(s, "title"), String.CASE_INSENSITIVE_ORDER)
                : Comparator.comparingDouble(s -> s.get(sort[0]).getAsDouble());
        return series.stream()
                .filter(s -> keyword.isEmpty() || str(s, "title").toLowerCase(Locale.ROOT).contains(keyword)
                        || list(s, "keywords").stream().anyMatch(k -> k.equalsIgnoreCase(keyword)))
                .filter(s -> java.util.Arrays.stream(FILTER_LISTS).allMatch(name -> list(filter, name).isEmpty()
                        || values(s, name).stream().anyMatch(list(filter, name)::contains)))
                .sorted(sort[1].equals("desc") ? by.reversed() : by)
                .collect(Collectors.toList());
    }

    /** A series' values for a filter list: its type, studios, genres, status or seasons. */
    private static List<String> values(JsonObject s, String filterList) {
        return list(s, filterList.equals("types") ? "type" : filterList);
    }

    /** The series of a device's favourites or history, the latest first. */
    private <V> List<JsonObject> byOrder(Map<String, V> entries, java.util.function.ToLongFunction<V> order) {
        return (entries == null ? Map.<String, V>of() : entries).entrySet().stream()
                .sorted(Comparator.comparingLong((Map.Entry<String, V> e) -> order.applyAsLong(e.getValue())).reversed())
                .map(e -> find(e.getKey())).collect(Collectors.toList());
    }

    private JsonObject find(String id) {
        return series.stream().filter(s -> str(s, "id").equals(id)).findFirst()
                .orElseThrow(() -> new NoSuchElementException("No series " + id));
    }

    /** An episode "{series id}-{n}" of a series that has it. */
    private JsonObject episode(String id) {
        int dash = id.lastIndexOf('-');
        JsonObject s = find(dash < 0 ? id : id.substring(0, dash));
        int n = dash < 0 ? 0 : Integer.parseInt(id.substring(dash + 1));
        if (n < 1 || n > s.get("episodes").getAsInt()) {
            throw new NoSuchElementException("No episode " + id);
        }
        JsonObject episode = new JsonObject();
        episode.addProperty("id", id);
        episode.addProperty("label", String.valueOf(n));
        return episode;
    }
}
