/*
 * Stub server part: the company data bank (seed: databank.json). Files of type 1 VI, 2 video, 3 audio,
 * 4 picture-text, 5 other, and cases; searched by words in their texts, paged; each opened file's views
 * are counted ("views" in its detail); e-mails are not sent (no mail server here) but recorded and printed.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class DataBank {
    private final List<JsonObject> files = new ArrayList<>();
    private final List<JsonObject> cases = new ArrayList<>();
    /** The e-mails "sent": address and file name. */
    final List<String> mails = new ArrayList<>();

    DataBank(StubServer s) {
        JsonObject seed = StubServer.seed("databank.json");
        for (JsonElement e : seed.getAsJsonArray("files")) {
            e.getAsJsonObject().addProperty("views", 0);
            files.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("cases")) cases.add(e.getAsJsonObject());
        s.on("/api/File/fileList", req -> StubServer.page(find(files, req.getInt("type", 0), req.get("keywords")), req, 10));
        s.on("/api/File/caseList", req -> StubServer.page(find(cases, 0, req.get("keywords")), req, 10));
        s.on("/api/File/fileDetail", req -> byId(files, req.get("id")));
        s.on("/api/File/caseDetail", req -> byId(cases, req.get("id")));
        s.on("/api/File/addViewLog", req -> {
            JsonObject f = byId(files, req.get("file_id"));
            synchronized (f) {
                f.addProperty("views", f.get("views").getAsInt() + 1);
            }
            return null;
        });
        s.on("/api/File/sendEmail", req -> {
            JsonObject f = byId(files, req.get("id"));
            String to = String.valueOf(req.get("email")).trim();
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "邮箱格式不正确");
            synchronized (mails) {
                mails.add(to + ": " + f.get("filename").getAsString());
            }
            System.out.println("[stub server] e-mail to " + to + ": " + f.get("filename").getAsString());
            return null;
        });
    }

    /** Rows of the type (0: any) with the words in one of their texts. */
    private static List<JsonObject> find(List<JsonObject> rows, int type, String words) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (type == 0 || r.get("type").getAsInt() == type) {
                for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                    if (words == null || e.getValue().getAsJsonPrimitive().isString() && e.getValue().getAsString().contains(words.trim())) {
                        out.add(r);
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static JsonObject byId(List<JsonObject> rows, String id) throws ApiError {
        for (JsonObject r : rows) if (r.get("id").getAsString().equals(id)) return r;
        throw new ApiError(404, "资料不存在");
    }

}
