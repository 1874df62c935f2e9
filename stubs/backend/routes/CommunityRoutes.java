// Stand-in backend endpoints of the community tab: the social feeds (recommend, circle,
// guess, my guesses) with their banners and hot circles, likes and shares, vote polls, and guess
// bets paid from the signed-in user's coins. Seed data: stubs/backend/data/community.json (posts with
// the feeds they show in, circles, banners, the coin amounts a bet can take).
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommunityRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // SocialFeedApi.fetchFeedPage: one page of a feed; the recommend feed's first page also
        // carries the banners.
        backend.post("/api/m/future/social/recommend/v1/n/feed", request -> page(backend, request, "recommend", true));
        backend.post("/api/m/future/social/circle/v1/n/feed", request -> page(backend, request, "circle", false));
        backend.post("/api/m/future/social/circle/v1/n/recommend/feed", request -> page(backend, request, "circle", false));
        backend.post("/api/m/future/social/guess/v1/n/feed", request -> page(backend, request, "guess", false));
        backend.post("/api/m/future/social/guess/v1/n/my/feed", request -> page(backend, request, "myGuess", false));
        // SocialFeedApi.fetchHotCircles and fetchRecommendCircles (the circles of an identity).
        backend.get("/api/m/future/social/circle/v1/n/hot/circle/list", request -> backend.list("socialCircles"));
        backend.get("/api/future/social/recommend/w1/n/hot/circle/list", request -> {
            String identity = request.query("identity");
            List<JSONObject> circles = new ArrayList<>();
            for (JSONObject circle : snapshot(backend, "socialCircles")) {
                JSONArray identities = circle.getJSONArray("identities");
                if (identity == null || identity.isEmpty() || identities == null || identities.contains(identity)) {
                    circles.add(circle);
                }
            }
            return circles;
        });
        // SocialFeedApi.reportAction: a like of a post or of the comment targetId names (operation
        // carries whether it was liked before) or a share; the answer is the new count.
        backend.post("/api/m/future/social/v1/y/like/send", request -> {
            long userId = request.userId();
            JSONObject action = request.json();
            // A comment's like names it by targetId (CommentDetailFragment, the article page); a
            // post's like leaves targetId 0.
            long targetId = action.getLongValue("targetId");
            JSONObject post = targetId == 0 ? post(backend, action.getLongValue("socialId")) : backend.find("comments", "id", targetId);
            if (post == null) {
                throw new Backend.Fail(404, "comment not found");
            }
            String likes = targetId == 0 ? "socialLikes" : "commentLikes";
            String key = userId + ":" + post.get("id");
            synchronized (post) {
                boolean liked = backend.find(likes, "key", key) != null;
                if (!action.getBooleanValue("operation") && !liked) {
                    JSONObject like = new JSONObject();
                    like.put("key", key);
                    backend.insert(likes, like);
                    post.put("likeNum", post.getIntValue("likeNum") + 1);
                } else if (action.getBooleanValue("operation") && liked) {
                    backend.remove(likes, "key", key);
                    post.put("likeNum", Math.max(post.getIntValue("likeNum") - 1, 0));
                }
                return post.getIntValue("likeNum");
            }
        });
        backend.post("/api/m/future/social/v1/y/transmit/send", request -> {
            request.userId();
            JSONObject post = post(backend, request.json().getLongValue("socialId"));
            synchronized (post) {
                post.put("transmitNum", post.getIntValue("transmitNum") + 1);
                return post.getIntValue("transmitNum");
            }
        });
        // SocialFeedApi.submitVote: the signed-in user's pick of an open vote; answers the vote.
        backend.post("/api/m/future/social/vote/v1/y/vote/poll", request -> {
            long userId = request.userId();
            JSONObject selection = request.json();
            JSONObject post = post(backend, selection.getLongValue("voteId"));
            synchronized (post) {
                JSONObject vote = post.getJSONObject("voteInfo");
                if (vote.getIntValue("betStatus") != 1) {
                    throw new Backend.Fail(1101, "The vote has ended");
                }
                if (backend.find("socialVotes", "key", userId + ":" + post.get("id")) != null) {
                    throw new Backend.Fail(1102, "You have already voted");
                }
                JSONObject option = option(vote, selection.getLongValue("optionId"));
                JSONObject record = new JSONObject();
                record.put("key", userId + ":" + post.get("id"));
                record.put("optionId", option.get("id"));
                backend.insert("socialVotes", record);
                option.put("headcount", option.getIntValue("headcount") + 1);
                vote.put("headcount", vote.getIntValue("headcount") + 1);
                return seenBy(backend, post, userId).getJSONObject("voteInfo");
            }
        });
        // SocialFeedApi.fetchGoldOptions: the coin amounts a bet can take.
        backend.get("/api/m/future/social/guess/v1/n/gold/option/list", request -> backend.list("goldOptions").get(0).get("amounts"));
        // SocialFeedApi.placeBet: the signed-in user bets coins on an option of an open guess; the
        // coins leave the user's balance. Answers whether it took, the balance and the guess card.
        backend.post("/api/m/future/social/guess/v1/n/bet", request -> {
            long userId = request.userId();
            JSONObject bet = request.json();
            JSONObject post = post(backend, bet.getLongValue("guessId"));
            JSONObject user = backend.find("users", "id", userId);
            int amount = bet.getIntValue("betAmount");
            JSONObject result = new JSONObject();
            synchronized (post) {
                JSONObject guess = post.getJSONObject("voteInfo");
                JSONObject option = option(guess, bet.getLongValue("guessOptionId"));
                boolean open = guess.getIntValue("betStatus") == 1;
                boolean first = backend.find("guessBets", "key", userId + ":" + post.get("id")) == null;
                boolean success = open && first && amount > 0 && user.getLongValue("coins") >= amount;
                if (success) {
                    user.put("coins", user.getLongValue("coins") - amount);
                    // The coin centre (UserApi.getTaskCenter) reads the balance from the user's task centre.
                    JSONObject center = backend.find("taskCenters", "userId", userId);
                    if (center != null) {
                        center.put("money", user.getLongValue("coins"));
                    }
                    JSONObject record = new JSONObject();
                    record.put("key", userId + ":" + post.get("id"));
                    record.put("userId", userId);
                    record.put("guessId", post.get("id"));
                    record.put("optionId", option.get("id"));
                    record.put("amount", amount);
                    backend.insert("guessBets", record);
                    option.put("headcount", option.getIntValue("headcount") + 1);
                    option.put("betAmount", option.getIntValue("betAmount") + amount);
                    guess.put("headcount", guess.getIntValue("headcount") + 1);
                    guess.put("amount", guess.getIntValue("amount") + amount);
                }
                result.put("success", success);
                result.put("coinCount", user.getLongValue("coins"));
                result.put("socialFeedInfoVO", seenBy(backend, post, userId));
            }
            return result;
        });
    }

    /** The posts of a feed in page order, as the user the request carries (if any) sees them. */
    private static Object page(Backend backend, Backend.Request request, String feed, boolean banners) {
        JSONObject body = request.json();
        Long userId = optionalUser(request);
        JSONArray tags = body.getJSONArray("tags");
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : snapshot(backend, "socialPosts")) {
            JSONArray feeds = post.getJSONArray("feeds");
            boolean shown = "myGuess".equals(feed)
                    ? userId != null && backend.find("guessBets", "key", userId + ":" + post.get("id")) != null
                    : feeds != null && feeds.contains(feed);
            if (shown && tags != null && !tags.isEmpty()) {
                shown = false;
                for (Object circle : post.getJSONArray("circles") == null ? new JSONArray() : post.getJSONArray("circles")) {
                    shown |= tags.toJavaList(Long.class).contains(((JSONObject) circle).getLong("id"));
                }
            }
            if (shown) {
                posts.add(seenBy(backend, post, userId));
            }
        }
        int size = Math.max(body.getIntValue("size"), 1);
        int page = Math.max(body.getIntValue("page"), 1);
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("size", size);
        data.put("totalElements", posts.size());
        data.put("totalPages", (posts.size() + size - 1) / size);
        data.put("list", posts.subList(Math.min((page - 1) * size, posts.size()), Math.min(page * size, posts.size())));
        data.put("banners", banners && page == 1 && body.getBooleanValue("showBanner") ? backend.list("socialBanners") : new JSONArray());
        return data;
    }

    /** A copy of a post with the reader's own state: liked, voted option, bet option. */
    private static JSONObject seenBy(Backend backend, JSONObject post, Long userId) {
        JSONObject seen;
        synchronized (post) {
            seen = (JSONObject) JSONObject.parse(post.toJSONString());
        }
        seen.remove("feeds");
        seen.put("isLike", userId != null && backend.find("socialLikes", "key", userId + ":" + post.get("id")) != null);
        JSONObject vote = seen.getJSONObject("voteInfo");
        if (vote != null && userId != null) {
            JSONObject pick = backend.find("socialVotes", "key", userId + ":" + post.get("id"));
            JSONObject bet = backend.find("guessBets", "key", userId + ":" + post.get("id"));
            JSONObject chosen = pick != null ? pick : bet;
            vote.put("hasParticipated", chosen != null);
            for (Object o : vote.getJSONArray("options")) {
                JSONObject option = (JSONObject) o;
                boolean mine = chosen != null && option.getLongValue("id") == chosen.getLongValue("optionId");
                option.put("selectOption", mine);
                option.put("userBetAmount", mine && bet != null ? bet.getIntValue("amount") : 0);
            }
        }
        return seen;
    }

    private static Long optionalUser(Backend.Request request) {
        try {
            return request.userId();
        } catch (Backend.Fail notSignedIn) {
            return null;
        }
    }

    private static JSONObject post(Backend backend, long id) {
        JSONObject post = backend.find("socialPosts", "id", id);
        if (post == null) {
            throw new Backend.Fail(404, "no such post");
        }
        return post;
    }

    private static JSONObject option(JSONObject vote, long optionId) {
        for (Object o : vote.getJSONArray("options")) {
            if (((JSONObject) o).getLongValue("id") == optionId) {
                return (JSONObject) o;
            }
        }
        throw new Backend.Fail(404, "no such option");
    }

    private static List<JSONObject> snapshot(Backend backend, String collection) {
        List<JSONObject> records = backend.list(collection);
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
