// Stand-in backend endpoints of the start: the splash ad, the upgrade offer, the
// privacy-agreement consent and a user's profile. Seed data: stubs/backend/data/start.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class StartRoutes implements Backend.Routes {
    @Override
    public void register(Backend backend) {
        // StartImageApi.getStartImageConf: the start image whose show window holds now, or none; its
        // imgUrl is where this server serves the image file.
        backend.get("/api/m/future/startImg/v1/n/conf/{w}/{h}", request -> {
            long now = System.currentTimeMillis();
            List<JSONObject> images = backend.list("startImages");
            synchronized (images) {
                for (JSONObject image : images) {
                    if (image.getLongValue("startTime") <= now && now <= image.getLongValue("endTime")) {
                        // a copy: fastjson's JSONObject(Map) wraps the stored record itself
                        JSONObject shown = (JSONObject) image.clone();
                        shown.remove("imgFile");
                        shown.put("imgUrl", "http://" + request.exchange.getRequestHeaders().getFirst("Host")
                                + "/api/m/future/startImg/v1/n/image/" + image.get("id"));
                        return shown;
                    }
                }
            }
            return null;
        });
        // The start image's file (imgFile in stubs/backend/data).
        backend.get("/api/m/future/startImg/v1/n/image/{id}", request -> {
            JSONObject image = backend.find("startImages", "id", request.path("id"));
            if (image == null) {
                throw new Backend.Fail(404, "no such image");
            }
            return new Backend.Bare(Files.readAllBytes(new File(Backend.DATA_DIR, image.getString("imgFile")).toPath()), "image/png");
        });
        // UpgradeApi.checkUpgrade: the newest upgrade offer for the app id in X-APP-APPID, or none.
        backend.get("/api/m/future/upgrade/v1/n/check", request -> {
            String appId = request.exchange.getRequestHeaders().getFirst("X-APP-APPID");
            JSONObject newest = null;
            List<JSONObject> offers = backend.list("upgrades");
            synchronized (offers) {
                for (JSONObject offer : offers) {
                    if (appId == null || appId.equals(offer.getString("appId"))) {
                        newest = offer;
                    }
                }
            }
            return newest;
        });
        // AgreementApi.saveAgreement: records a consent answer (ACCEPT, BROWSE or REJECT).
        backend.post("/api/m/agreement/v1/n/save", request -> {
            backend.insert("agreements", request.json());
            return null;
        });
        // UserApi.getUserInfo: the profile of userId, or of the signed-in user without one, with its
        // follow and fan counts and whether the reader follows it, worked out from the follows
        // ("homeFollows"; a fan is a user follow, attentionType 0).
        backend.get("/api/m/future/v1/y/user/info/query", request -> {
            String userId = request.query("userId");
            JSONObject user = backend.find("users", "id", userId != null ? userId : String.valueOf(request.userId()));
            if (user == null) {
                throw new Backend.Fail(404, "no such user");
            }
            long id = user.getLongValue("id"), reader = request.userId();
            int follows = 0, fans = 0;
            boolean followed = false;
            List<JSONObject> relations = backend.list("homeFollows");
            synchronized (relations) {
                for (JSONObject relation : relations) {
                    if (relation.getLongValue("fromId") == id) {
                        follows++;
                    } else if (relation.getLongValue("toId") == id && relation.getIntValue("attentionType") == 0) {
                        fans++;
                        followed |= relation.getLongValue("fromId") == reader;
                    }
                }
            }
            return ((JSONObject) user.clone()).fluentPut("followsCount", follows).fluentPut("fansCount", fans)
                    .fluentPut("hasFollowed", followed);
        });
    }
}
