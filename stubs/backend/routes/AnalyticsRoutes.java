// Stand-in backend endpoints of the analytics SDK's client log server (the hosts its
// DfgaConfig names). It checks each request's ts/key checksum, unpacks the gzip bodies and keeps
// the app events it receives in the collection "dfga_events" and the SDK's error events in
// "dfga_errors", so tests can read them back. It
// answers in the log server's own format {Result, msg, data}: Result 0 is success.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

public class AnalyticsRoutes implements Backend.Routes {
    /** The salt of the SDK's checksum (NetService.addCheckSum). */
    static final String CHECKSUM_SALT = "YOUR_CHECKSUM_SALT";

    @Override
    public void register(Backend backend) {
        // AppClientLogConfig: the app task's upload settings and the server time.
        backend.post("/upload/getConfig", request -> {
            if (!checksumMatches(request)) {
                return result(1, "checksum mismatch", null);
            }
            JSONObject config = (JSONObject) backend.list("dfga_configs").get(0).clone(); // a copy, not the stored record
            config.put("serverTime", System.currentTimeMillis());
            return result(0, "ok", config);
        });
        // AppEventUpload: a gzipped JSON array of app events; each is kept with the ts and encoding it came with.
        backend.post("/upload/save", request -> {
            if (!checksumMatches(request)) {
                return result(1, "checksum mismatch", null);
            }
            for (Object event : JSON.parseArray(text(request))) {
                JSONObject record = (JSONObject) event;
                record.put("receivedTs", request.exchange.getRequestHeaders().getFirst("ts"));
                record.put("receivedEncoding", request.exchange.getRequestHeaders().getFirst("Content-Encoding"));
                backend.insert("dfga_events", record);
            }
            return result(0, "ok", null);
        });
        // The monitor log's error events (DfgaErrorEvent: a crash, a failed SDK request ...): a JSON
        // {device, event} each, kept as it came in "dfga_errors".
        backend.post("/sdklog", request -> {
            if (!checksumMatches(request)) {
                return result(1, "checksum mismatch", null);
            }
            backend.insert("dfga_errors", JSON.parseObject(text(request)));
            return result(0, "ok", null);
        });
    }

    private static Backend.Bare result(int code, String msg, Object data) {
        JSONObject result = new JSONObject(true);
        result.put("Result", code);
        result.put("msg", msg);
        result.put("data", data);
        return new Backend.Bare(result);
    }

    /** The key header must be the upper-case SHA-1 of the ts header and the salt. */
    static boolean checksumMatches(Backend.Request request) throws NoSuchAlgorithmException {
        String ts = request.exchange.getRequestHeaders().getFirst("ts");
        String key = request.exchange.getRequestHeaders().getFirst("key");
        if (ts == null || key == null) {
            return false;
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((ts + CHECKSUM_SALT).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString().equals(key);
    }

    private static String text(Backend.Request request) throws IOException {
        if (!"gzip".equals(request.exchange.getRequestHeaders().getFirst("Content-Encoding")) || request.bytes.length == 0) {
            return request.body;
        }
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(request.bytes))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
