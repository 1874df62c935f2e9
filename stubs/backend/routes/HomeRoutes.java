// Stand-in backend endpoints of the home tab: banners, channel tabs and their saved
// order, tag groups and tag search, follows, the whole-scene day list, the weather and the
// celebrity channel's lists (by region, by name, followed) and feed, the festival channel's countries.
// Seed data: stubs/backend/data/home.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class HomeRoutes implements Backend.Routes {
    private static final long DAY = 86400000L;

    @Override
    public void register(Backend backend) {
        // FutureApi.getRecommendBanner: the banners of a region (regionId 0 or absent: all).
        backend.get("/api/m/future/recommend/v1/n/banner", request -> {
            int regionId = intQuery(request, "regionId", 0);
            JSONArray banners = new JSONArray();
            for (JSONObject banner : snapshot(backend, "homeBanners")) {
                if (regionId == 0 || banner.getIntValue("regionId") == 0 || banner.getIntValue("regionId") == regionId) {
                    banners.add(MediaRoutes.withFileUrls(backend, banner));
                }
            }
            JSONObject data = new JSONObject();
            data.put("bannerList", banners);
            return data;
        });
        // FutureApi.getUserChannelList / V3: the signed-in user's saved channel groups, else the
        // default groups of the seed.
        Backend.Handler channelList = request -> userChannels(backend, request);
        backend.get("/api/m/future/v2/n/user/channel/list", channelList);
        backend.get("/api/m/future/v3/n/user/channel/list", channelList);
        // FutureApi.saveUserChannel: keeps the user's channel order; channels not named in either
        // list go to otherChannels on the next read.
        backend.post("/api/m/future/v2/y/user/channel/save", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            backend.remove("homeUserChannels", "userId", userId);
            JSONObject saved = new JSONObject();
            saved.put("userId", userId);
            saved.put("channels", ids(body.getJSONArray("channels")));
            saved.put("cancelChannels", ids(body.getJSONArray("cancelChannels")));
            backend.insert("homeUserChannels", saved);
            return true;
        });
        // FutureApi.saveUserFollow: relationType 1 follows toId, 0 unfollows it (a follow is
        // keyed by its target and attentionType, the kind of target).
        backend.post("/api/m/future/v2/y/user/follow/save", request -> {
            long userId = request.userId();
            JSONObject relation = request.json();
            long toId = relation.getLongValue("toId");
            int type = relation.getIntValue("attentionType");
            synchronized (backend.list("homeFollows")) {
                backend.list("homeFollows").removeIf(f -> f.getLongValue("fromId") == userId && f.getLongValue("toId") == toId
                        && f.getIntValue("attentionType") == type);
            }
            if (relation.getIntValue("relationType") == 1) {
                relation.put("fromId", userId);
                backend.insert("homeFollows", relation);
            }
            return null;
        });
        // FigureListApi.getFigureList: one page of the celebrities of a region (the follow picker's tabs).
        backend.get("/api/m/future/v1/n/figure/list", request -> {
            String region = request.query("regionName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject figure : snapshot(backend, "celebrities")) {
                if (figure.getString("region").equals(region)) {
                    found.add(followState(backend, request, figure));
                }
            }
            return page(found, intQuery(request, "page", 1), intQuery(request, "size", 20));
        });
        // FigureSearchApi.searchFigure: one page of the celebrities whose name holds sugParam.
        backend.get("/api/m/future/v1/n/figure/sug", request -> {
            String text = request.query("sugParam").toLowerCase(Locale.ROOT);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject figure : snapshot(backend, "celebrities")) {
                if (figure.getString("name").toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(followState(backend, request, figure));
                }
            }
            return page(found, intQuery(request, "page", 1), intQuery(request, "size", 20));
        });
        // FigureSearchApi.getFollowedFigures: the celebrities the signed-in user follows (follow/save
        // above changes it).
        backend.get("/api/m/future/v1/y/figure/followed/list", request -> {
            long userId = request.userId();
            JSONArray followed = new JSONArray();
            for (JSONObject figure : snapshot(backend, "celebrities")) {
                for (JSONObject f : snapshot(backend, "homeFollows")) {
                    if (f.getLongValue("fromId") == userId && f.getLongValue("toId") == figure.getLongValue("id")
                            && f.getIntValue("attentionType") == figure.getIntValue("attentionType")) {
                        followed.add(followState(backend, request, figure));
                    }
                }
            }
            return followed;
        });
        // FutureApi.getTagGroups: the topic groups of the channel chooser.
        backend.get("/api/m/future/commonTag/v1/n/group/list", request -> snapshot(backend, "homeTagGroups"));
        // FutureApi.getGroupTagList: one page of a group's topics (all topics without groupId).
        backend.get("/api/m/future/commonTag/v1/n/group/tag/list", request -> {
            String groupId = request.query("groupId");
            List<JSONObject> topics = new ArrayList<>();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (groupId == null || groupId.equals(topic.getString("groupId"))) {
                    topics.add(followState(backend, request, topic));
                }
            }
            return page(topics, intQuery(request, "page", 1), intQuery(request, "size", 20));
        });
        // FutureApi.searchTags: topics whose name holds the keyword.
        backend.get("/api/m/future/commonTag/v1/n/search", request -> {
            String name = request.query("name") == null ? "" : request.query("name");
            List<JSONObject> topics = new ArrayList<>();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (topic.getString("name").contains(name)) {
                    topics.add(followState(backend, request, topic));
                }
            }
            return page(topics, intQuery(request, "page", 1), intQuery(request, "size", 20));
        });
        // CommonTagApi.fetchRecommend: the tags related to a tag (its children and the tags it
        // names as related), or the recommended tags when the id is 0 or has none; 10, or 20
        // with more.
        backend.get("/api/m/future/commonTag/v1/n/recommend", request -> {
            long id = Long.parseLong(request.query("commonTagId") == null ? "0" : request.query("commonTagId"));
            JSONObject tag = id == 0 ? null : backend.find("homeTopics", "id", id);
            List<JSONObject> tags = new ArrayList<>();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (tag != null && related(tag, topic)) tags.add(topic);
            }
            if (tags.isEmpty()) {
                for (JSONObject topic : snapshot(backend, "homeTopics")) {
                    if (topic.getBooleanValue("recommended") && topic.getLongValue("id") != id) tags.add(topic);
                }
            }
            int limit = "true".equals(request.query("more")) ? 20 : 10;
            return new ArrayList<>(tags.subList(0, Math.min(limit, tags.size())));
        });
        // CommonTagApi.searchSuggestions: one page of the tags whose name holds the text.
        backend.get("/api/m/future/commonTag/v1/n/sug", request -> {
            String name = request.query("name") == null ? "" : request.query("name").toLowerCase(Locale.ROOT);
            List<JSONObject> tags = new ArrayList<>();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (topic.getString("name").toLowerCase(Locale.ROOT).contains(name)) tags.add(topic);
            }
            return page(tags, intQuery(request, "page", 1), intQuery(request, "size", 20));
        });
        // CommonTagApi.saveTag: the id of the tag of that name, made when there is none (with the
        // attention type, share details and tagDetail link that the seed's tags have).
        backend.get("/api/m/future/commonTag/v1/n/save", request -> {
            String name = request.query("name") == null ? "" : request.query("name").trim();
            if (name.isEmpty()) throw new Backend.Fail(400, "name is empty");
            JSONObject tag = backend.find("homeTopics", "name", name);
            if (tag == null) {
                tag = new JSONObject();
                tag.put("name", name);
                tag.put("module", "tag");
                tag.put("attentionType", 1);
                tag = backend.insert("homeTopics", tag);
                tag.put("commonTagId", tag.getLongValue("id"));
                tag.put("action", "allfuturelocal:///tagDetail?tagId=" + tag.getLongValue("id"));
                JSONObject share = new JSONObject();
                share.put("shareTitle", name);
                share.put("shareDesc", name + " on Marble");
                share.put("shareLink", "https://share.example/tag/" + tag.getLongValue("id"));
                tag.put("shareInfo", share);
            }
            return tag.getLongValue("id");
        });
        // CommonTagApi.fetchDetail: one tag (a topic, else a circle of community.json or a channel of
        // mine.json), with its related tags (its children and the tags it names as related).
        backend.get("/api/m/future/commonTag/v1/n/detail", request -> {
            JSONObject tag = backend.find("homeTopics", "id", request.query("id"));
            for (String more : new String[] {"socialCircles", "followTargets", "recommendTags"}) {
                if (tag == null) tag = backend.find(more, "id", request.query("id"));
            }
            if (tag == null) throw new Backend.Fail(404, "no such tag");
            JSONArray related = new JSONArray();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (related(tag, topic)) related.add(topic);
            }
            JSONObject detail = followState(backend, request, tag);
            detail.put("relatedCommonTag", related);
            return detail;
        });
        // The follow tab's feed (ChannelApi.getFeedItems on /focus/v3/n/feed): the cards of the
        // tags the signed-in user follows not ended by the request's timestamp (0 or earlier: now),
        // by start time (isHistory: those ended before it, latest first); with none, the followed and the recommended tags.
        backend.post("/api/m/future/focus/v3/n/feed", request -> {
            List<Long> followed = new ArrayList<>();
            if (request.cookie("bearer") != null) {
                long userId = request.userId();
                for (JSONObject f : snapshot(backend, "homeFollows")) {
                    if (f.getLongValue("fromId") == userId && f.getIntValue("attentionType") == 1) followed.add(f.getLongValue("toId")); // a tag's follow has attentionType 1
                }
            }
            JSONObject body = request.json();
            String day = day(Math.max(body.getLongValue("timestamp"), System.currentTimeMillis())); // a later day picked: its midnight; 0 or today: now
            boolean history = body.getBooleanValue("isHistory");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : snapshot(backend, "feedItems")) {
                if (followed.contains(item.getLong("commonTagId")) && ended(item, day) == history) items.add(item);
            }
            items.sort(byStart(history));
            JSONObject data = feedPage(backend, request, items, body, history);
            JSONArray followTags = new JSONArray();
            JSONArray recommendTags = new JSONArray();
            for (JSONObject topic : snapshot(backend, "homeTopics")) {
                if (followed.contains(topic.getLong("id"))) followTags.add(topic);
                else if (topic.getBooleanValue("recommended")) recommendTags.add(topic);
            }
            data.put("followTags", followTags);
            data.put("recommendTags", recommendTags);
            return data;
        });
        // The recommend tab's feed: the cards of the region (or of any region) not ended by the
        // request's timestamp (0 or earlier: now), by start time; a history request pages back
        // through the cards ended before it, latest first.
        backend.post("/api/m/future/recommend/v3/n/feed", request -> {
            JSONObject body = request.json();
            String day = day(Math.max(body.getLongValue("timestamp"), System.currentTimeMillis())); // a later day picked: its midnight; 0 or today: now
            boolean history = body.getBooleanValue("isHistory") || body.getBooleanValue("history");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : snapshot(backend, "feedItems")) {
                int region = item.getIntValue("regionId");
                if (body.getIntValue("regionId") > 0 && region > 0 && region != body.getIntValue("regionId")) continue;
                if (ended(item, day) == history) items.add(item);
            }
            items.sort(byStart(history));
            JSONObject data = feedPage(backend, request, items, body, history);
            data.put("history", history);
            return data;
        });
        // The recommend tab's collapsed special cards: the cards marked special.
        backend.post("/api/m/future/recommend/v1/n/specialFeed", request -> {
            JSONObject body = request.json();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : snapshot(backend, "feedItems")) {
                if (item.getBooleanValue("special")) items.add(item);
            }
            return feedPage(backend, request, items, body, false);
        });
        // FutureApi.listOverallByDay: the activities of the day of `date` in the city (tagIds:
        // comma-separated, any of them), with the nearest days before and after that have any.
        backend.get("/api/m/future/overall/listByDay", request -> {
            long date = Long.parseLong(request.query("date") == null ? "0" : request.query("date"));
            int cityCode = intQuery(request, "cityCode", 0);
            String tagIds = request.query("tagIds");
            TreeMap<Long, List<JSONObject>> days = new TreeMap<>();
            for (JSONObject activity : snapshot(backend, "homeActivities")) {
                if (cityCode != 0 && activity.getIntValue("cityId") != cityCode) continue;
                if (tagIds != null && !tagIds.isEmpty()
                        && !("," + tagIds + ",").contains("," + activity.getString("tagId") + ",")) continue;
                long start = activity.getLongValue("startTime");
                days.computeIfAbsent(start - Math.floorMod(start, DAY), k -> new ArrayList<>()).add(activity);
            }
            long day = date - Math.floorMod(date, DAY);
            JSONObject data = new JSONObject();
            JSONArray entries = new JSONArray();
            TreeMap<String, List<JSONObject>> hours = new TreeMap<>();
            SimpleDateFormat hour = new SimpleDateFormat("HH", Locale.ROOT);
            hour.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            for (JSONObject activity : days.getOrDefault(day, List.of())) {
                hours.computeIfAbsent(hour.format(new Date(activity.getLongValue("startTime"))), k -> new ArrayList<>()).add(activity);
            }
            for (String h : hours.keySet()) {
                hours.get(h).sort((a, b) -> Long.compare(a.getLongValue("startTime"), b.getLongValue("startTime")));
                JSONObject entry = new JSONObject();
                entry.put("dateStr", h);
                entry.put("number", hours.get(h).size());
                entry.put("pageInfo", page(hours.get(h), 1, 30));
                entries.add(entry);
            }
            data.put("currentDate", day);
            Long pre = days.lowerKey(day);
            Long next = days.higherKey(day);
            data.put("preDate", pre == null ? 0 : pre);
            data.put("nextDate", next == null ? 0 : next);
            data.put("responseData", entries);
            return data;
        });
        // ChannelApi.getFeed: the festivals of a region (0: every region) not ended by the request's
        // start time (0: now), by start time, or (isHistory) those ended before its end time, latest
        // first; IMPORTANCE puts the most important current ones first. The page answers its split as its timestamp.
        backend.post("/api/m/future/festival/v1/n/feed", request -> {
            JSONObject body = request.json();
            boolean history = body.getBooleanValue("isHistory");
            long split = split(body, history);
            String from = day(split);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject festival : snapshot(backend, "festivals")) {
                if (body.getIntValue("regionId") > 0 && festival.getIntValue("regionId") != body.getIntValue("regionId")) continue;
                if (ended(festival, from) == history) items.add(festival);
            }
            items.sort(byStart(history));
            if (!history && "IMPORTANCE".equals(body.getString("filterOption"))) {
                items.sort((a, b) -> b.getIntValue("importance") - a.getIntValue("importance"));
            }
            return feedPage(backend, request, items, body, history).fluentPut("timestamp", split);
        });
        // The celebrity channel's feed: the cards of a celebrity's tag (figureId 0: of every
        // celebrity's), as the card's own or a related tag, by start time; as the category feed, a current
        // page holds those not ended by its startTime (0: now), a history page those that
        // ended before its endTime, latest first, and the page answers now as its timestamp.
        backend.post("/api/m/future/starCalendar/v1/n/feed", request -> {
            JSONObject body = request.json();
            boolean history = body.getBooleanValue("isHistory") || body.getBooleanValue("history");
            long now = System.currentTimeMillis(), split = body.getLongValue(history ? "endTime" : "startTime");
            String at = day(history || split > 0 ? split : now);
            List<Long> tags = new ArrayList<>();
            for (JSONObject figure : snapshot(backend, "celebrities")) {
                if (body.getLongValue("figureId") == 0 || figure.getLongValue("id") == body.getLongValue("figureId")) tags.add(figure.getLong("commonTagId"));
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : snapshot(backend, "feedItems")) {
                if (ofTags(item, tags) && ended(item, at) == history) items.add(item);
            }
            items.sort(byStart(history));
            return feedPage(backend, request, items, body, history).fluentPut("timestamp", now);
        });
        // CityApi.getCountryList: the countries by area, and the recommended ones (the festival
        // channel's country strip and picker).
        backend.get("/api/m/future/v1/n/country/list", request -> {
            java.util.Map<String, JSONArray> byArea = new java.util.LinkedHashMap<>();
            JSONArray recommended = new JSONArray();
            for (JSONObject record : snapshot(backend, "festivalCountries")) {
                JSONObject country = new JSONObject();
                country.put("id", record.getIntValue("id"));
                country.put("countryName", record.getString("countryName"));
                byArea.computeIfAbsent(record.getString("areaName"), k -> new JSONArray()).add(country);
                if (record.getBooleanValue("recommended")) recommended.add(country);
            }
            JSONArray areas = new JSONArray();
            byArea.forEach((name, countries) -> {
                JSONObject area = new JSONObject();
                area.put("areaName", name);
                area.put("countries", countries);
                areas.add(area);
            });
            JSONObject data = new JSONObject();
            data.put("areas", areas);
            data.put("recommendCountries", recommended);
            return data;
        });
        // FutureApi.queryWeather: the forecast days of a city.
        backend.get("/api/m/future/v1/n/weather/query/{cityId}", request -> {
            JSONArray days = new JSONArray();
            for (JSONObject weather : snapshot(backend, "homeWeather")) {
                if (weather.getString("cityId").equals(request.path("cityId"))) {
                    days.add(weather);
                }
            }
            return days;
        });
    }

    /** The day of a time in the app's "yyyy-MM-dd HH:mm:ss" text, which sorts as the time does. */
    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(time));
    }

    /** A feed's order: by start time, a history page's cards latest first. */
    static Comparator<JSONObject> byStart(boolean history) {
        Comparator<JSONObject> byStart = Comparator.comparing(HomeRoutes::startTime);
        return history ? byStart.reversed() : byStart;
    }

    private static String startTime(JSONObject item) {
        JSONObject time = item.getJSONObject("activityTime");
        String start = time == null ? null : time.getString("startTime");
        return start == null ? "" : start;
    }

    private static JSONObject userChannels(Backend backend, Backend.Request request) {
        JSONObject saved = null;
        try {
            saved = backend.find("homeUserChannels", "userId", request.userId());
        } catch (Backend.Fail notSignedIn) {
            // a visitor gets the default groups
        }
        List<JSONObject> all = snapshot(backend, "homeChannels");
        JSONObject groups = new JSONObject();
        JSONArray mine = new JSONArray();
        JSONArray cancelled = new JSONArray();
        JSONArray other = new JSONArray();
        if (saved == null) {
            for (JSONObject channel : all) {
                String group = channel.getString("group");
                ("my".equals(group) ? mine : "cancel".equals(group) ? cancelled : other).add(channel);
            }
        } else {
            List<Long> mineIds = saved.getJSONArray("channels").toJavaList(Long.class);
            List<Long> cancelIds = saved.getJSONArray("cancelChannels").toJavaList(Long.class);
            for (long id : mineIds) add(mine, all, id);
            for (long id : cancelIds) add(cancelled, all, id);
            for (JSONObject channel : all) {
                if (!mineIds.contains(channel.getLong("id")) && !cancelIds.contains(channel.getLong("id"))) {
                    other.add(channel);
                }
            }
        }
        groups.put("myChannels", mine);
        groups.put("cancelChannels", cancelled);
        groups.put("otherChannels", other);
        return groups;
    }

    private static void add(JSONArray target, List<JSONObject> all, long id) {
        for (JSONObject channel : all) {
            if (channel.getLongValue("id") == id) target.add(channel);
        }
    }

    private static JSONArray ids(JSONArray channels) {
        JSONArray ids = new JSONArray();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                ids.add(channels.getJSONObject(i).getLong("id"));
            }
        }
        return ids;
    }

    /** Whether topic is one of tag's related tags: its child, or a tag it names as related. */
    private static boolean related(JSONObject tag, JSONObject topic) {
        return topic.getLongValue("parentId") == tag.getLongValue("id")
                || tag.getJSONArray("relatedIds") != null && tag.getJSONArray("relatedIds").toJavaList(Long.class).contains(topic.getLong("id"));
    }

    private static JSONObject followState(Backend backend, Backend.Request request, JSONObject topic) {
        return followState(backend, request, topic, topic.getIntValue("attentionType"));
    }

    /** A copy of topic with hasFollowed: whether the reader follows it with a follow of that attentionType. */
    static JSONObject followState(Backend backend, Backend.Request request, JSONObject topic, int attentionType) {
        JSONObject copy = (JSONObject) topic.clone();
        boolean followed = false;
        if (request.cookie("bearer") != null) {
            try {
                long userId = request.userId();
                for (JSONObject f : snapshot(backend, "homeFollows")) {
                    followed |= f.getLongValue("fromId") == userId && f.getLongValue("toId") == topic.getLongValue("id")
                            && f.getIntValue("attentionType") == attentionType;
                }
            } catch (Backend.Fail expired) {
                // an unknown token reads as a visitor
            }
        }
        copy.put("hasFollowed", followed);
        return copy;
    }

    /**
     * The request's page of feed cards, with the dataType the app reads on every feed page and each card's reminder of the reader;
     * a history page (of cards latest first) lists its own cards oldest first, as the app stacks each page above the one before.
     */
    private static JSONObject feedPage(Backend backend, Backend.Request request, List<JSONObject> items, JSONObject body, boolean history) {
        JSONObject data = page(items, Math.max(1, body.getIntValue("page")), body.getIntValue("size") > 0 ? body.getIntValue("size") : 20);
        if (history) Collections.reverse((List<JSONObject>) data.get("list"));
        data.put("dataType", history ? "HISTORY" : "currentQuery");
        markReminds(backend, request, (List<JSONObject>) data.get("list"));
        return data;
    }

    /** A feed page's split time: a history page's endTime, a current page's startTime (0: now). */
    static long split(JSONObject body, boolean history) {
        long split = body.getLongValue(history ? "endTime" : "startTime");
        return history || split > 0 ? split : System.currentTimeMillis();
    }

    /** Whether the card has ended by the time (as "yyyy-MM-dd[ HH:mm:ss]"), as the app counts it: it ends (or has no end) before then, a YEAR_LONG card never. */
    static boolean ended(JSONObject item, String at) {
        JSONObject time = item.getJSONObject("activityTime");
        String end = time == null ? null : time.getString("endTime");
        return time != null && !"YEAR_LONG".equalsIgnoreCase(time.getString("accuracy")) && (end == null || end.compareTo(at) < 0);
    }

    /** Whether the card's own tag or one of its related tags is among the tags. */
    static boolean ofTags(JSONObject item, List<Long> tags) {
        JSONArray related = item.getJSONArray("relatedCommonTagIds");
        return tags.contains(item.getLong("commonTagId")) || related != null && related.toJavaList(Long.class).stream().anyMatch(tags::contains);
    }

    /**
     * Each card of a page replaced by a copy with the reader's reminder of it (the reminders read once), its
     * seeded /files/ covers (data/media) at this server's address.
     */
    static void markReminds(Backend backend, Backend.Request request, List<JSONObject> cards) {
        Map<Long, JSONObject> reminds = readerReminds(backend, request);
        cards.replaceAll(item -> MediaRoutes.withFileUrls(backend, remindState(item, reminds.get(item.getLongValue("id")))));
    }

    /** The reader's reminders (RemindRoutes' "reminds") by activity id; none for a visitor. */
    private static Map<Long, JSONObject> readerReminds(Backend backend, Backend.Request request) {
        Map<Long, JSONObject> reminds = new HashMap<>();
        if (request.cookie("bearer") != null) {
            try {
                long userId = request.userId();
                for (JSONObject r : snapshot(backend, "reminds")) {
                    if (r.getLongValue("userId") == userId) reminds.put(r.getLongValue("activityId"), r);
                }
            } catch (Backend.Fail expired) {
                // an unknown token reads as a visitor
            }
        }
        return reminds;
    }

    /** A copy of a card with the reader's reminder of it (null: none): hasRemind, remindId, hasRemindRelated (a series). */
    private static JSONObject remindState(JSONObject item, JSONObject remind) {
        JSONObject copy = (JSONObject) item.clone();
        copy.put("hasRemind", remind != null);
        copy.put("remindId", remind == null ? 0 : remind.getLongValue("remindId"));
        copy.put("hasRemindRelated", remind != null && remind.getBooleanValue("series"));
        return copy;
    }

    private static JSONObject page(List<JSONObject> all, int page, int size) {
        JSONObject data = new JSONObject();
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        data.put("page", page);
        data.put("size", size);
        data.put("totalElements", all.size());
        data.put("totalPages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        return data;
    }

    private static List<JSONObject> snapshot(Backend backend, String collection) {
        List<JSONObject> list = backend.list(collection);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static int intQuery(Backend.Request request, String name, int fallback) {
        String value = request.query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
