// Stand-in backend endpoints of the mine tab, profiles, follows: profile edits, follow and
// fans lists, who liked a message, notices and their red dot, followed and own dynamics, the task
// centre with sign-in and rewards, published activities. The follow switch and a user's channels
// are HomeRoutes' (follows live in its "homeFollows"). Seed data: stubs/backend/data/mine.json (its
// "mineUsers" join the "users" of start.json, its "mineFollows" the "homeFollows").
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class MineRoutes implements Backend.Routes {
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.list("users").addAll(backend.list("mineUsers"));
        backend.list("homeFollows").addAll(backend.list("mineFollows"));

        // UserApi.updateUserInfo: type names the one field that changes.
        backend.post("/api/m/future/v1/y/user/info/update", request -> {
            JSONObject body = request.json();
            JSONObject user = user(request.userId());
            String type = body.getString("type");
            String field = "NAME".equals(type) ? "userName" : "SIGNATURE".equals(type) ? "summary"
                    : "IMAGE".equals(type) ? "avatar" : "BIRTHDAY".equals(type) ? "birthday"
                    : "GENDER".equals(type) ? "gender" : null;
            if (field == null) {
                throw new Backend.Fail(400, "unknown type " + type);
            }
            user.put(field, body.get(field));
            user.put("infoEdited", true);
            return null;
        });
        // UserApi.getFollowList: followType 0 is whom the user follows (attentionType 0 users,
        // another value channels, none both), 1 the user's fans; an empty channel list carries
        // the recommended channels.
        backend.post("/api/m/future/v2/y/user/follow/list", request -> {
            JSONObject body = request.json();
            long viewer = viewerOf(request);
            long owner = body.getLong("userId") != null ? body.getLongValue("userId") : request.userId();
            Integer attentionType = body.getInteger("attentionType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject follow : snapshot("homeFollows")) {
                JSONObject row = new JSONObject();
                int type = follow.getIntValue("attentionType");
                if (body.getIntValue("followType") == 1) {
                    if (follow.getLongValue("toId") != owner || type != 0) {
                        continue;
                    }
                    row.put("fromUser", user(follow.getLongValue("fromId")));
                    row.put("action", "allfuture:///mainPage?userId=" + follow.getLongValue("fromId"));
                    row.put("hasFollowed", follows(viewer, follow.getLongValue("fromId"), 0));
                } else {
                    if (follow.getLongValue("fromId") != owner || attentionType != null && (attentionType == 0) != (type == 0)) {
                        continue;
                    }
                    if (type == 0) {
                        JSONObject to = user(follow.getLongValue("toId"));
                        row.put("toUser", to);
                        row.put("action", "allfuture:///mainPage?userId=" + to.get("id"));
                    } else {
                        JSONObject target = target(follow.getLongValue("toId"), type);
                        if (target == null) {
                            continue;
                        }
                        row.put("followedInfo", target);
                        row.put("commonTagId", target.get("commonTagId"));
                        row.put("module", target.get("module"));
                        row.put("action", target.get("action"));
                    }
                    row.put("hasFollowed", follows(viewer, follow.getLongValue("toId"), type));
                }
                row.put("attentionType", type);
                row.put("relationType", 1);
                row.put("createTime", follow.get("createTime"));
                rows.add(row);
            }
            JSONObject page = page(rows, body.getIntValue("page"), body.getIntValue("size"));
            if (rows.isEmpty() && body.getIntValue("followType") == 0 && attentionType != null && attentionType != 0) {
                page.put("recommendTags", backend.list("recommendTags"));
            }
            return page;
        });
        // UserApi.getLikeUsers: who liked the message userMsgId, with the viewer's follow state.
        backend.post("/api/m/future/user/v1/y/likeUsers/list", request -> {
            JSONObject body = request.json();
            long viewer = request.userId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject like : snapshot("likes")) {
                if (like.getString("userMsgId").equals(body.getString("userMsgId"))) {
                    JSONObject user = user(like.getLongValue("userId"));
                    JSONObject row = new JSONObject();
                    row.put("userid", user.get("id"));
                    row.put("username", user.get("userName"));
                    row.put("avatar", user.get("avatar"));
                    row.put("summary", user.get("summary"));
                    row.put("relationType", follows(viewer, user.getLongValue("id"), 0) ? 1 : 0);
                    rows.add(row);
                }
            }
            return page(rows, body.getIntValue("page"), body.getIntValue("size"));
        });
        // UserApi.getRedDot: the unread notices and whether followed users posted or fans came.
        backend.get("/api/m/future/user/v1/y/msg/red/dot", request -> {
            long viewer = request.userId();
            long unread = unreadNotices(viewer);
            JSONObject counter = new JSONObject();
            counter.put("noticeCount", unread);
            counter.put("totalMsgCount", unread);
            counter.put("hasNews", !followedNews(viewer, n -> n.getBooleanValue("unread")).isEmpty());
            counter.put("hasFollowed", any("homeFollows", f -> f.getLongValue("toId") == viewer && f.getBooleanValue("unread")));
            counter.put("redOrNot", unread > 0 ? 1 : 0);
            return counter;
        });
        // UserApi.getNoticeCount: the viewer's unread notices.
        backend.get("/api/m/future/user/v1/y/msg/notice/count", request -> unreadNotices(request.userId()));
        // UserApi.getNoticeList: the viewer's notices, newest first; a page that is read is no
        // longer unread.
        backend.get("/api/m/future/user/v1/y/msg/notice/list", request -> {
            long viewer = request.userId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject notice : snapshot("notices")) {
                if (notice.getLongValue("userId") == viewer) {
                    rows.add(0, notice);
                }
            }
            JSONObject page = page(rows, intQuery(request, "page"), intQuery(request, "size"));
            for (Object shown : page.getJSONArray("list")) {
                ((JSONObject) shown).put("msgStatus", 1);
            }
            return page;
        });
        // UserApi.getNewsList: dynamics of the users the viewer follows, newest first.
        backend.get("/api/m/future/user/v1/y/news/list", request -> {
            List<JSONObject> rows = followedNews(request.userId(), n -> true);
            JSONObject page = page(rows, intQuery(request, "page"), intQuery(request, "size"));
            for (Object shown : page.getJSONArray("list")) {
                ((JSONObject) shown).put("unread", false);
            }
            return page;
        });
        // UserApi.getUserNews: one user's own dynamics (the viewer's without userId).
        backend.get("/api/m/future/user/news/v1/y/list", request -> {
            long author = request.query("userId") != null ? Long.parseLong(request.query("userId")) : request.userId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject news : snapshot("news")) {
                if (news.getJSONObject("userAvatarName").getLongValue("userid") == author) {
                    rows.add(0, news);
                }
            }
            return page(rows, intQuery(request, "page"), intQuery(request, "size"));
        });
        // UserApi.getTaskCenter: the viewer's coins, sign-in state and tasks.
        backend.get("/api/m/future/user/reward/v1/y/task", request -> taskCenter(request.userId()));
        // UserApi.submitRewardAction: a sign-in (once a day) adds its coins.
        backend.post("/api/m/future/user/reward/v1/y/action/submit/{type}", request -> {
            long viewer = request.userId();
            JSONObject center = taskCenter(viewer);
            if (center.getIntValue("signInState") == 1) {
                throw new Backend.Fail(1001, "already signed in today");
            }
            int change = center.getIntValue("signInMoney");
            center.put("signInState", 1);
            center.put("signInTimes", center.getIntValue("signInTimes") + 1);
            center.put("money", center.getLongValue("money") + change);
            user(viewer).put("coins", center.getLongValue("money"));
            record(viewer, "sign in", change, center.getLongValue("money"));
            JSONObject result = new JSONObject();
            result.put("change", change);
            result.put("money", center.get("money"));
            result.put("signInTimes", center.get("signInTimes"));
            return result;
        });
        // UserApi.submitRewardTask: takes the reward of a finished task (state 1 -> 3).
        backend.post("/api/m/future/user/reward/v1/y/task/{id}", request -> {
            long viewer = request.userId();
            JSONObject center = taskCenter(viewer);
            for (Object o : center.getJSONArray("taskList")) {
                JSONObject task = (JSONObject) o;
                if (task.getString("id").equals(request.path("id")) && task.getIntValue("state") == 1) {
                    task.put("state", 3);
                    center.put("money", center.getLongValue("money") + task.getIntValue("money"));
                    user(viewer).put("coins", center.getLongValue("money"));
                    record(viewer, task.getString("title"), task.getIntValue("money"), center.getLongValue("money"));
                    JSONObject result = new JSONObject();
                    result.put("change", task.get("money"));
                    result.put("money", center.get("money"));
                    return result;
                }
            }
            throw new Backend.Fail(1002, "no reward to take");
        });
        // UserApi.getChangeRecords: the viewer's coin changes, newest first.
        backend.get("/api/m/future/user/reward/v1/y/change/record/{page}/{size}", request -> {
            long viewer = request.userId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject change : snapshot("coinRecords")) {
                if (change.getLongValue("userId") == viewer) {
                    rows.add(0, change);
                }
            }
            return page(rows, Integer.parseInt(request.path("page")), Integer.parseInt(request.path("size")));
        });
        // UserApi.getRedPacketMaster: the red-packet entry switch.
        backend.get("/api/m/future/redPacket/n/masterInfo", request -> snapshot("redPacket").get(0));
        // UserApi.getActivityList: the viewer's published activities, newest first, with their
        // audit state.
        backend.get("/api/m/future/user/activity/v1/n/list", request -> {
            long viewer = request.userId();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject activity : snapshot("publishedActivities")) {
                if (activity.getLongValue("userId") == viewer) {
                    rows.add(0, activity);
                }
            }
            return page(rows, intQuery(request, "page"), intQuery(request, "size"));
        });
        // UserApi.deleteActivity: removes one of the viewer's published activities.
        backend.post("/api/m/future/user/activity/v1/n/delete", request -> {
            long viewer = request.userId();
            String id = request.json().getString("auditId");
            if (!backend.list("publishedActivities").removeIf(a -> a.getString("id").equals(id) && a.getLongValue("userId") == viewer)) {
                throw new Backend.Fail(404, "no such activity");
            }
            return null;
        });
    }

    private JSONObject user(long id) {
        JSONObject user = backend.find("users", "id", id);
        if (user == null) {
            throw new Backend.Fail(404, "no such user " + id);
        }
        return user;
    }

    /**
     * A followed target that is not a user, where the stand-in keeps it: a channel, a topic, circle or tag,
     * a celebrity (each with its attentionType), else a node page's artist (1) or venue (4); null: none.
     */
    private JSONObject target(long id, int type) {
        for (String collection : new String[] {"followTargets", "homeTopics", "socialCircles", "celebrities", type == 4 ? "nodeSites" : "nodeFigures"}) {
            for (JSONObject target : snapshot(collection)) {
                if (target.getLongValue("id") == id && (!target.containsKey("attentionType") || target.getIntValue("attentionType") == type)) {
                    return target;
                }
            }
        }
        return null;
    }

    /** The signed-in viewer, or 0 for a request without one. */
    private static long viewerOf(Backend.Request request) {
        try {
            return request.userId();
        } catch (Backend.Fail notSignedIn) {
            return 0;
        }
    }

    private boolean follows(long from, long to, int attentionType) {
        return any("homeFollows", f -> f.getLongValue("fromId") == from && f.getLongValue("toId") == to
                && (f.getIntValue("attentionType") == 0) == (attentionType == 0));
    }

    private boolean any(String collection, Predicate<JSONObject> test) {
        for (JSONObject record : snapshot(collection)) {
            if (test.test(record)) {
                return true;
            }
        }
        return false;
    }

    private long unreadNotices(long viewer) {
        long unread = 0;
        for (JSONObject notice : snapshot("notices")) {
            if (notice.getLongValue("userId") == viewer && notice.getIntValue("msgStatus") == 0) {
                unread++;
            }
        }
        return unread;
    }

    private List<JSONObject> followedNews(long viewer, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject news : snapshot("news")) {
            if (follows(viewer, news.getJSONObject("userAvatarName").getLongValue("userid"), 0) && test.test(news)) {
                rows.add(0, news);
            }
        }
        return rows;
    }

    private JSONObject taskCenter(long viewer) {
        JSONObject center = backend.find("taskCenters", "userId", viewer);
        if (center == null) {
            center = new JSONObject();
            center.put("userId", viewer);
            center.put("money", user(viewer).getLongValue("coins"));
            center.put("signInMoney", 10);
            center.put("signInState", 0);
            center.put("signInTimes", 0);
            center.put("taskList", new JSONArray());
            backend.insert("taskCenters", center);
        }
        return center;
    }

    private void record(long viewer, String title, int change, long money) {
        JSONObject record = new JSONObject();
        record.put("userId", viewer);
        record.put("title", title);
        record.put("change", change);
        record.put("money", money); // the balance after the change, which each row shows
        // In seconds, as the coin records list reads it.
        record.put("time", System.currentTimeMillis() / 1000);
        backend.insert("coinRecords", record);
    }

    private List<JSONObject> snapshot(String collection) {
        List<JSONObject> records = backend.list(collection);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    /** One page (1-based) of rows in the app's PageData shape. */
    private static JSONObject page(List<JSONObject> rows, int page, int size) {
        page = Math.max(page, 1);
        size = size > 0 ? size : 20;
        int from = Math.min((page - 1) * size, rows.size());
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("size", size);
        data.put("totalElements", rows.size());
        data.put("totalPages", (rows.size() + size - 1) / size);
        data.put("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(from + size, rows.size())))));
        return data;
    }

    private static int intQuery(Backend.Request request, String name) {
        String value = request.query(name);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
