/*
 * Stub server part: home tab banners, push messages and points records per store (seed: home.json).
 * /stub/PushMsg/push is no app endpoint: it stands for the back office pushing a message to a store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Request;

final class Home {
    private final Map<Integer, List<JsonObject>> messages = new HashMap<>();
    private final Map<Integer, List<JsonObject>> points = new HashMap<>();

    Home(StubServer s) {
        JsonObject seed = StubServer.seed("home.json");
        load(seed, "messages", messages);
        load(seed, "points", points);
        s.on("/api/carousel/lists", req -> seed.get("banners"));
        s.on("/api/PushMsg/msgList", req -> StubServer.page(rows(messages, s, req), req, 20));
        s.on("/api/PushMsg/clear", req -> {
            rows(messages, s, req).clear();
            return null;
        });
        s.on("/api/Points/lists", req -> StubServer.page(rows(points, s, req), req, 20));
        s.on("/stub/PushMsg/push", req -> {
            JsonObject m = new JsonObject();
            m.addProperty("type", req.getInt("type", 5));
            m.addProperty("title", req.require("title"));
            m.addProperty("content", req.get("content"));
            m.addProperty("addtime", System.currentTimeMillis());
            rows(messages, s, req).add(0, m);
            return null;
        });
    }

    /** Seed rows carry "store" (the store id); newest first. */
    private static void load(JsonObject seed, String name, Map<Integer, List<JsonObject>> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            JsonObject row = e.getAsJsonObject();
            into.computeIfAbsent(row.get("store").getAsInt(), k -> new ArrayList<>()).add(row);
        }
    }

    private static List<JsonObject> rows(Map<Integer, List<JsonObject>> all, StubServer s, Request req) throws StubServer.ApiError {
        return all.computeIfAbsent(s.accounts.storeId(req), k -> new ArrayList<>());
    }
}
