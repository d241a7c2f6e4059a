/*
 * Stub server part: own activities of the stores and company activities (seed: activities.json,
 * where "days" is the start relative to today and "store" marks an own activity), applicants,
 * joins, activity files and the pictures of activity texts (kept and served back at the returned
 * path). is_close 1 means open, 0 finished; start_time is in seconds.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class Activities {
    private static final String IMG_PATH = "/uploads/activity/";

    private final StubServer s;
    private final Map<Integer, JsonObject> acts = new LinkedHashMap<>();
    private final Map<String, byte[]> imgs = new ConcurrentHashMap<>();
    private final String base;

    Activities(StubServer s) {
        this.s = s;
        base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : StubServer.seed("activities.json").getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("start_time", now + a.remove("days").getAsLong() * 86400);
            if (!a.has("is_close")) a.addProperty("is_close", 1);
            a.add("resources", new JsonArray());
            acts.put(a.get("id").getAsInt(), a);
        }
        s.serveFiles(IMG_PATH, imgs);
        s.http.createContext("/survey/", ex -> {
            JsonObject a = acts.get(Integer.parseInt(ex.getRequestURI().getPath().substring(8)));
            byte[] page = ("<html><body><h3>问卷调查：" + a.get("name").getAsString()
                    + "</h3><p>您对本次活动满意吗？</p></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        s.on("/api/Activity/activityList", this::list);
        s.on("/api/Activity/activityInfo", req -> {
            JsonObject a = find(req);
            Map<String, Object> m = row(a, s.accounts.storeId(req));
            m.put("address", a.get("address").getAsString());
            m.put("description", a.get("description").getAsString());
            return m;
        });
        s.on("/api/Activity/getJoinList", req -> {
            JsonObject a = find(req);
            return a.has("applicants") ? a.get("applicants") : new ArrayList<>();
        });
        s.on("/api/Activity/closeActivity", req -> {
            JsonObject a = own(req);
            if (a.get("is_close").getAsInt() == 0) throw new ApiError(400, "活动已结束");
            a.addProperty("is_close", 0);
            return null;
        });
        s.on("/api/Activity/joinCompanyActivity", this::join);
        s.on("/api/Activity/publishActivity", this::publish);
        s.on("/api/Activity/editActivity", req -> {
            fill(own(req), req);
            return null;
        });
        s.on("/api/Activity/addActivityImg", this::saveImg);
        s.on("/api/Activity/franchiserActivityResource", req -> Map.of("list", find(req).get("resources")));
        s.on("/api/Activity/addResource", req -> {
            JsonObject a = own(req);
            String name = req.require("file_name");
            if (!s.oss.objects.containsKey(name)) throw new ApiError(404, "文件未上传");
            JsonObject r = new JsonObject();
            r.addProperty("file_name", name);
            r.addProperty("file_type", req.getInt("file_type", 1));
            r.addProperty("url", base + Oss.PATH + name);
            r.addProperty("add_time", System.currentTimeMillis());
            a.getAsJsonArray("resources").add(r);
            return Map.of("list", a.get("resources"));
        });
        s.on("/api/Activity/removeResource", req -> {
            JsonObject a = own(req);
            for (JsonElement e : a.getAsJsonArray("resources")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("file_name").getAsString().equals(req.get("file_name"))
                        && r.get("add_time").getAsString().equals(req.get("add_time"))) {
                    a.getAsJsonArray("resources").remove(e);
                    return null;
                }
            }
            throw new ApiError(404, "文件不存在");
        });
    }

    private static boolean isOwn(JsonObject a) {
        return a.has("store");
    }

    /** The activity act_id as this store sees it: its own or a company one. */
    private JsonObject find(Request req) throws ApiError {
        JsonObject a = acts.get(req.getInt("act_id", 0));
        if (a == null || isOwn(a) && a.get("store").getAsInt() != s.accounts.storeId(req)) throw new ApiError(404, "活动不存在");
        return a;
    }

    private JsonObject own(Request req) throws ApiError {
        JsonObject a = find(req);
        if (!isOwn(a)) throw new ApiError(403, "不能修改公司活动");
        return a;
    }

    private Map<String, Object> row(JsonObject a, int store) {
        boolean own = isOwn(a);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.get("id").getAsInt());
        m.put("name", a.get("name").getAsString());
        m.put("is_close", a.get("is_close").getAsInt());
        m.put("start_time", a.get("start_time").getAsLong());
        m.put("join_num", a.getAsJsonArray(own ? "applicants" : "joined").size());
        m.put("is_join", !own && a.getAsJsonArray("joined").contains(new JsonPrimitive(store)) ? 1 : 0);
        boolean survey = a.has("is_survey");
        m.put("is_survey", survey ? 1 : 0);
        m.put("survey_link", survey ? base + "/survey/" + a.get("id").getAsInt() : null);
        return m;
    }

    private synchronized Object saveImg(Request req) throws ApiError {
        byte[] img = req.files.get("img");
        if (img == null) throw new ApiError(400, "缺少图片");
        String name = req.params.get("img");
        String path = IMG_PATH + (imgs.size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
        imgs.put(path, img);
        return Map.of("imgpath", path.substring(1));
    }

    private synchronized Object list(Request req) throws ApiError {
        int store = s.accounts.storeId(req);
        boolean own = "1".equals(req.require("list_type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : acts.values()) {
            if (own ? isOwn(a) && a.get("store").getAsInt() == store : !isOwn(a)) list.add(0, row(a, store));
        }
        return list;
    }

    private Object join(Request req) throws ApiError {
        JsonObject a = find(req);
        if (isOwn(a)) throw new ApiError(403, "只能报名公司活动");
        if (a.get("is_close").getAsInt() == 0) throw new ApiError(400, "活动已结束");
        if (row(a, s.accounts.storeId(req)).get("is_join").equals(1)) throw new ApiError(400, "已报名");
        a.getAsJsonArray("joined").add(s.accounts.storeId(req));
        return null;
    }

    private synchronized Object publish(Request req) throws ApiError {
        JsonObject a = new JsonObject();
        a.addProperty("id", acts.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1);
        a.addProperty("store", s.accounts.storeId(req));
        a.addProperty("is_close", 1);
        a.add("applicants", new JsonArray());
        a.add("resources", new JsonArray());
        fill(a, req);
        acts.put(a.get("id").getAsInt(), a);
        return null;
    }

    /** Name, start ("yyyy-MM-dd HH:mm"), place and text from a publish or an edit. */
    private static void fill(JsonObject a, Request req) throws ApiError {
        String name = req.require("name"), address = req.require("address"), text = req.require("description");
        try {
            a.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(req.require("start_time")).getTime() / 1000);
        } catch (ParseException e) {
            throw new ApiError(400, "时间格式错误");
        }
        a.addProperty("name", name);
        a.addProperty("address", address);
        a.addProperty("description", text);
    }
}
