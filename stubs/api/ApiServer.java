// Stand-in for the app's API server, which can't be had here: a small HTTP server on loopback that
// answers the app's requests (method, page, id, f0 = query, f1 = type) from a catalogue it holds.
// Start it with: java -cp target/classes api.ApiServer http://localhost:8765/api/
package api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {
    static final int PAGE = 5;
    // id, title, artist, artist id, album id, poster id, story id, collection, unlocked
    static final String[][] SONGS = {
        {"1", "Night Walk", "Ravi", "r1", "a1", "p1", "s1", "c1", "true"},
        {"2", "The Old House", "Meera", "r2", "a1", "p1", "s2", "c1", "false"},
        {"3", "Whispers", "Ravi", "r1", "a2", "p2", "s1", "c2", "false"},
        {"4", "Haunted Well", "Arjun", "r3", "a2", "p2", "s2", "c2", "true"},
        {"5", "Last Train", "Meera", "r2", "a3", "p1", "s3", "c1", "false"},
        {"6", "Red Lantern", "Arjun", "r3", "a3", "p2", "s3", "c2", "false"},
        {"7", "Midnight Call", "Ravi", "r1", "a1", "p1", "s2", "c2", "false"}};
    static final String[][] ARTISTS = {{"r1", "Ravi"}, {"r2", "Meera"}, {"r3", "Arjun"}};
    static final String[][] ALBUMS = {{"a1", "Dark Tales"}, {"a2", "Village Ghosts"}, {"a3", "City Nights"}};
    static final String[][] POSTERS = {{"p1", "Full Moon"}, {"p2", "Dark Forest"}};
    static final String[][] STORIES = {{"s1", "The Well"}, {"s2", "The Lantern"}, {"s3", "The Train"}};
    static final String[][] COLLECTIONS = {{"c1", "Night Shift"}, {"c2", "Old Legends"}};
    static final List<String> TYPES = List.of("Artists", "Albums", "Posters", "Stories", "Audio");

    /** The ids of the songs played, in order. */
    public static final List<String> plays = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static URI base;

    public static synchronized void start(String apiUrl) throws IOException {
        if (server != null) return;
        base = URI.create(apiUrl);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
        server.createContext(base.getPath(), exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String reply = answer(params);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(reply.startsWith("{\"error\"") ? 400 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    static String answer(Map<String, String> params) {
        String id = params.getOrDefault("id", "");
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        switch (params.getOrDefault("method", "")) {
            case "single_song":
                plays.add(id);
                return "{\"id\":\"" + id + "\",\"plays\":" + Collections.frequency(plays, id) + "}";
            case "search":
                String text = params.getOrDefault("f0", "").toLowerCase();
                List<String[]> found = new ArrayList<>();
                for (String[] song : SONGS) {
                    if (song[1].toLowerCase().contains(text) || song[2].toLowerCase().contains(text)) found.add(song);
                }
                int from = Math.min(found.size(), Math.max(0, page - 1) * PAGE);
                return songs(found.subList(from, Math.min(found.size(), from + PAGE)));
            case "by_id":
                int column = TYPES.indexOf(params.getOrDefault("f1", "")) + 3;
                List<String[]> items = new ArrayList<>();
                for (String[] song : SONGS) {
                    if (column >= 3 && song[column].equals(id)) items.add(song);
                }
                return songs(items);
            case "home":
                return "[{\"title\":\"Trending\"," + group("artists", ARTISTS, "id", "name") + "," + group("albums", ALBUMS, "id", "name")
                    + ",\"posters\":[],\"stories\":[]},{\"title\":\"Classics\",\"artists\":[],\"albums\":[],"
                    + group("posters", POSTERS, "id", "name") + "," + group("stories", STORIES, "id", "name") + "}]";
            case "stories":
                return "{" + group("stories", STORIES, "id", "name") + "}";
            case "audio":
                return "{" + group("items", COLLECTIONS, "image", "title") + "}";
            default:
                return "{\"error\":\"unknown method\"}";
        }
    }

    static String songs(List<String[]> songs) {
        StringBuilder json = new StringBuilder("[");
        for (String[] song : songs) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(song[0]).append("\",\"title\":\"").append(song[1])
                .append("\",\"artist\":\"").append(song[2]).append("\",\"url\":\"").append(base.resolve("audio/" + song[0] + ".mp3"))
                .append("\",\"unlocked\":").append(song[8]).append('}');
        }
        return json.append(']').toString();
    }

    static String group(String name, String[][] rows, String idKey, String nameKey) {
        StringBuilder json = new StringBuilder("\"" + name + "\":[");
        for (String[] row : rows) {
            json.append(row == rows[0] ? "" : ",").append("{\"").append(idKey).append("\":\"").append(row[0])
                .append("\",\"").append(nameKey).append("\":\"").append(row[1]).append("\"}");
        }
        return json.append(']').toString();
    }

    public static void main(String[] args) throws IOException {
        start(args[0]);
    }
}
