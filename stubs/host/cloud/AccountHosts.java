// Stands in for the account cloud behind the sign-in and the cloud remote control (plain stand-ins):
// - the sign-in service api.tvlogin.example (https): POST /iptv/api/user/loginWithInfo, form loginname
//   and password, checked against stubs/host/data/api.tvlogin.example/users.json; a match answers
//   {"code":1,"data":{"token":"<new token>"}}, anything else {"code":0}.
// - the device service device.service.example: GET /api/v1/device/bind/?sso_tk=<token>[&display_online=1]
//   answers {"code":1,"data":{"device":[{"id","title","online"}...]}}: the signed-in user's TVs from
//   stubs/host/data/device.service.example/devices.json (only the online ones with display_online=1);
//   an unknown token gets 401.
// - the cloud control service control.service.example: POST /api/v1/devices/<TV id> with the JSON
//   {"token","pkg","keyCode"}: taken when the token's user owns that TV, then recorded (commands()) and
//   printed ("CONTROL 客厅电视 <- ..."); otherwise 403.
// Plug it in with install().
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountHosts {
    public static final String SIGN_IN = "api.tvlogin.example";
    public static final String DEVICES = "device.service.example";
    public static final String CONTROL = "control.service.example";

    /** token -> login name, for the tokens issued so far. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final List<String> commands = new CopyOnWriteArrayList<>();

    private AccountHosts() {
    }

    /** Registers the three hosts with the cloud stand-in (starting it and its https side if needed). */
    public static void install() {
        CloudStandIn.startTls();
        CloudStandIn.handle(SIGN_IN, AccountHosts::signIn);
        CloudStandIn.handle(DEVICES, AccountHosts::devices);
        CloudStandIn.handle(CONTROL, AccountHosts::control);
    }

    /** The commands the control service took, in order: "<TV id> <keyCode>". */
    public static List<String> commands() {
        return commands;
    }

    private static void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        for (JsonElement e : read(SIGN_IN, "users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            if ("POST".equals(exchange.getRequestMethod())
                    && user.get("loginname").getAsString().equals(form.get("loginname"))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, form.get("loginname"));
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                reply.addProperty("code", 1);
                reply.add("data", data);
            }
        }
        json(exchange, 200, reply);
    }

    private static void devices(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String user = tokens.get(String.valueOf(query.get("sso_tk")));
        if (user == null || !exchange.getRequestURI().getPath().startsWith("/api/v1/device/bind")) {
            json(exchange, 401, new JsonObject());
            return;
        }
        JsonArray list = new JsonArray();
        for (JsonElement tv : owned(user))
            if (!"1".equals(query.get("display_online")) || tv.getAsJsonObject().get("online").getAsInt() == 1)
                list.add(tv);
        JsonObject data = new JsonObject();
        data.add("device", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.add("data", data);
        json(exchange, 200, reply);
    }

    private static void control(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject command = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String user = command.has("token") ? tokens.get(command.get("token").getAsString()) : null;
        JsonObject tv = null;
        if (user != null && path.startsWith("/api/v1/devices/"))
            for (JsonElement e : owned(user))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) tv = e.getAsJsonObject();
        if (tv == null || !command.has("keyCode")) {
            json(exchange, 403, new JsonObject());
            return;
        }
        commands.add(id + " " + command.get("keyCode").getAsString());
        System.out.println("CONTROL " + tv.get("title").getAsString() + " <- " + command.get("keyCode").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        json(exchange, 200, reply);
    }

    private static JsonArray owned(String user) throws IOException {
        JsonElement tvs = read(DEVICES, "devices.json").getAsJsonObject().get(user);
        return tvs == null ? new JsonArray() : tvs.getAsJsonArray();
    }

    private static JsonElement read(String host, String name) throws IOException {
        return JsonParser.parseString(new String(
                Files.readAllBytes(new File(new File(CloudStandIn.DATA, host), name).toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        CloudStandIn.reply(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
