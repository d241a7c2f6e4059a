/*
 * Stub server part: the OSS service. /api/Oss/getSts answers the STS credentials the OSS SDK's
 * OSSAuthCredentialsProvider reads (outside the envelope); objects of the app's bucket are PUT and
 * GET path-style under /duyizhang/, the uploaded bytes kept in memory. A PUT needs an issued token.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Oss {
    static final String PATH = "/duyizhang/";
    /** object name -> bytes */
    final Map<String, byte[]> objects = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());

    Oss(StubServer s) {
        s.http.createContext("/api/Oss/getSts", ex -> {
            System.out.println("[stub server] GET " + ex.getRequestURI().getPath());
            String token = UUID.randomUUID().toString();
            // Issued tokens stay valid for the life of the server even after the Expiration below,
            // unlike OSS, which refuses an expired STS token.
            tokens.add(token);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("StatusCode", 200);
            sts.put("AccessKeyId", "STS.stub");
            sts.put("AccessKeySecret", "stub-secret");
            sts.put("SecurityToken", token);
            sts.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)));
            answer(ex, 200, "application/json", StubServer.GSON.toJson(sts).getBytes(StandardCharsets.UTF_8));
        });
        s.http.createContext(PATH, ex -> {
            String name = ex.getRequestURI().getPath().substring(PATH.length());
            byte[] body = StubServer.readAll(ex.getRequestBody());
            System.out.println("[stub server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (body.length > 0 ? " " + body.length + " bytes" : ""));
            if ("PUT".equals(ex.getRequestMethod())) {
                // Only the security token is checked here; the access key and the request
                // signature are not, unlike OSS, which refuses a request whose signature does not
                // match.
                if (!tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")))) {
                    answer(ex, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code></Error>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                objects.put(name, body);
                answer(ex, 200, null, new byte[0]);
            } else {
                byte[] kept = objects.get(name);
                answer(ex, kept == null ? 404 : 200, URLConnection.guessContentTypeFromName(name), kept == null ? new byte[0] : kept);
            }
        });
    }

    private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        System.out.println("[stub server]   -> " + code);
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
