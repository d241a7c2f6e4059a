/*
 * Stub server part: franchise stores, their logins and profiles (seed: accounts.json).
 * A login issues a new token per store; an older token of that store then answers 100000
 * (logged in elsewhere), as the app's ApiCallback expects. Password resets check a fresh SMS code per
 * phone, which is printed instead of texted (the SMS gateway is outside).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

public final class Accounts {
    /** store rows by phone; "profile" is what /api/Franchiser/me answers. */
    public final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> byToken = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    /** The last SMS code sent per phone (what the SMS gateway would text). */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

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
        s.onOpen("/api/Franchiser/sendSms", req -> {
            String phone = storeByPhone(req).get("phone").getAsString();
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stub server] SMS to " + phone + ": " + code);
            return null;
        });
        s.onOpen("/api/Franchiser/checkCode", req -> checkCode(req));
        s.on("/api/Franchiser/checkCodeAndOldPassword", req -> {
            JsonObject store = checkCode(req);
            if (store != storeOf(req)) throw new ApiError(200001, "账号不存在");
            if (!store.get("password").getAsString().equals(req.get("old_password"))) throw new ApiError(200004, "旧密码错误");
            return null;
        });
        s.onOpen("/api/Franchiser/resetPassword", req -> {
            JsonObject store = checkCode(req);
            String password = req.require("password");
            if (!password.equals(req.get("password_confirm"))) throw new ApiError(200005, "两次输入的密码不一致");
            store.addProperty("password", password);
            smsCodes.remove(store.get("phone").getAsString());
            return null;
        });
    }

    private JsonObject storeByPhone(Request req) throws ApiError {
        JsonObject store = stores.get(req.require("account"));
        if (store == null) throw new ApiError(200001, "账号不存在");
        return store;
    }

    /** The store of "account" when "code" is the last code sent to it. */
    private JsonObject checkCode(Request req) throws ApiError {
        JsonObject store = storeByPhone(req);
        if (!req.require("code").equals(smsCodes.get(store.get("phone").getAsString()))) throw new ApiError(200003, "验证码错误");
        return store;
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

    /** The id of the request's store (see storeOf). */
    public int storeId(Request req) throws ApiError {
        return storeOf(req).get("id").getAsInt();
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
