// Stand-in backend endpoints of media upload and media lists: the app's file upload, which keeps each
// uploaded file (an empty one is refused) and answers with the address it is served from, the serving of those files, and the pictures and
// videos of an event, paged. Seed data: data/media.json (an event's media, whose /files/media/ files lie in data/media and are
// answered at the https address); uploads start empty.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaRoutes implements Backend.Routes {
    @Override
    public void register(Backend backend) {
        // ImageUploader / ImageUploadCallable: a multipart form with the file in part "userfile".
        backend.post("/api/m/common/future/upload/image", request -> upload(backend, request, "image/jpeg"));
        backend.post("/api/m/common/future/upload/video", request -> upload(backend, request, "video/mp4"));
        // MediaApi.getMediaList: one page of an event's pictures and videos (MediaListActivity).
        backend.get("/api/m/future/v1/n/media/list", request -> {
            List<JSONObject> media = new ArrayList<>();
            synchronized (backend.list("eventMedia")) {
                for (JSONObject item : backend.list("eventMedia")) {
                    if (String.valueOf(item.get("activityId")).equals(request.query("activityId"))) {
                        media.add(withFileUrls(backend, item));
                    }
                }
            }
            return RemindRoutes.page(media, Integer.parseInt(request.query("page")), Integer.parseInt(request.query("size")));
        });
        // The image search (CropResultActivity): its upload, and the match of an uploaded picture against the
        // catalog of pictures (collection imageMatches, records {sha1, ...}; empty unless a test adds some).
        backend.post("/api/m/upload/n/public/v1", request -> upload(backend, request, "image/png"));
        backend.post("/api/search/imageMatch_v2", request -> {
            JSONObject query = request.json();
            String keyword = query.getString("keyword");
            String id = keyword == null ? "" : keyword.replaceAll(".*/files/(\\d+)/.*", "$1");
            JSONObject file = backend.find("uploads", "id", id);
            List<JSONObject> matches = new ArrayList<>();
            if (file != null) {
                String sha1 = sha1((byte[]) file.get("bytes"));
                synchronized (backend.list("imageMatches")) {
                    for (JSONObject item : backend.list("imageMatches")) {
                        if (sha1.equals(item.getString("sha1"))) {
                            matches.add(item);
                        }
                    }
                }
            }
            JSONObject page = RemindRoutes.page(matches, query.getIntValue("page"), query.getIntValue("size"));
            return page;
        });
        // The seeded media files (data/media); registered before the uploads' route, which the same paths match.
        backend.get("/files/media/{name}", request -> {
            File file = new File(new File(Backend.DATA_DIR, "media"), request.path("name"));
            if (!file.isFile()) {
                throw new Backend.Fail(404, "no such file");
            }
            return new Backend.Bare(Files.readAllBytes(file.toPath()), URLConnection.guessContentTypeFromName(file.getName()));
        });
        backend.get("/files/{id}/{name}", request -> {
            JSONObject file = backend.find("uploads", "id", request.path("id"));
            if (file == null) {
                throw new Backend.Fail(404, "no such file");
            }
            return new Backend.Bare((byte[]) file.get("bytes"), file.getString("contentType"));
        });
    }

    private static Object upload(Backend backend, Backend.Request request, String defaultType) {
        String contentType = request.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Backend.Fail(400, "not a multipart upload");
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.bytes;
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"userfile\"")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String type = headers.replaceAll("(?s).*Content-Type: *([^\\r\\n]*).*", "$1");
                byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                if (bytes.length == 0) {
                    throw new Backend.Fail(400, "empty file");
                }
                JSONObject file = new JSONObject();
                file.put("name", name);
                file.put("contentType", type.equals(headers) ? defaultType : type);
                file.put("bytes", bytes);
                backend.insert("uploads", file);
                String url = backend.url() + "/files/" + file.get("id") + "/" + name;
                JSONObject data = new JSONObject();
                data.put("fileUrl", url);
                data.put("fileName", url);
                data.put("imageUrl", url); // read by the avatar crop upload (AvatarUploadTask)
                data.put("videoUrl", url); // read by the video picker's upload (TakeTaskCoroutine)
                // The report picture's upload (ImageUploadCallable) reads a key at the top level, which the report
                // page shows from <image base>/<key>.jpg: this file's path, served whatever its last segment.
                JSONObject answer = new JSONObject(true);
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("data", data);
                answer.put("fileName", "files/" + file.get("id") + "/" + name.replaceAll("\\.[^.]*$", ""));
                return new Backend.Bare(answer);
            }
            start = next;
        }
        throw new Backend.Fail(400, "no userfile part");
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A copy of a record whose seeded /files/ paths (data/media) have this server's https address, as the app's player plays only https. */
    static JSONObject withFileUrls(Backend backend, JSONObject record) {
        return JSON.parseObject(record.toJSONString().replace("\"/files/", "\"" + backend.httpsUrl() + "/files/"));
    }
}
