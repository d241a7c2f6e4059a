/*
 * Stub server part: goods with each store's stock, purchase orders to head office (status 1 awaiting
 * payment, 2 paid and awaiting shipment, 3 shipped, 4 done, 5 cancelled; head office ships, so 3 comes
 * from the seed; the done list holds the cancelled ones too; a received order adds to the stock), their
 * payment vouchers, and the stores' sales, which take from the stock, with the sales report (seed: goods.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class Goods {
    private static final String VOUCHER_PATH = "/public/uploads/voucher/";
    private final StubServer s;
    private final JsonArray cates;
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> sales = new ArrayList<>();
    private final Map<String, byte[]> vouchers = new HashMap<>();

    Goods(StubServer s) {
        this.s = s;
        JsonObject seed = StubServer.seed("goods.json");
        cates = seed.getAsJsonArray("cates");
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.put(e.getAsJsonObject().get("goods_id").getAsInt(), e.getAsJsonObject());
        try {
            for (JsonElement e : seed.getAsJsonArray("orders")) order(e.getAsJsonObject().get("store").getAsInt(), e.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("sales")) sale(e.getAsJsonObject().get("store").getAsInt(), e.getAsJsonObject());
        } catch (ApiError e) {
            throw new IllegalStateException(e);
        }
        s.serveFiles(VOUCHER_PATH, vouchers);
        s.on("/api/goods/getInGoods", this::byCate);
        s.on("/api/goods/getSaleGoods", this::byCate);
        s.on("/api/Goods/getSimpleGoods", req -> {
            int store = s.accounts.storeId(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goods.values()) rows.add(row(g, store));
            return rows;
        });
        s.on("/api/Goods/checkStock", req -> {
            JsonObject g = goods.get(req.getInt("goods_id", 0));
            int num = req.getInt("num", 0);
            int stock = g == null ? 0 : stock(g, s.accounts.storeId(req));
            Map<String, Object> r = new LinkedHashMap<>();
            boolean ok = g != null && num <= stock;
            r.put("status", ok ? 1 : 0);
            r.put("msg", g == null ? "商品不存在" : ok ? "库存充足" : "库存不足，当前库存" + stock);
            return r;
        });
        s.on("/api/FranOrder/inGoods", req -> Map.of("id", order(s.accounts.storeId(req), req.json).get("id")));
        s.on("/api/FranOrder/inGoodsList", req -> {
            int status = req.getInt("status", 1), store = s.accounts.storeId(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                int st = o.get("status").getAsInt();
                if (o.get("store").getAsInt() == store && (st == status || status == 4 && st == 5)) list.add(0, o);
            }
            return page(list, req);
        });
        s.on("/api/FranOrder/detail", req -> find(req, "osid"));
        s.on("/api/FranOrder/cancelFranOrder", req -> move(find(req, "id"), 1, 5));
        s.on("/api/FranOrder/upPayVoucher", req -> {
            byte[] img = req.files.get("img");
            if (img == null) throw new ApiError(400, "请选择图片");
            String path = VOUCHER_PATH + (vouchers.size() + 1) + ".png";
            vouchers.put(path, img);
            return Map.of("imgpath", "http://127.0.0.1:" + s.http.getAddress().getPort() + path);
        });
        s.on("/api/FranOrder/doPayVoucher", req -> {
            JsonObject o = find(req, "id");
            String img = req.require("voucher_image");
            move(o, 1, 2);
            o.addProperty("voucher_image", img);
            o.addProperty("voucher_time", now());
            return null;
        });
        s.on("/api/FranOrder/confirm", req -> {
            JsonObject o = move(find(req, "osid"), 3, 4);
            for (JsonElement e : o.getAsJsonArray("goodsinfo")) {
                JsonObject g = goods.get(e.getAsJsonObject().get("goods_id").getAsInt());
                addStock(g, o.get("store").getAsInt(), e.getAsJsonObject().get("count").getAsInt());
            }
            return null;
        });
        s.on("/api/UserOrder/saleGoods", req -> Map.of("id", sale(s.accounts.storeId(req), req.json).get("id")));
        s.on("/api/UserOrder/saleOrderList", req -> {
            int store = s.accounts.storeId(req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sales) if (o.get("store").getAsInt() == store) list.add(0, o);
            return page(list, req);
        });
        s.on("/api/UserOrder/detail", req -> {
            int store = s.accounts.storeId(req);
            for (JsonObject o : sales) {
                if (o.get("store").getAsInt() == store && o.get("id").getAsString().equals(req.get("id"))) return o;
            }
            throw new ApiError(400, "订单不存在");
        });
        s.on("/api/UserOrder/saleReport", this::report);
    }

    /** A goods row carrying the fields of every goods bean (purchase, sale, plan and gift). */
    private static JsonObject row(JsonObject g, int store) {
        JsonObject r = g.deepCopy();
        r.remove("stock");
        r.addProperty("kucun", stock(g, store));
        r.addProperty("num", 0);
        return r;
    }

    private static int stock(JsonObject g, int store) {
        JsonElement n = g.getAsJsonObject("stock").get(String.valueOf(store));
        return n == null ? 0 : n.getAsInt();
    }

    private static void addStock(JsonObject g, int store, int n) {
        g.getAsJsonObject("stock").addProperty(String.valueOf(store), stock(g, store) + n);
    }

    /** Goods grouped by category, 10 categories a page; null past the last page. */
    private Object byCate(Request req) throws ApiError {
        int store = s.accounts.storeId(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement c : cates) {
            JsonObject cate = c.getAsJsonObject().deepCopy();
            JsonArray rows = new JsonArray();
            for (JsonObject g : goods.values()) {
                if (g.get("cate_id").equals(cate.get("cate_id"))) rows.add(row(g, store));
            }
            cate.add("goods", rows);
            list.add(cate);
        }
        int from = (req.getInt("page", 1) - 1) * 10;
        return from >= list.size() ? null : list.subList(from, Math.min(from + 10, list.size()));
    }

    /** 20 rows a page; null once a page is empty (the app's end mark). */
    private static Object page(List<JsonObject> list, Request req) {
        int from = (req.getInt("page", 1) - 1) * 20;
        return from >= list.size() ? null : list.subList(from, Math.min(from + 20, list.size()));
    }

    private JsonObject good(JsonObject item) throws ApiError {
        JsonObject g = item.has("goods_id") ? goods.get(item.get("goods_id").getAsInt()) : null;
        if (g == null) throw new ApiError(400, "商品不存在");
        return g;
    }

    /** A purchase order from the app's body (or a seed row, which may carry its state). */
    private synchronized JsonObject order(int store, JsonObject in) throws ApiError {
        if (in == null || !in.has("goods") || in.getAsJsonArray("goods").size() == 0) throw new ApiError(400, "请选择商品");
        JsonObject p = profile(store), o = new JsonObject();
        int id = orders.size() + 1;
        String time = str(in, "starttime", now());
        o.addProperty("store", store);
        o.addProperty("id", id);
        o.addProperty("osid", 100 + id);
        o.addProperty("order_sn", "CG" + time.replaceAll("\\D", "") + id);
        o.addProperty("type", in.has("type") ? in.get("type").getAsInt() : 2);
        o.addProperty("status", in.has("status") ? in.get("status").getAsInt() : 1);
        o.addProperty("starttime", time);
        for (String k : new String[] {"name", "mobile", "store_name"}) o.addProperty(k, str(in, k, p.get(k).getAsString()));
        o.addProperty("address", str(in, "address", str(p, "province_name", "") + str(p, "city_name", "")
                + str(p, "district_name", "") + str(p, "address", "")));
        for (String k : new String[] {"real_money", "order_number", "voucher_image", "voucher_time"}) o.addProperty(k, str(in, k, null));
        JsonArray info = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonElement e : in.getAsJsonArray("goods")) {
            JsonObject g = good(e.getAsJsonObject()), r = new JsonObject();
            int n = e.getAsJsonObject().get("count").getAsInt();
            if (n <= 0) throw new ApiError(400, "数量有误");
            r.add("goods_id", g.get("goods_id"));
            r.add("name", g.get("goods_name"));
            r.add("good_img", g.get("goods_img"));
            r.add("goods_price", g.get("purchase_price"));
            r.add("purchase_dw", g.get("purchase_dw"));
            r.addProperty("count", n);
            info.add(r);
            total += n * g.get("purchase_price").getAsDouble();
            count += n;
        }
        o.addProperty("price", String.format("%.2f", total));
        o.addProperty("total_goods_num", count);
        o.add("goodsinfo", info);
        orders.add(o);
        return o;
    }

    private JsonObject find(Request req, String key) throws ApiError {
        String v = req.require(key);
        int store = s.accounts.storeId(req);
        for (JsonObject o : orders) {
            if (o.get("store").getAsInt() == store && o.get(key).getAsString().equals(v)) return o;
        }
        throw new ApiError(400, "订单不存在");
    }

    private static JsonObject move(JsonObject o, int from, int to) throws ApiError {
        if (o.get("status").getAsInt() != from) throw new ApiError(400, "订单状态已变更");
        o.addProperty("status", to);
        return o;
    }

    /** A sale from the app's body (SellGoodsRequestBean) or a seed row: stock goes down. */
    private synchronized JsonObject sale(int store, JsonObject in) throws ApiError {
        if (in == null || !in.has("goods_info") || in.getAsJsonArray("goods_info").size() == 0) throw new ApiError(400, "请选择商品");
        if (str(in, "sale_price", "").isEmpty()) throw new ApiError(400, "请输入实收金额");
        Map<Integer, Integer> need = new HashMap<>();
        for (JsonElement e : in.getAsJsonArray("goods_info")) {
            JsonObject g = good(e.getAsJsonObject());
            int n = e.getAsJsonObject().get("num").getAsInt();
            if (n <= 0) throw new ApiError(400, "数量有误");
            if (need.merge(g.get("goods_id").getAsInt(), n, Integer::sum) > stock(g, store)) throw new ApiError(400, g.get("goods_name").getAsString() + "库存不足");
        }
        JsonObject o = new JsonObject();
        int id = sales.size() + 1;
        String time = str(in, "addtime1", now());
        o.addProperty("store", store);
        o.addProperty("id", id);
        o.addProperty("order_sn", "XS" + time.replaceAll("\\D", "") + id);
        o.addProperty("addtime1", time);
        o.addProperty("user_id", in.has("user_id") ? in.get("user_id").getAsInt() : 0);
        o.addProperty("username", str(in, "name", ""));
        o.addProperty("tel", str(in, "mobile", ""));
        o.addProperty("sex", in.has("sex") ? in.get("sex").getAsInt() : 0);
        o.addProperty("birth", str(in, "birth", ""));
        for (String k : new String[] {"province_id", "city_id", "district_id"}) o.addProperty(k, num(str(in, k, "0")));
        o.addProperty("address", str(in, "address", ""));
        o.addProperty("detail_address", str(in, "address", ""));
        JsonArray info = new JsonArray();
        double total = 0;
        int count = 0;
        for (JsonElement e : in.getAsJsonArray("goods_info")) {
            JsonObject item = e.getAsJsonObject(), g = good(item), r = new JsonObject();
            int n = item.get("num").getAsInt(), type = item.has("goods_type") ? item.get("goods_type").getAsInt() : 0;
            r.add("goods_id", g.get("goods_id"));
            r.add("name", g.get("goods_name"));
            r.add("good_img", g.get("goods_img"));
            r.addProperty("goods_type", type);
            r.add("money", g.get("money"));
            r.add("dw", g.get("dw"));
            r.addProperty("count", n);
            info.add(r);
            addStock(g, store, -n);
            if (type == 0) total += n * g.get("money").getAsDouble();
            count += n;
        }
        o.addProperty("total_price", Math.round(total));
        o.addProperty("sale_price", str(in, "sale_price", ""));
        o.addProperty("total_goods_num", count);
        o.add("goodsinfo", info);
        sales.add(o);
        return o;
    }

    /** Sales of the store from start_time to end_time (days, "2026-3-01" too): totals and goods sums. */
    private Object report(Request req) throws ApiError {
        Date from = day(req.require("start_time")), to = day(req.require("end_time"));
        double total = 0, sold = 0;
        int count = 0, store = s.accounts.storeId(req);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (JsonObject o : sales) {
            Date d = day(o.get("addtime1").getAsString().substring(0, 10));
            if (o.get("store").getAsInt() != store || d.before(from) || d.after(to)) continue;
            count++;
            total += o.get("total_price").getAsDouble();
            sold += o.get("sale_price").getAsDouble();
            for (JsonElement e : o.getAsJsonArray("goodsinfo")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, Object> r = rows.computeIfAbsent(g.get("goods_id") + "/" + g.get("goods_type"), k -> new LinkedHashMap<>());
                r.put("name", g.get("name").getAsString());
                r.put("goods_type", g.get("goods_type").getAsInt());
                r.put("count", String.valueOf(Integer.parseInt((String) r.getOrDefault("count", "0")) + g.get("count").getAsInt()));
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("count", count);
        r.put("total_price", String.format("%.2f", total));
        r.put("sale_price", String.format("%.2f", sold));
        r.put("goodsinfo", new ArrayList<>(rows.values()));
        return r;
    }

    private JsonObject profile(int store) {
        for (JsonObject st : s.accounts.stores.values()) if (st.get("id").getAsInt() == store) return st.getAsJsonObject("profile");
        throw new IllegalStateException("no store " + store);
    }

    private static Date day(String v) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(v.trim());
        } catch (ParseException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }
}
