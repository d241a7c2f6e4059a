/*
 * Stub server part: franchise stores, their logins and profiles (seed: accounts.json).
 * A login issues a new token per store; an older token of that store then answers 100000
 * (logged in elsewhere), as the app's ApiCallback expects.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

public final class Accounts {
    /** store rows by phone; "profile" is what /api/Franchiser/me answers. */
    final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> byToken = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();

    Accounts(StubServer s) {
        for (JsonElement e : StubServer.seed("accounts.json").getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            stores.put(store.get("phone").getAsString(), store);
        }
        s.onOpen("/api/Franchiser/login", this::login);
        s.on("/api/Franchiser/me", req -> storeOf(req).get("profile"));
        s.on("/api/Franchiser/logout", req -> {
            JsonObject store = storeOf(req);
            current.remove(store.get("phone").getAsString());
            byToken.remove(req.token);
            return null;
        });
    }

    private Object login(Request req) throws ApiError {
        JsonObject store = stores.get(req.require("username"));
        if (store == null) throw new ApiError(200001, "账号不存在");
        if (!store.get("password").getAsString().equals(req.get("password"))) throw new ApiError(200002, "密码错误");
        if (store.has("cooperation_ended") && store.get("cooperation_ended").getAsBoolean()) {
            throw new ApiError(200101, "该门店已终止合作");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, store);
        current.put(store.get("phone").getAsString(), token);
        store.addProperty("push_id", req.get("push_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    /** The store of the request's token; a missing or replaced token is refused. */
    public JsonObject storeOf(Request req) throws ApiError {
        JsonObject store = req.token == null ? null : byToken.get(req.token);
        if (store == null) throw new ApiError(100001, "请先登录");
        if (!req.token.equals(current.get(store.get("phone").getAsString()))) {
            throw new ApiError(100000, "您的账号已在其他设备登录，请重新登录");
        }
        return store;
    }
}
