// Stand-in backend endpoints of comments, publishing, reports: a post's comment list and
// a comment's replies, sending and deleting comments, publishing and deleting a circle post (it
// joins CommunityRoutes' "socialPosts", so it shows in the feeds); reports are CommonRoutes'. Seed data:
// stubs/backend/data/comment.json (comments on CommunityRoutes' posts; their authors are StartRoutes' "users").
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CommentRoutes implements Backend.Routes {
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        // CircleCommentApi.listComments: the top-level comments of a post, newest first when desc,
        // a page of count after the cursor from (a comment id; 0 starts over), and the number of all
        // its comments, replies too, as the post's commentNum counts them.
        backend.post("/api/m/future/social/comment/v1/n/list", request -> {
            JSONObject body = request.json();
            List<JSONObject> all = new ArrayList<>();
            int total = 0;
            for (JSONObject comment : snapshot(viewer(request))) {
                if (sameSocial(comment, body)) {
                    total++;
                    if (comment.getIntValue("commentLevel") <= 1) {
                        all.add(comment);
                    }
                }
            }
            JSONObject data = page(all, body);
            data.put("comments", data.remove("list"));
            data.put("allCommentCount", total);
            List<JSONObject> hot = new ArrayList<>();
            if (body.getBooleanValue("needHotComment")) {
                for (JSONObject comment : all) {
                    if (comment.getIntValue("likeNum") > 0) {
                        hot.add(comment);
                    }
                }
                hot.sort(Comparator.comparingInt(c -> -c.getIntValue("likeNum")));
                hot = hot.subList(0, Math.min(hot.size(), 3));
            }
            data.put("hotComments", hot);
            data.put("hotCommentCount", hot.size());
            // The post's share count, which the article page shows beside the comments.
            JSONObject post = backend.find("socialPosts", "id", body.getLongValue("socialId"));
            data.put("transmitNum", post != null ? post.getIntValue("transmitNum") : 0);
            return data;
        });
        // CircleCommentApi.commentDetail: the replies under a root comment, and the root itself
        // when asked for.
        backend.post("/api/m/future/social/comment/v1/n/detail", request -> {
            JSONObject body = request.json();
            long rootId = body.getLongValue("rootCommentId");
            JSONObject root = backend.find("comments", "id", rootId);
            if (root == null) {
                throw new Backend.Fail(404, "comment not found");
            }
            List<JSONObject> replies = new ArrayList<>();
            Long viewer = viewer(request);
            for (JSONObject comment : snapshot(viewer)) {
                if (comment.getIntValue("commentLevel") > 1 && comment.getLongValue("rootCommentId") == rootId) {
                    replies.add(comment);
                }
            }
            JSONObject data = page(replies, body);
            data.put("replyComments", data.remove("list"));
            data.put("allCommentCount", replies.size());
            data.put("commentResponse", body.getBooleanValue("needRootComment") ? seenBy(root, viewer) : null);
            return data;
        });
        // CircleCommentApi.sendComment: a comment on a post, or a reply (level 2 and below) under
        // its root; the post's and the root's counts go up.
        backend.post("/api/m/future/social/comment/w1/y/sendComment", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            JSONArray content = body.getJSONArray("content");
            if (content == null || content.isEmpty()) {
                throw new Backend.Fail(400, "empty comment");
            }
            int level = Math.max(body.getIntValue("commentLevel"), 1);
            JSONObject comment = new JSONObject();
            comment.put("socialId", body.getLongValue("socialId"));
            comment.put("socialType", body.getString("socialType"));
            comment.put("content", content);
            comment.put("userInfo", author(userId));
            comment.put("commentLevel", level);
            comment.put("likeNum", 0);
            comment.put("replyNum", 0);
            comment.put("isLike", false);
            comment.put("canDelete", true);
            comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The replied user as the comment replied to names it; else the user the app names.
            JSONObject parent = backend.find("comments", "id", body.getLongValue("parentCommentId"));
            if (parent != null) {
                comment.put("toUserInfo", parent.get("userInfo"));
            } else if (body.getLongValue("toUserId") != 0) {
                comment.put("toUserInfo", author(body.getLongValue("toUserId")));
            }
            if (level > 1) {
                JSONObject root = backend.find("comments", "id", body.getLongValue("rootCommentId"));
                if (root == null) {
                    throw new Backend.Fail(404, "comment not found");
                }
                comment.put("rootCommentId", root.getLongValue("id"));
                synchronized (root) {
                    root.put("replyNum", root.getIntValue("replyNum") + 1);
                }
            }
            backend.insert("comments", comment);
            if (level == 1) {
                comment.put("rootCommentId", comment.getLongValue("id"));
            }
            countOnPost(comment, 1);
            return comment;
        });
        // CircleCommentApi.deleteComment: only the author's own comment, with its replies.
        backend.post("/api/m/future/social/comment/v1/y/deleteCommend", request -> {
            long userId = request.userId();
            JSONObject comment = backend.find("comments", "id", request.json().getLongValue("commentId"));
            if (comment == null) {
                throw new Backend.Fail(404, "comment not found");
            }
            if (comment.getJSONObject("userInfo").getLongValue("id") != userId) {
                throw new Backend.Fail(403, "not your comment");
            }
            int removed = 1;
            backend.remove("comments", "id", comment.get("id"));
            if (comment.getIntValue("commentLevel") > 1) {
                JSONObject root = backend.find("comments", "id", comment.getLongValue("rootCommentId"));
                if (root != null) {
                    synchronized (root) {
                        root.put("replyNum", Math.max(root.getIntValue("replyNum") - 1, 0));
                    }
                }
            } else {
                removed += backend.remove("comments", "rootCommentId", comment.get("id"));
            }
            countOnPost(comment, -removed);
            return null;
        });
        // CircleCommentApi.saveCircle: a new circle post by the signed-in user, shown in the
        // recommend and circle feeds (CommunityRoutes' "socialPosts").
        backend.post("/api/m/future/social/circle/w1/y/save", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            JSONArray content = body.getJSONArray("content");
            if (content == null || content.isEmpty()) {
                throw new Backend.Fail(400, "empty post");
            }
            StringBuilder summary = new StringBuilder();
            for (Object item : content) {
                JSONObject block = (JSONObject) item;
                if ("TEXT".equals(block.getString("type")) && block.getString("text") != null) {
                    summary.append(block.getString("text"));
                }
            }
            JSONObject post = new JSONObject();
            post.put("socialType", "circle");
            post.put("feeds", new JSONArray(List.of("recommend", "circle")));
            post.put("title", body.getString("title"));
            post.put("summary", summary.toString());
            post.put("content", content);
            post.put("authorInfo", author(userId));
            JSONArray circles = new JSONArray();
            JSONArray tags = new JSONArray();
            for (Object tag : body.getJSONArray("tags") == null ? new JSONArray() : body.getJSONArray("tags")) {
                JSONObject circle = new JSONObject();
                circle.put("id", ((JSONObject) tag).get("id"));
                circle.put("name", ((JSONObject) tag).get("name"));
                circle.put("action", "allfuturelocal:///tagDetail?tagId=" + ((JSONObject) tag).get("id") + "&switch=circle");
                circles.add(circle);
                tags.add(String.valueOf(circle.get("id")));
            }
            post.put("circles", circles);
            post.put("tags", tags);
            post.put("createEntrance", body.getString("createEntrance"));
            post.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            post.put("likeNum", 0);
            post.put("commentNum", 0);
            post.put("transmitNum", 0);
            synchronized (backend.list("socialPosts")) {
                long id = 0;
                for (JSONObject other : backend.list("socialPosts")) {
                    id = Math.max(id, other.getLongValue("id"));
                }
                post.put("id", id + 1);
                post.put("action", "allfuturelocal:///webSite?id=" + (id + 1) + "&pageType=circle&isAnchorComment=0");
                backend.list("socialPosts").add(0, post);
            }
            JSONObject answer = (JSONObject) JSONObject.parse(post.toJSONString());
            answer.remove("feeds");
            return answer;
        });
        // CircleCommentApi.deleteCircle: the author's own post.
        backend.post("/api/m/future/social/circle/v1/y/delete", request -> {
            long userId = request.userId();
            JSONObject post = backend.find("socialPosts", "id", request.json().getLongValue("id"));
            if (post == null || post.getJSONObject("authorInfo").getLongValue("id") != userId) {
                throw new Backend.Fail(404, "post not found");
            }
            backend.remove("socialPosts", "id", post.get("id"));
            return null;
        });
        // ActivityApi.saveActivity: an event from the event form, kept among the signed-in user's
        // published activities (MineRoutes' "publishedActivities", which "my activities" lists), under
        // review until the (absent) audit passes; saving a republished one keeps its original id.
        backend.post("/api/m/future/v1/y/activity/save", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            String title = body.getString("title");
            if (title == null || title.trim().isEmpty()) {
                throw new Backend.Fail(400, "no title");
            }
            JSONObject activity = new JSONObject();
            activity.put("userId", userId);
            activity.put("name", title);
            activity.put("auditStatus", "WAIT");
            activity.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            activity.put("readNum", 0);
            activity.put("likeNum", 0);
            activity.put("commentNum", 0);
            activity.put("coverUrl", body.getString("coverUrl"));
            activity.put("time", body.get("time"));
            activity.put("isOnline", body.getBooleanValue("online"));
            activity.put("address", body.getString("address"));
            activity.put("price", body.getDoubleValue("price"));
            activity.put("templateChannelIds", body.get("templateChannelIds"));
            activity.put("detail", body.get("detail"));
            backend.insert("publishedActivities", activity);
            Object original = body.get("originalActivityId");
            activity.put("originalActivityId", original != null ? original : activity.get("id"));
            activity.put("action", "allfuture:///webSite?id=" + activity.get("id") + "&pageType=activity&auditStatus=" + activity.get("auditStatus"));
            return null;
        });
        // ActivityApi.listCoverImages: the cover sets the event form offers (seed "coverSets").
        backend.get("/api/m/future/user/activity/v1/n/cover/list", request -> new JSONArray(new ArrayList<Object>(backend.list("coverSets"))));
    }

    /** A page of the records, ordered by id (newest first when desc), after the cursor "from". */
    private static JSONObject page(List<JSONObject> records, JSONObject body) {
        boolean desc = body.getBooleanValue("desc");
        records.sort(Comparator.comparingLong(c -> desc ? -c.getLongValue("id") : c.getLongValue("id")));
        long from = body.getLongValue("from");
        int start = 0;
        if (from != 0) {
            while (start < records.size() && records.get(start).getLongValue("id") != from) {
                start++;
            }
            start++;
        }
        int count = body.getIntValue("count") > 0 ? body.getIntValue("count") : 20;
        List<JSONObject> list = records.subList(Math.min(start, records.size()), Math.min(start + count, records.size()));
        JSONObject data = new JSONObject();
        data.put("list", new ArrayList<>(list));
        data.put("hasNext", start + count < records.size());
        data.put("nextFromComment", list.isEmpty() ? 0 : list.get(list.size() - 1).getLongValue("id"));
        return data;
    }

    private static boolean sameSocial(JSONObject comment, JSONObject body) {
        return comment.getLongValue("socialId") == body.getLongValue("socialId")
                && String.valueOf(comment.getString("socialType")).equals(String.valueOf(body.getString("socialType")));
    }

    /** The commenter as comments show them (StartRoutes' "users"). */
    private JSONObject author(long userId) {
        JSONObject user = backend.find("users", "id", userId);
        JSONObject info = new JSONObject();
        info.put("id", userId);
        info.put("username", user != null ? user.getString("userName") : "user" + userId);
        info.put("avatar", user != null ? user.getString("avatar") : "");
        info.put("action", "allfuturelocal:///mainPage?userId=" + userId);
        return info;
    }

    /** Keeps the commented post's commentNum (CommunityRoutes' "socialPosts") in step. */
    private void countOnPost(JSONObject comment, int change) {
        JSONObject post = backend.find("socialPosts", "id", comment.getLongValue("socialId"));
        if (post != null) {
            synchronized (post) {
                post.put("commentNum", Math.max(post.getIntValue("commentNum") + change, 0));
            }
        }
    }

    /** Copies of the comments, each with isLike as the viewer (null: nobody signed in) sees it. */
    private List<JSONObject> snapshot(Long viewer) {
        List<JSONObject> records = backend.list("comments");
        List<JSONObject> copies = new ArrayList<>();
        synchronized (records) {
            for (JSONObject comment : records) {
                copies.add(seenBy(comment, viewer));
            }
        }
        return copies;
    }

    private JSONObject seenBy(JSONObject comment, Long viewer) {
        JSONObject seen;
        synchronized (comment) {
            seen = (JSONObject) JSONObject.parse(comment.toJSONString());
        }
        seen.put("isLike", viewer != null && backend.find("commentLikes", "key", viewer + ":" + comment.get("id")) != null);
        return seen;
    }

    private static Long viewer(Backend.Request request) {
        try {
            return request.userId();
        } catch (Backend.Fail notSignedIn) {
            return null;
        }
    }
}
