// Stands in for the update server (api.update-host.example) and its log server (log.update-host.example)
// that UpdateService asks. GET /iptv/api/apk/getUpgradeProfile?package&version&... compares the version
// with the newest release of that package in stubs/host/data/api.update-host.example/releases.json and
// answers {update, version, note, url}: 0 when the version is that one or newer, 2 when it is older than
// the package's "minimum", else 1; url is the release's APK file, served from the same folder. An unknown
// package gets 404. The log host takes the reports GET /api/log/mobileAppInstall and /api/log/mobileAppBoot
// (200 when mac, version and os are given, else 400) and prints each. Plug both in with install().
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class UpdateHost {
    public static final String HOST = "api.update-host.example";
    public static final String LOG_HOST = "log.update-host.example";
    private static final File DIR = new File(CloudStandIn.DATA, HOST);

    private UpdateHost() {
    }

    /** Registers the update and log hosts with the cloud stand-in (starting it if needed). */
    public static void install() {
        CloudStandIn.handle(HOST, UpdateHost::update);
        CloudStandIn.handle(LOG_HOST, UpdateHost::log);
    }

    private static void update(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/iptv/api/apk/getUpgradeProfile")) {
            File file = new File(DIR, path);
            boolean found = file.getCanonicalPath().startsWith(DIR.getCanonicalPath()) && file.isFile();
            CloudStandIn.reply(exchange, found ? 200 : 404, found ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JsonObject releases = JsonParser.parseString(new String(
                Files.readAllBytes(new File(DIR, "releases.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject pkg = releases.getAsJsonObject(q.getOrDefault("package", ""));
        if (pkg == null) {
            CloudStandIn.reply(exchange, 404, new byte[0]);
            return;
        }
        JsonObject newest = null;
        for (JsonElement e : pkg.getAsJsonArray("releases")) {
            if (newest == null || compare(e.getAsJsonObject().get("version").getAsString(),
                    newest.get("version").getAsString()) > 0) newest = e.getAsJsonObject();
        }
        String version = q.getOrDefault("version", "");
        int update = compare(version, newest.get("version").getAsString()) >= 0 ? 0
                : compare(version, pkg.get("minimum").getAsString()) < 0 ? 2 : 1;
        JsonObject profile = new JsonObject();
        profile.addProperty("update", update);
        profile.addProperty("version", newest.get("version").getAsString());
        profile.addProperty("note", newest.get("note").getAsString());
        profile.addProperty("url", "http://" + HOST + newest.get("apk").getAsString());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        CloudStandIn.reply(exchange, 200, profile.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void log(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/api/log/mobileAppInstall") && !path.equals("/api/log/mobileAppBoot")) {
            CloudStandIn.reply(exchange, 404, new byte[0]);
            return;
        }
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        boolean complete = q.get("mac") != null && q.get("version") != null && q.get("os") != null;
        System.out.println("LOG <- " + path.substring(path.lastIndexOf('/') + 1) + " " + q + (complete ? "" : " (incomplete)"));
        CloudStandIn.reply(exchange, complete ? 200 : 400, new byte[0]);
    }

    /** Dotted versions compared part by part as numbers ("1.10" > "1.9"); a missing part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
