// Stand-in backend endpoints of web pages, articles, sharing: the version of the offline
// web bundle.
// Seed data: stubs/backend/data/web.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

public class WebRoutes implements Backend.Routes {
    @Override
    public void register(Backend backend) {
        // ResourceCache's check: the current offline bundle's version, as a plain JSON file.
        backend.get("/resources/version.json", request -> {
            JSONObject bundle = backend.list("webBundle").get(0);
            JSONObject reply = new JSONObject();
            reply.put("version", bundle.getString("version"));
            return new Backend.Bare(reply);
        });
    }
}
