/*
 * Stub server part: a store's collected shops (seed: collect.json), for the template screen
 * "my collected shops". These requests carry the login token as a "token" parameter, not as a header.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Collect {
    private final Map<String, List<JsonObject>> byStore = new HashMap<>();

    Collect(StubServer s) {
        for (Map.Entry<String, JsonElement> e : StubServer.seed("collect.json").entrySet()) {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement shop : e.getValue().getAsJsonArray()) shops.add(shop.getAsJsonObject());
            byStore.put(e.getKey(), shops);
        }
        s.onOpen("users/collectShops/getCollectShopsList/forMy", req -> {
            List<JsonObject> shops = shops(s, req);
            int size = req.getInt("pageSize", 10), from = (req.getInt("pageNumber", 1) - 1) * size;
            return new ArrayList<>(shops.subList(Math.min(from, shops.size()), Math.min(from + size, shops.size())));
        });
        s.onOpen("users/collectShops/addOrDeleteCollectShops/forMy", req -> {
            String id = req.require("shopsId");
            if (!shops(s, req).removeIf(shop -> shop.get("shopsId").getAsString().equals(id))) {
                throw new StubServer.ApiError(400, "未收藏该店铺");
            }
            return null;
        });
    }

    private List<JsonObject> shops(StubServer s, StubServer.Request req) throws StubServer.ApiError {
        req.token = req.get("token");
        String store = s.accounts.storeOf(req).get("id").getAsString();
        return byStore.computeIfAbsent(store, k -> new ArrayList<>());
    }
}
