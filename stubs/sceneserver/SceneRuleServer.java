/*
 * Stand-in for the cloud's scene-rule API server, which commands the devices and can't be had
 * here. It keeps rules in memory and answers from what it was sent; the device lists and their
 * features come from stubs/devices.json; running a scene prints the actions it would send.
 * Start it alone with the README's command, or in-process with new SceneRuleServer(0).
 */
package sceneserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneRuleServer {

    private static final String PREFIX = "/v3/inter/connection/v1/rule/";
    private static final Pattern DEVICE_CALL = Pattern.compile("GET configuration/(on|if|then)/device/(list|feature)");

    private final Map<Integer, JsonObject> rules = new LinkedHashMap<>();
    private int lastRuleId;
    private final JsonArray devices;
    private final HttpServer server;

    /**
     * Listens on 127.0.0.1 at the port (0 for a free one) and serves until stop().
     */
    public SceneRuleServer(int port) throws IOException {
        Path devicesFile = Path.of(System.getProperty("devices", "stubs/devices.json"));
        devices = JsonParser.parseString(Files.readString(devicesFile)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SceneRuleServer server = new SceneRuleServer(Integer.getInteger("port", 8080));
        System.out.println("scene rule API stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A failure that the API answers with its own meta code and message.
     */
    private static class ApiError extends RuntimeException {

        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(PREFIX.length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(body));
            }
            String session = exchange.getRequestHeaders().getFirst("sessionId");
            if (session == null || session.isEmpty()) {
                throw new ApiError(401, "no sessionId: sign in first");
            }
            answer = answer(call, params, body);
        } catch (ApiError e) {
            answer = meta(e.code, e.getMessage());
        } catch (RuntimeException e) {
            answer = meta(400, "bad request: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String call, Map<String, String> params, String body) {
        switch (call) {
            case "POST manager/create/rule":
                return saveRule(JsonParser.parseString(body).getAsJsonObject());
            case "GET manager/auto/list":
                return listRules(params, true);
            case "GET manager/manual/list":
                return listRules(params, false);
            case "GET manager/rule/detail": {
                JsonObject rule = rule(params).deepCopy();
                for (String name : new String[]{"ifInfoQos", "thenInfoQos"}) {
                    rule.add(name, list(rule, name));
                }
                JsonObject answer = meta(200, "ok");
                answer.add("ruleInfoTo", rule);
                return answer;
            }
            case "PUT manager/manual/rule": {
                JsonObject rule = rule(params);
                System.out.println("run rule " + base(rule).get("ruleId") + " " + base(rule).get("ruleName"));
                for (JsonElement action : list(rule, "thenInfoQos")) {
                    System.out.println("  send " + action);
                }
                return meta(200, "ok");
            }
            case "PUT manager/switch":
                base(rule(params)).addProperty("enableSwitch", Integer.parseInt(params.get("enable")));
                return meta(200, "ok");
            case "DELETE manager/single/rule":
                rules.remove(base(rule(params)).get("ruleId").getAsInt());
                return meta(200, "ok");
            default:
                Matcher matcher = DEVICE_CALL.matcher(call);
                if (!matcher.matches()) {
                    throw new ApiError(404, "no such call: " + call);
                }
                return matcher.group(2).equals("list") ? listDevices(matcher.group(1)) : deviceFeatures(matcher.group(1), params);
        }
    }

    /**
     * A rule whose ruleId is 0 is stored under a new id; one with a known ruleId replaces it.
     */
    private JsonObject saveRule(JsonObject rule) {
        int ruleId = base(rule).get("ruleId").getAsInt();
        if (ruleId == 0) {
            ruleId = ++lastRuleId;
            base(rule).addProperty("ruleId", ruleId);
        } else if (!rules.containsKey(ruleId)) {
            throw new ApiError(404, "rule " + ruleId + " does not exist");
        }
        rules.put(ruleId, rule);
        return meta(200, "ok");
    }

    /**
     * One page (counting from 0) of the family's automatic rules, those with a "when" event, or
     * of its manual ones.
     */
    private JsonObject listRules(Map<String, String> params, boolean automatic) {
        int page = Integer.parseInt(params.get("page"));
        int pageSize = Integer.parseInt(params.get("pageSize"));
        int familyId = Integer.parseInt(params.get("familyId"));
        if (page < 0 || pageSize < 1) {
            throw new ApiError(400, "page must be 0 or more and pageSize 1 or more");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rule : rules.values()) {
            if (base(rule).get("familyId").getAsInt() == familyId && hasEvent(rule) == automatic) {
                found.add(rule);
            }
        }
        JsonArray entries = new JsonArray();
        int end = (int) Math.min((long) (page + 1) * pageSize, found.size());
        for (int i = page * pageSize; i < end; i++) {
            entries.add(listEntry(found.get(i)));
        }
        JsonObject answer = meta(200, "ok");
        answer.add("autoRules", entries);
        answer.addProperty("hasNext", end < found.size());
        return answer;
    }

    private static JsonObject listEntry(JsonObject rule) {
        JsonObject base = base(rule);
        JsonObject entry = new JsonObject();
        entry.add("ruleId", base.get("ruleId"));
        entry.add("ruleName", base.get("ruleName"));
        entry.add("backgroundUrl", base.get("backgroundUrl"));
        entry.add("ruleEnable", base.get("enableSwitch"));
        JsonArray onAndIfs = new JsonArray();
        if (hasEvent(rule)) {
            JsonObject event = rule.getAsJsonObject("onInfoQo");
            onAndIfs.add(condition(event.get("eventSource"), event, event.get("eventSubType")));
        }
        for (JsonElement element : list(rule, "ifInfoQos")) {
            JsonObject condition = element.getAsJsonObject();
            onAndIfs.add(condition(condition.get("conditionSource"), condition, condition.get("conditionType")));
        }
        JsonArray thens = new JsonArray();
        for (JsonElement element : list(rule, "thenInfoQos")) {
            JsonObject action = element.getAsJsonObject();
            JsonObject then = new JsonObject();
            then.add("deviceSerial", action.get("actionTarget"));
            for (String key : new String[]{"groupId", "groupName", "deviceType", "identifier", "actionType", "localIndex"}) {
                then.add(key, action.get(key));
            }
            JsonElement actionParams = action.get("actionParams");
            if (actionParams != null && !actionParams.isJsonNull()) {
                then.addProperty("actionParams", actionParams.isJsonPrimitive() ? actionParams.getAsString() : actionParams.toString());
            }
            thens.add(then);
        }
        entry.add("autoRulePageOnAndIfs", onAndIfs);
        entry.add("autoRulePageThens", thens);
        return entry;
    }

    private static JsonObject condition(JsonElement deviceSerial, JsonObject from, JsonElement subType) {
        JsonObject condition = new JsonObject();
        condition.add("deviceSerial", deviceSerial);
        condition.add("deviceType", from.get("deviceType"));
        condition.add("localIndex", from.get("localIndex"));
        condition.add("eventSubTypeEnum", subType);
        return condition;
    }

    /**
     * The devices that have features of the kind: on (events), if (states) or then (actions).
     */
    private JsonObject listDevices(String kind) {
        JsonArray found = new JsonArray();
        for (JsonElement element : devices) {
            if (list(element.getAsJsonObject(), kind).size() > 0) {
                JsonObject device = element.getAsJsonObject().deepCopy();
                device.remove("on");
                device.remove("if");
                device.remove("then");
                found.add(device);
            }
        }
        JsonObject answer = meta(200, "ok");
        answer.add("onAndIfDeviceVos", found);
        return answer;
    }

    private JsonObject deviceFeatures(String kind, Map<String, String> params) {
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("deviceSerial").getAsString().equals(params.get("deviceSerial"))
                    && device.get("localIndex").getAsString().equals(params.get("localIndex"))) {
                JsonObject answer = meta(200, "ok");
                answer.add(kind + "DeviceFeatures", device.has(kind) ? device.get(kind) : new JsonArray());
                return answer;
            }
        }
        throw new ApiError(404, "device " + params.get("deviceSerial") + "/" + params.get("localIndex") + " does not exist");
    }

    private JsonObject rule(Map<String, String> params) {
        JsonObject rule = rules.get(Integer.parseInt(params.get("ruleId")));
        if (rule == null) {
            throw new ApiError(404, "rule " + params.get("ruleId") + " does not exist");
        }
        return rule;
    }

    private static JsonObject base(JsonObject rule) {
        return rule.getAsJsonObject("ruleBaseInfoQo");
    }

    private static boolean hasEvent(JsonObject rule) {
        return rule.has("onInfoQo") && rule.get("onInfoQo").isJsonObject();
    }

    private static JsonArray list(JsonObject rule, String name) {
        return rule.has(name) && rule.get(name).isJsonArray() ? rule.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject meta(int code, String message) {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        return answer;
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
