// Stands in for the TV app store (open.appstore.example) that TvAppSearchClient asks:
// /appsearch?query=<keyword>&page=<n>&pageSize=<m>&... (GET or POST: the query is in the URL either way)
// answers one page of the apps in stubs/host/data/open.appstore.example/apps.json whose name or package
// name contains the keyword (ignoring case; an empty keyword matches every app), most downloaded first,
// as a JSON array of {package, name, description, version, downloads, icon, screenshots, apk} whose
// icon, screenshot and apk paths are made URLs of this host. Any other path is a file of that folder
// (the icons, screenshots and APKs). Plug it in with install().
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppStoreHost {
    public static final String HOST = "open.appstore.example";
    private static final File DIR = new File(CloudStandIn.DATA, HOST);

    private AppStoreHost() {
    }

    /** Registers the store with the cloud stand-in (starting it if needed). */
    public static void install() {
        CloudStandIn.handle(HOST, AppStoreHost::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/appsearch")) {
            File file = new File(DIR, path);
            boolean found = file.getCanonicalPath().startsWith(DIR.getCanonicalPath()) && file.isFile();
            CloudStandIn.reply(exchange, found ? 200 : 404, found ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String query = q.getOrDefault("query", "").toLowerCase();
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "apps.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("name").getAsString().toLowerCase().contains(query)
                    || app.get("package").getAsString().toLowerCase().contains(query)) matches.add(app);
        }
        matches.sort((a, b) -> Long.compare(b.get("downloads").getAsLong(), a.get("downloads").getAsLong()));
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(matches.size(), page * size); i++) {
            JsonObject app = matches.get(i).deepCopy();
            app.addProperty("icon", "http://" + HOST + app.get("icon").getAsString());
            app.addProperty("apk", "http://" + HOST + app.get("apk").getAsString());
            JsonArray shots = new JsonArray();
            for (JsonElement shot : app.getAsJsonArray("screenshots")) shots.add("http://" + HOST + shot.getAsString());
            app.add("screenshots", shots);
            reply.add(app);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        CloudStandIn.reply(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
