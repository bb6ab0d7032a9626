// Stands in for a TV's app manager and the app server that a TV runs on the port the natives report:
// the apps installed on one TvStandIn. GET /GetAppList lists them as the JSON array that the phone
// parses as TvAppInfo (packageName, appName, iconUrl); /StartApp?pkg= starts one (the TV records
// "started <pkg>"), /UninstallApp?pkg= removes it; an unknown package gets 404. An install request
// (the natives' "install_package" with {app_name, apk_url, apk_package}) makes the TV download the APK
// from its URL and, when that works, install it: the app joins the list with the icon found in the
// APK (res/drawable/icon.png), served at /AppIcon?pkg=.
package tv;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TvApps {
    private final TvStandIn tv;
    /** package -> {name, icon bytes (or null)}, in install order. */
    private final Map<String, Object[]> installed = new LinkedHashMap<>();

    TvApps(TvStandIn tv) {
        this.tv = tv;
        tv.handle("/GetAppList", exchange -> reply(exchange, 200, list().getBytes(StandardCharsets.UTF_8)));
        tv.handle("/StartApp", exchange -> {
            String pkg = pkg(exchange);
            if (has(pkg)) tv.record("started " + pkg);
            reply(exchange, has(pkg) ? 200 : 404, new byte[0]);
        });
        tv.handle("/UninstallApp", exchange -> {
            String pkg = pkg(exchange);
            boolean removed;
            synchronized (installed) {
                removed = installed.remove(pkg) != null;
            }
            if (removed) tv.record("uninstalled " + pkg);
            reply(exchange, removed ? 200 : 404, new byte[0]);
        });
        tv.handle("/AppIcon", exchange -> {
            Object[] app;
            synchronized (installed) {
                app = installed.get(pkg(exchange));
            }
            byte[] icon = app == null ? null : (byte[]) app[1];
            reply(exchange, icon == null ? 404 : 200, icon == null ? new byte[0] : icon);
        });
    }

    /** Puts an app on the TV as if it came with it (no icon). */
    public void add(String pkg, String name) {
        synchronized (installed) {
            installed.put(pkg, new Object[] {name, null});
        }
    }

    public boolean has(String pkg) {
        synchronized (installed) {
            return installed.containsKey(pkg);
        }
    }

    /** The install request {app_name, apk_url, apk_package}: downloads the APK, then installs it. */
    void install(String json) {
        Thread t = new Thread(() -> {
            String pkg = "?";
            try {
                JSONObject request = new JSONObject(json);
                pkg = request.getString("apk_package");
                byte[] icon = null;
                try (ZipInputStream apk = new ZipInputStream(new URL(request.getString("apk_url")).openStream())) {
                    for (ZipEntry e; (e = apk.getNextEntry()) != null; )
                        if (e.getName().equals("res/drawable/icon.png")) icon = apk.readAllBytes();
                }
                synchronized (installed) {
                    installed.put(pkg, new Object[] {request.getString("app_name"), icon});
                }
                tv.record("installed " + pkg);
            } catch (Exception e) {
                tv.record("install failed " + pkg + " " + e);
            }
        }, "TV installer " + tv.name);
        t.setDaemon(true);
        t.start();
    }

    private String list() {
        JSONArray list = new JSONArray();
        synchronized (installed) {
            for (Map.Entry<String, Object[]> app : installed.entrySet()) {
                JSONObject info = new JSONObject();
                try {
                    info.put("packageName", app.getKey()).put("appName", app.getValue()[0]);
                    if (app.getValue()[1] != null) info.put("iconUrl", "http://" + tv.ip() + ":" + tv.port()
                            + "/AppIcon?pkg=" + URLEncoder.encode(app.getKey(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                list.put(info);
            }
        }
        return list.toString();
    }

    private static String pkg(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null || !query.startsWith("pkg=") ? "" : URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
