/*
 * Stub server part: member services, member prizes and feedback of each store (seed: services.json).
 * A service (pid) is unused until verified ("used"); a prize (upid) is type 1 unclaimed, 2 claimed.
 * Both are refused with 403 while their phone is no member (user_type 2) among the customers. An empty
 * page answers 202 for services and null data for prizes, as their screens read it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class Services {
    private final StubServer s;
    private final List<JsonObject> promotions = new ArrayList<>();
    private final List<JsonObject> prizes = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    Services(StubServer s) {
        this.s = s;
        JsonObject seed = StubServer.seed("services.json");
        for (JsonElement e : seed.getAsJsonArray("promotions")) promotions.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("prizes")) prizes.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("feedback")) feedback.add(e.getAsJsonObject());
        s.on("/api/Promotions/lists", req -> {
            boolean used = "2".equals(req.get("type"));
            String word = req.get("word") == null ? "" : req.get("word").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : mine(promotions, req)) {
                if (p.get("used").getAsBoolean() == used && (p.get("name").getAsString() + p.get("phone").getAsString()
                        + p.get("service_name").getAsString()).contains(word)) rows.add(p);
            }
            rows = StubServer.page(rows, req, 10);
            if (rows.isEmpty()) throw new ApiError(202, "暂无数据");
            return rows;
        });
        s.on("/api/Promotions/verify", req -> {
            JsonObject p = one(promotions, req, "pid");
            if (p.get("used").getAsBoolean()) throw new ApiError(400, "该服务已使用");
            member(p.get("phone"));
            p.addProperty("used", true);
            return null;
        });
        s.on("/api/prize/lists", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : mine(prizes, req)) if (p.get("type").getAsString().equals(req.get("type"))) rows.add(p);
            rows = StubServer.page(rows, req, 10);
            return rows.isEmpty() ? null : rows;
        });
        s.on("/api/prize/confirmReceive", req -> {
            JsonObject p = one(prizes, req, "upid");
            if (p.get("type").getAsInt() != 1) throw new ApiError(400, "奖品已领取");
            member(p.get("mobile"));
            p.addProperty("type", 2);
            return null;
        });
        s.on("/api/Feedback/lists", req -> {
            List<JsonObject> rows = mine(feedback, req);
            Collections.reverse(rows);
            return rows;
        });
        s.on("/api/Feedback/add", req -> {
            String content = req.get("content") == null ? "" : req.get("content").trim();
            if (content.isEmpty()) throw new ApiError(400, "请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("store_id", s.accounts.storeId(req));
            f.addProperty("content", content);
            f.add("reply", null);
            synchronized (feedback) {
                feedback.add(f);
            }
            return null;
        });
    }

    private List<JsonObject> mine(List<JsonObject> rows, Request req) throws ApiError {
        int store = s.accounts.storeId(req);
        List<JsonObject> out = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject r : rows) if (r.get("store_id").getAsInt() == store) out.add(r);
        }
        return out;
    }

    private JsonObject one(List<JsonObject> rows, Request req, String key) throws ApiError {
        for (JsonObject r : mine(rows, req)) if (r.get(key).getAsString().equals(req.get(key))) return r;
        throw new ApiError(404, "记录不存在");
    }

    /** Refuses a phone that belongs to no member. */
    private void member(JsonElement phone) throws ApiError {
        JsonObject u;
        for (int id = 1; (u = s.customers.user(String.valueOf(id))) != null; id++) {
            if (u.get("user_type").getAsInt() == 2 && phone.equals(u.get("mobile"))) return;
        }
        throw new ApiError(403, "该用户不是会员");
    }
}
