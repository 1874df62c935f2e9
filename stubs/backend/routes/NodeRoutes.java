// Stand-in backend endpoints of games, variety shows, nodes: an artist's and a venue's
// node page and the figures of an organization.
// Seed data: stubs/backend/data/node.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NodeRoutes implements Backend.Routes {
    @Override
    public void register(Backend backend) {
        // FigureListApi.getFigureInfo: one artist by id (a node page's, else a celebrity of home.json),
        // with whether the reader follows it (an artist's follow has attentionType 1).
        backend.get("/api/m/future/v1/n/figure/info", request -> {
            JSONObject figure = backend.find("nodeFigures", "id", request.query("id"));
            return HomeRoutes.followState(backend, request, figure != null ? figure : byId(backend, "celebrities", request.query("id")), 1);
        });
        // FigureListApi.getSiteInfo: one venue by id.
        backend.get("/api/m/future/v1/n/site/info", request -> byId(backend, "nodeSites", request.query("id")));
        // FigureListApi.getOrganizationFigures: the figures whose organizationId is the one asked for.
        backend.get("/api/m/future/v1/n/figure/organization", request -> {
            long organizationId = Long.parseLong(request.query("organizationId"));
            List<JSONObject> members = new ArrayList<>();
            synchronized (backend.list("nodeFigures")) {
                for (JSONObject figure : backend.list("nodeFigures")) {
                    if (figure.getLongValue("organizationId") == organizationId) {
                        members.add(figure);
                    }
                }
            }
            if (members.isEmpty()) {
                throw new Backend.Fail(404, "no such organization");
            }
            return members;
        });
    }

    private static JSONObject byId(Backend backend, String collection, String id) {
        JSONObject record = backend.find(collection, "id", Long.parseLong(id));
        if (record == null) {
            throw new Backend.Fail(404, "no such node");
        }
        return record;
    }
}
