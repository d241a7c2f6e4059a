/*
 * Stub server part: customers (user_type 1) and members (user_type 2) of the stores, the symptom list,
 * head images, store changes, messages to customers and appointments (seed: customers.json).
 * The one keeper of the person records: other parts look a person up with user(id).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class Customers {
    private static final String HEAD_PATH = "/public/uploads/head/";
    /** First GB2312 character of each pinyin initial (GB2312 level 1 is in pinyin order). */
    private static final String BOUNDS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝", LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final StubServer s;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> appoints = new LinkedHashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    private final JsonArray symptoms;
    private final JsonObject regions;
    private final String base;

    Customers(StubServer s) {
        this.s = s;
        JsonObject seed = StubServer.seed("customers.json");
        symptoms = seed.getAsJsonArray("symptoms");
        regions = seed.getAsJsonObject("regions");
        base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        for (JsonElement e : seed.getAsJsonArray("users")) put(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("appoints")) {
            appoints.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        s.serveFiles(HEAD_PATH, heads);
        s.on("/api/User/userList", this::userList);
        s.on("/api/User/userInfo", req -> info(find(req)));
        s.on("/api/User/getSymptomList", req -> symptoms);
        s.on("/api/User/getUserByMobile", req -> {
            String mobile = req.require("mobile");
            for (JsonObject u : users.values()) if (mobile.equals(str(u, "mobile"))) return info(u);
            return null;
        });
        s.on("/api/User/add", this::add);
        s.on("/api/User/editUserInfo", req -> {
            edit(find(req), req);
            return null;
        });
        s.on("/api/User/upHeadImg", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgpath", base + saveHead(req));
            return data;
        });
        s.on("/api/User/editStores", req -> {
            JsonObject u = find(req);
            storeName(req.getInt("store_id", 0));
            u.addProperty("store_id", req.getInt("store_id", 0));
            return null;
        });
        s.on("/api/User/sendMsg", req -> {
            JsonObject u = find(req);
            if (!u.has("messages")) u.add("messages", new JsonArray());
            u.getAsJsonArray("messages").add(req.require("msg"));
            return null;
        });
        s.on("/api/Franchiser/storeList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject st : s.accounts.stores.values()) {
                if (st.has("cooperation_ended")) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", st.get("id").getAsString());
                m.put("store_name", st.getAsJsonObject("profile").get("store_name").getAsString());
                list.add(m);
            }
            return Map.of("list", list);
        });
        s.on("/api/Appoint/addFranchiserAppoint", this::book);
        s.on("/api/Appoint/appointList", this::appointList);
        s.on("/api/Appoint/cancel", req -> set(pending(req), "status", 2));
        s.on("/api/Appoint/affirm", req -> set(pending(req), "status", 1));
        s.on("/api/Appoint/editTime", req -> {
            JsonObject a = pending(req);
            millis(req.require("appoint_time"));
            a.addProperty("appoint_time", req.get("appoint_time"));
            return null;
        });
    }

    /** The person with this id (any store), or null: for other server parts. */
    JsonObject user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private synchronized void put(JsonObject u) {
        String name = str(u, "name");
        u.addProperty("first_name", initial(name.isEmpty() ? "#" : name.substring(0, 1)));
        if (!u.has("first_store_id")) u.add("first_store_id", u.get("store_id"));
        users.put(u.get("id").getAsInt(), u);
    }

    private JsonObject find(Request req) throws ApiError {
        JsonObject u = user(req.require("user_id"));
        if (u == null) throw new ApiError(400, "用户不存在");
        return u;
    }

    private String storeName(int id) throws ApiError {
        for (JsonObject st : s.accounts.stores.values()) {
            if (st.get("id").getAsInt() == id) return st.getAsJsonObject("profile").get("store_name").getAsString();
        }
        throw new ApiError(400, "门店不存在");
    }

    private Object userList(Request req) throws ApiError {
        int store = s.accounts.storeId(req);
        String type = req.get("user_type"), word = req.get("name"), sex = req.get("sex");
        List<String> ages = split(req.get("age")), marks = split(req.get("symptom"));
        long begin = req.getInt("begin_time", 0), end = req.getInt("end_time", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            long reg = millis(str(u, "reg_time") + " 00:00") / 1000;
            if (u.get("store_id").getAsInt() != store
                    || type != null && !type.isEmpty() && !type.equals(str(u, "user_type"))
                    || word != null && !str(u, "name").contains(word) && !str(u, "mobile").contains(word)
                    || sex != null && !sex.isEmpty() && !split(sex).contains(str(u, "sex"))
                    || begin > 0 && reg < begin || end > 0 && reg > end + 86399
                    || !ages.isEmpty() && !ages.contains(String.valueOf(band(str(u, "birth"))))
                    || !marks.isEmpty() && !hasSymptom(u, marks)) continue;
            found.add(u);
        }
        found.sort(Comparator.comparing((JsonObject u) -> str(u, "first_name").replace("#", "~")).thenComparing(u -> str(u, "name")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject u : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"id", "first_name", "name", "mobile"}) m.put(k, str(u, k));
            m.put("head_img", url(str(u, "head_img")));
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", list.size());
        data.put("list", list);
        return data;
    }

    /** symptom carries positions in the symptom list; a person matches one of them. */
    private boolean hasSymptom(JsonObject u, List<String> marks) {
        List<String> own = split(str(u, "symptom"));
        for (String m : marks) {
            int i = Integer.parseInt(m);
            if (i < symptoms.size() && own.contains(symptoms.get(i).getAsString())) return true;
        }
        return false;
    }

    /** Age band code of the screening: 0 under 20, 1 for 20-29 ... 7 for 80 and over; -1 without a birth date. */
    private static int band(String birth) {
        if (birth.length() < 10) return -1;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        if (String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).compareTo(birth.substring(5, 10)) < 0) age--;
        return Math.max(0, Math.min(7, age / 10 - 1));
    }

    /** Both forms: query params from the member form (a member, maybe with a head picture), JSON from a sale (a customer). */
    private synchronized Object add(Request req) throws ApiError {
        JsonObject u = new JsonObject();
        u.addProperty("id", users.size() + 1);
        u.addProperty("store_id", s.accounts.storeId(req));
        u.addProperty("user_type", req.json != null ? 1 : 2);
        u.addProperty("reg_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        edit(u, req);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", u.get("id").getAsInt());
        return data;
    }

    private void edit(JsonObject u, Request req) throws ApiError {
        req.require("name");
        for (String k : new String[]{"name", "sex", "birth", "mobile", "province_id", "city_id", "district_id", "address",
                "symptom", "symptom_years", "symptom_desc", "ser_man", "allergic_history", "head_img", "user_type"}) {
            if (req.get(k) != null) u.addProperty(k, req.get(k));
        }
        if (!req.files.isEmpty()) u.addProperty("head_img", saveHead(req));
        put(u);
    }

    private String saveHead(Request req) throws ApiError {
        if (req.files.isEmpty()) throw new ApiError(400, "请选择图片");
        String path = HEAD_PATH + (heads.size() + 1) + ".jpg";
        heads.put(path, req.files.values().iterator().next());
        return path;
    }

    /** The detail as CustomerDetailBean / UserInfoResult read it, plus the messages sent to the person. */
    private JsonObject info(JsonObject u) throws ApiError {
        JsonObject d = u.deepCopy();
        for (String k : new String[]{"province", "city", "district"}) {
            JsonElement n = regions.get(str(u, k + "_id"));
            d.addProperty(k + "_name", n == null ? "" : n.getAsString());
        }
        for (String k : new String[]{"address", "birth", "symptom", "symptom_years", "symptom_desc", "ser_man", "allergic_history"}) {
            d.addProperty(k, str(u, k));
        }
        d.addProperty("head_img", url(str(u, "head_img")));
        d.addProperty("first_zz", storeName(u.get("first_store_id").getAsInt()));
        d.addProperty("zz", storeName(u.get("store_id").getAsInt()));
        return d;
    }

    private synchronized Object book(Request req) throws ApiError {
        JsonObject a = new JsonObject();
        a.addProperty("id", appoints.size() + 1);
        a.addProperty("user_id", find(req).get("id").getAsInt());
        a.addProperty("store_id", s.accounts.storeId(req));
        millis(req.require("appoint_time"));
        a.addProperty("appoint_time", req.get("appoint_time"));
        a.addProperty("status", 0);
        appoints.put(appoints.size() + 1, a);
        return null;
    }

    private Object appointList(Request req) throws ApiError {
        int store = s.accounts.storeId(req);
        String word = req.get("search");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : appoints.values()) {
            JsonObject u = users.get(a.get("user_id").getAsInt());
            if (a.get("store_id").getAsInt() != store || word != null && !str(u, "name").contains(word)
                    && !str(u, "mobile").contains(word)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.get("id").getAsInt());
            m.put("name", str(u, "name"));
            m.put("mobile", str(u, "mobile"));
            m.put("head_img", url(str(u, "head_img")));
            m.put("appoint_time", millis(a.get("appoint_time").getAsString()));
            m.put("status", a.get("status").getAsInt());
            list.add(0, m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list.isEmpty() ? null : list);
        return data;
    }

    /** An appointment of this store still waiting: only those can be cancelled, moved or confirmed. */
    private JsonObject pending(Request req) throws ApiError {
        JsonObject a = appoints.get(req.getInt("appoint_id", 0));
        if (a == null || a.get("store_id").getAsInt() != s.accounts.storeId(req)) throw new ApiError(400, "预约不存在");
        if (a.get("status").getAsInt() != 0) throw new ApiError(400, "该预约已处理");
        return a;
    }

    private static Object set(JsonObject a, String k, int v) {
        a.addProperty(k, v);
        return null;
    }

    private String url(String img) {
        return img.startsWith("/") ? base + img : img;
    }

    private static long millis(String time) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, "时间格式错误");
        }
    }

    private static String initial(String c) {
        if (c.matches("[A-Za-z]")) return c.toUpperCase();
        int g = gb(c);
        for (int i = BOUNDS.length() - 1; i >= 0; i--) {
            if (g >= gb(BOUNDS.substring(i, i + 1)) && g < 0xD7FA) return LETTERS.substring(i, i + 1);
        }
        return "#";
    }

    private static int gb(String c) {
        byte[] b = c.getBytes(Charset.forName("GB2312"));
        return b.length < 2 ? 0 : (b[0] & 0xff) << 8 | (b[1] & 0xff);
    }

    private static List<String> split(String v) {
        return v == null || v.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(v.trim().split("\\s*,\\s*"));
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }
}
