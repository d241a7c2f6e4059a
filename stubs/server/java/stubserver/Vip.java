/*
 * Stub server part: members' treatment plans (the first one is type "1"), toning records and member
 * files (pictures and videos uploaded to the OSS stand-in, then registered here) (seed: vip.json).
 * The members themselves are kept by Customers; times are second stamps.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class Vip {
    private final StubServer s;
    private final List<JsonObject> plans = new ArrayList<>(), logs = new ArrayList<>(), files = new ArrayList<>();
    /** goods names by id, from the goods catalogue */
    private final Map<String, String> names = new HashMap<>();
    private int lastId = 100; // seed rows use ids below

    Vip(StubServer s) {
        this.s = s;
        JsonObject seed = StubServer.seed("vip.json");
        for (JsonElement e : seed.getAsJsonArray("plans")) plans.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("logs")) logs.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("files")) files.add(e.getAsJsonObject());
        for (JsonElement e : StubServer.seed("goods.json").getAsJsonArray("goods")) {
            names.put(e.getAsJsonObject().get("goods_id").getAsString(), e.getAsJsonObject().get("goods_name").getAsString());
        }
        s.on("/api/Cure/add", req -> {
            int user = member(req);
            JsonObject p = new JsonObject();
            p.addProperty("id", next());
            p.addProperty("user_id", user);
            p.addProperty("type", of(plans, user).isEmpty() ? "1" : "2");
            p.addProperty("addtime", now());
            plans.add(fill(p, req));
            return null;
        });
        s.on("/api/Cure/editCure", req -> {
            fill(find(plans, req, "cure_id"), req);
            return null;
        });
        s.on("/api/Cure/cureList", req -> map("cure_list", of(plans, member(req))));
        s.on("/api/Cure/firstCure", req -> {
            for (JsonObject p : of(plans, member(req))) if ("1".equals(p.get("type").getAsString())) return map("info", p);
            return map("info", null);
        });
        s.on("/api/CureLog/logList", req -> map("list", of(logs, member(req))));
        s.on("/api/CureLog/add", req -> {
            JsonObject l = new JsonObject();
            l.addProperty("id", next());
            l.addProperty("user_id", member(req));
            l.addProperty("content", req.require("log"));
            l.addProperty("addtime", now());
            logs.add(l);
            return null;
        });
        s.on("/api/CureLog/update", req -> {
            find(logs, req, "id").addProperty("content", req.require("log"));
            return null;
        });
        s.on("/api/User/userResourceList", req -> map("list", of(files, member(req))));
        s.on("/api/User/addResource", req -> {
            int user = member(req);
            String name = req.require("file_name");
            if (!s.oss.objects.containsKey(name)) throw new ApiError(400, "文件未上传");
            JsonObject f = new JsonObject();
            f.addProperty("id", next());
            f.addProperty("user_id", user);
            f.addProperty("type", req.getInt("file_type", 1));
            f.addProperty("url", "http://127.0.0.1:" + s.http.getAddress().getPort() + Oss.PATH + name);
            f.addProperty("add_time", now());
            files.add(f);
            return map("list", of(files, user));
        });
        s.on("/api/User/removeResource", req -> {
            files.remove(find(files, req, "file_id"));
            return null;
        });
    }

    /** The user_id of a member of the asking store. */
    private int member(Request req) throws ApiError {
        JsonObject u = s.customers.user(req.require("user_id"));
        if (u == null || u.get("store_id").getAsInt() != s.accounts.storeId(req)) {
            throw new ApiError(400, "用户不存在");
        }
        return u.get("id").getAsInt();
    }

    /** The row of the member with the id in that parameter. */
    private JsonObject find(List<JsonObject> rows, Request req, String idParam) throws ApiError {
        String id = req.require(idParam);
        for (JsonObject r : of(rows, member(req))) if (r.get("id").getAsString().equals(id)) return r;
        throw new ApiError(400, "记录不存在");
    }

    /** Plan text and goods rows from a plan body (AddFristTreatPlanBean or ChangeTreatBean). */
    private JsonObject fill(JsonObject p, Request req) throws ApiError {
        JsonArray in = req.json == null ? null : req.json.getAsJsonArray("goods_info"), goods = new JsonArray();
        if (in == null || in.size() == 0) throw new ApiError(400, "请选择产品");
        for (JsonElement e : in) {
            String id = e.getAsJsonObject().get("goods_id").getAsString();
            if (!names.containsKey(id)) throw new ApiError(400, "商品不存在");
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", id);
            g.addProperty("goods_name", names.get(id));
            g.addProperty("num", e.getAsJsonObject().get("num").getAsString());
            goods.add(g);
        }
        p.addProperty("cure_plan", req.get("cure_plan"));
        p.add("goods_info", goods);
        return p;
    }

    private static List<JsonObject> of(List<JsonObject> rows, int user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : rows) if (r.get("user_id").getAsInt() == user) mine.add(r);
        return mine;
    }

    /** {key: rows}; no rows give null, which the screens show as "no data". */
    private static Map<String, Object> map(String key, Object rows) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, rows instanceof List && ((List<?>) rows).isEmpty() ? null : rows);
        return m;
    }

    private synchronized String next() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
