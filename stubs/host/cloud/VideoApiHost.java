// Stands in for the online video API server (api.tvbox.example) that VideoSearchActivity asks through
// VideoApi: GET /iptv/api/box/s/<fields>.json?...&pn=<page>&ps=<page size>&cg=<category ids>[&wd=<keyword>]
// answers one page of the catalogue in stubs/host/data/api.tvbox.example/catalogue.json, in the shape
// that ChannelInfo/ChannelItem parse: items whose category ("url") is among cg and, when wd is given,
// whose title ("logo") contains it (ignoring case). Without wd it is the hot-keyword list. Any other
// path is a file of that folder (the posters that the items' "host" names). Plug it in with install().
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoApiHost implements HttpHandler {
    public static final String HOST = "api.tvbox.example";
    private static final File DIR = new File(CloudStandIn.DATA, HOST);

    /** Registers this host with the cloud stand-in (starting it if needed). */
    public static void install() {
        CloudStandIn.handle(HOST, new VideoApiHost());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/iptv/api/box/s/")) {
            File file = new File(DIR, path);
            boolean inside = file.getCanonicalPath().startsWith(DIR.getCanonicalPath());
            CloudStandIn.reply(exchange, inside && file.isFile() ? 200 : 404,
                    inside && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int pn = Integer.parseInt(q.getOrDefault("pn", "1"));
        int ps = Integer.parseInt(q.getOrDefault("ps", "10"));
        List<String> cg = Arrays.asList(q.getOrDefault("cg", "").split(","));
        String wd = q.getOrDefault("wd", "").trim().toLowerCase();
        JsonArray catalogue = JsonParser.parseString(
                new String(Files.readAllBytes(new File(DIR, "catalogue.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray matches = new JsonArray();
        for (JsonElement e : catalogue) {
            JsonObject item = e.getAsJsonObject();
            if (cg.contains(item.get("url").getAsString()) && item.get("logo").getAsString().toLowerCase().contains(wd))
                matches.add(item);
        }
        JsonArray page = new JsonArray();
        for (int i = (pn - 1) * ps; i >= 0 && i < Math.min(matches.size(), pn * ps); i++) page.add(matches.get(i));
        JsonObject info = new JsonObject();
        info.addProperty("channelId", 0);
        info.addProperty("title", wd.isEmpty() ? "hot" : wd);
        info.addProperty("count", matches.size());
        info.add("items", page);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        CloudStandIn.reply(exchange, 200, new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
    }

    /** The query's parameters, percent-decoded ('+' stays '+', as the app's UrlCodec leaves it). */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq),
                    URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return map;
    }
}
