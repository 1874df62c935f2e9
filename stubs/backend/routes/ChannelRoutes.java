// Stand-in backend endpoints of the channel templates, category pages, feed cards, detail
// headers, filters: the card feeds with their filters and paging, category detail and board,
// channel banners, business areas, the detail header, the map calendar and the filter dialog.
// Seed data: stubs/backend/data/channel.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChannelRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        // ChannelApi.getFeedItems and the feed sources of FeedDefaultConfig (and the event map's default): one page of cards.
        Backend.Handler feed = request -> feed(backend, request);
        for (String source : new String[]{"/api/m/future/v5/n/feed", "/api/m/future/v3/n/specialFeed",
                "/api/m/future/commonTag/v1/n/tag/feed", "/api/m/future/commonTag/v1/n/tag/special/feed",
                "/api/m/future/v1/n/map/feed"}) {
            backend.post(source, feed);
        }
        // ChannelApi.getBoardMain: the board of a category.
        backend.get("/api/m/future/v1/n/board/main", request -> {
            JSONObject board = backend.find("categoryBoards", "categoryId", longQuery(request, "categoryId"));
            if (board == null) {
                return null;
            }
            JSONObject copy = (JSONObject) board.clone();
            JSONArray activities = new JSONArray();
            for (Object id : board.getJSONArray("activityIds")) {
                activities.add(backend.find("feedItems", "id", ((Number) id).longValue()));
            }
            copy.remove("activityIds");
            copy.put("activities", activities);
            return copy;
        });
        // ChannelApi.getBoardList: the banners of a channel.
        backend.get("/api/m/future/{channelCode}/v1/n/board/list", request -> banners(backend, request.path("channelCode")));
        // ChannelApi.getBusinessAreas: the districts of a city with their business areas.
        backend.get("/api/m/future/v1/n/business/area/list/{cityId}", request ->
                matching(backend, "businessAreaDistricts", "cityId", Long.parseLong(request.path("cityId"))));
        // v2 NetApis: the category page's detail (golden positions, tags, filters, banners).
        backend.get("/api/m/future/commonCategory/v4/n/detail", request -> {
            JSONObject category = backend.find("categories", "id", longQuery(request, "id"));
            if (category == null) {
                throw new Backend.Fail(404, "no such category");
            }
            return MediaRoutes.withFileUrls(backend, category);
        });
        // detailpage NetApis: the native header of an article page is its feed item.
        backend.get("/api/m/future/v1/n/header", request -> {
            JSONObject item = backend.find("feedItems", "id", longQuery(request, "id"));
            if (item == null) {
                throw new Backend.Fail(404, "no such item");
            }
            return MediaRoutes.withFileUrls(backend, item);
        });
        // CalendarApi.getMapCalendar: the categories a region's map calendar offers (region 0: every region's).
        backend.get("/api/m/future/v2/n/map/calendar", request -> {
            List<JSONObject> shown = new ArrayList<>();
            long regionId = longQuery(request, "regionId");
            for (JSONObject category : snapshot(backend, "categories")) {
                JSONArray regions = category.getJSONArray("regionIds");
                if (regionId == 0 || regions == null || regions.stream().anyMatch(r -> String.valueOf(r).equals(String.valueOf(regionId)))) {
                    shown.add(category);
                }
            }
            return shown;
        });
        // FilterDialogApi.fetchDialogInfo: the filter dialog of a channel (a channel with none: one
        // not to show).
        backend.get("/api/m/future/v1/n/dialog/info", request -> {
            JSONObject dialog = backend.find("filterDialogs", "channelCode", request.query("channelCode"));
            return dialog != null ? dialog : new JSONObject().fluentPut("channelCode", request.query("channelCode")).fluentPut("showDialog", false);
        });
        // FilterDialogApi.saveDialog: keeps the chosen options of a channel's dialog and answers
        // them; a later dialog/info read returns them as the chosen ones.
        backend.post("/api/m/future/v2/n/dialog/save", request -> {
            JSONObject body = request.json();
            JSONArray options = body.getJSONArray("chosenList");
            JSONObject dialog = backend.find("filterDialogs", "channelCode", body.getString("channelCode"));
            if (dialog != null) {
                dialog.put("chosenValue", options);
            }
            return options == null ? new JSONArray() : options;
        });
    }

    /** The cards that match the request's channel, category, node, tag, tab tags, region, area, distance and picked days, sorted and paged. */
    private static JSONObject feed(Backend backend, Backend.Request request) {
        JSONObject body = request.json();
        String channelCode = request.query("channelCode");
        // a history page holds the cards that ended before the page's timestamp (endTime), latest first (each page's
        // own cards oldest first), a current page without picked days (off the map) those not ended by its timestamp
        // (startTime; 0: now), which the page answers as its timestamp: no card is in both
        boolean history = body.getBooleanValue("history") || body.getBooleanValue("isHistory");
        long split = HomeRoutes.split(body, history);
        String historyEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(split));
        // a picked day or month (no preset period), or a preset period from today: the cards whose activity overlaps those days
        String period = body.getString("timeOption");
        long[] preset = presetDays(period);
        boolean picked = preset != null || !history && (period == null || period.isEmpty()) && body.getLongValue("startTime") > 0 && body.getLongValue("endTime") > 0;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String pickedFrom = picked ? day.format(new Date(preset != null ? preset[0] : body.getLongValue("startTime"))) : null;
        String pickedTo = picked ? day.format(new Date(preset != null ? preset[1] : body.getLongValue("endTime"))) + " 23:59:59" : null;
        // the tab tags asked for keep the cards of those tags, as the card's own or a related tag (a tab tag 0, the tab "All": every card)
        List<Long> tabTagIds = body.getJSONArray("tabTagIds") == null ? List.of() : body.getJSONArray("tabTagIds").toJavaList(Long.class);
        boolean byTabTags = tabTagIds.stream().anyMatch(t -> t > 0);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : snapshot(backend, "feedItems")) {
            if (channelCode != null && !channelCode.equals(item.getString("channelCode"))) continue;
            if (!matches(body, "commonCategoryId", item.getLong("commonCategoryId"))) continue;
            if (!matches(body, "commonTagId", item.getLong("commonTagId"))) continue;
            // a region is the card's city, or the district of its business area
            int region = body.getIntValue("regionId");
            if (region > 0 && item.getIntValue("regionId") > 0 && region != item.getIntValue("regionId")
                    && region != districtOf(backend, item.getString("cityAreaId"))) continue;
            String area = body.getString("cityAreaId");
            if (area != null && !area.isEmpty() && !area.equals(item.getString("cityAreaId"))) continue;
            String tag = body.getString("tag");
            if (tag != null && !tag.isEmpty() && !hasTag(item, tag)) continue;
            if (picked && (startTime(item).compareTo(pickedTo) > 0
                    || !endTime(item).isEmpty() && endTime(item).compareTo(pickedFrom) < 0)) continue;
            if (history ? !HomeRoutes.ended(item, historyEnd)
                    : !picked && !body.getBooleanValue("mapMode") && HomeRoutes.ended(item, historyEnd)) continue;
            if (body.getBooleanValue("mapMode") && !onTheMap(body, item) || !within(body, item)) continue;
            if (byTabTags && !HomeRoutes.ofTags(item, tabTagIds)) continue;
            items.add(item);
        }
        if (!history && "IMPORTANCE".equals(body.getString("filterOption"))) {
            items.sort(Comparator.comparingInt((JSONObject i) -> i.getIntValue("importance")).reversed());
        } else {
            items.sort(HomeRoutes.byStart(history));
        }
        int page = Math.max(1, body.getIntValue("page"));
        int size = body.getIntValue("size") > 0 ? body.getIntValue("size") : 20;
        JSONObject data = new JSONObject();
        int from = Math.min(items.size(), (page - 1) * size);
        data.put("page", page);
        data.put("size", size);
        data.put("totalElements", items.size());
        data.put("totalPages", (items.size() + size - 1) / size);
        List<JSONObject> list = new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
        if (history) Collections.reverse(list);
        HomeRoutes.markReminds(backend, request, list);
        data.put("list", list);
        data.put("timestamp", split);
        data.put("dataType", "currentQuery"); // the cards answer the query itself (not a recommendation)
        if (body.getBooleanValue("showBanner") && channelCode != null) {
            data.put("banners", banners(backend, channelCode));
        }
        return data;
    }

    /**
     * The first and last day of a preset period (the time filter's options) from today: the rest of
     * this week (to Sunday), the coming weekend, a month or three months; null for ALL_TIME or none.
     */
    private static long[] presetDays(String period) {
        Calendar first = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        int toSunday = (Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        switch (period == null ? "" : period) {
            case "THIS_WEEK": last.add(Calendar.DAY_OF_MONTH, toSunday); break;
            case "WEEKEND": first.add(Calendar.DAY_OF_MONTH, Math.max(0, toSunday - 1)); last.add(Calendar.DAY_OF_MONTH, toSunday); break;
            case "IN_1_MONTH": last.add(Calendar.MONTH, 1); break;
            case "IN_3_MONTH": last.add(Calendar.MONTH, 3); break;
            default: return null;
        }
        return new long[]{first.getTimeInMillis(), last.getTimeInMillis()};
    }

    /** The event map asks for the cards not over by its startTime (0: now). */
    private static boolean onTheMap(JSONObject body, JSONObject item) {
        long from = HomeRoutes.split(body, false);
        String end = endTime(item);
        return end.isEmpty() || end.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from))) >= 0;
    }

    /**
     * A request that sends a distance over 0 with its lat/lon (the map: its visible area; a list:
     * the Nearby filter's distance) keeps the cards lying within that many meters of that point.
     */
    private static boolean within(JSONObject body, JSONObject item) {
        double distance;
        try {
            distance = Double.parseDouble(body.getString("distance"));
        } catch (RuntimeException e) { // absent, the Nearby filter's "all", or the map's "null"
            distance = 0;
        }
        if (distance <= 0 || body.getDouble("lat") == null || body.getDouble("lon") == null) return true;
        String[] gps = item.getString("gps") == null ? new String[0] : item.getString("gps").split(",");
        if (gps.length < 2) return false;
        double lat1 = Math.toRadians(body.getDouble("lat")), lat2 = Math.toRadians(Double.parseDouble(gps[1]));
        double dLon = Math.toRadians(Double.parseDouble(gps[0]) - body.getDouble("lon"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a)) <= distance;
    }

    private static boolean matches(JSONObject body, String field, Long value) {
        Long wanted = body.getLong(field);
        return wanted == null || wanted <= 0 || wanted.equals(value);
    }

    private static boolean hasTag(JSONObject item, String name) {
        JSONArray tags = item.getJSONArray("tags");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            if (name.equals(tags.getJSONObject(i).getString("name"))) return true;
        }
        return false;
    }

    /** The district whose business areas hold the area, or -1. */
    private static int districtOf(Backend backend, String areaId) {
        for (JSONObject district : snapshot(backend, "businessAreaDistricts")) {
            JSONArray areas = district.getJSONArray("areas");
            for (int i = 0; areas != null && i < areas.size(); i++) {
                if (String.valueOf(areas.getJSONObject(i).get("id")).equals(areaId)) return district.getIntValue("districtId");
            }
        }
        return -1;
    }

    private static String startTime(JSONObject item) {
        return activityTime(item, "startTime");
    }

    private static String endTime(JSONObject item) {
        return activityTime(item, "endTime");
    }

    /** One end of the card's activity time, or "" when it has none. */
    private static String activityTime(JSONObject item, String end) {
        JSONObject time = item.getJSONObject("activityTime");
        String value = time == null ? null : time.getString(end);
        return value == null ? "" : value;
    }

    /** A channel's banners, their pictures at the stand-in's https address. */
    private static List<JSONObject> banners(Backend backend, String channelCode) {
        List<JSONObject> banners = matching(backend, "channelBanners", "channelCode", channelCode);
        banners.replaceAll(banner -> MediaRoutes.withFileUrls(backend, banner));
        return banners;
    }

    private static List<JSONObject> matching(Backend backend, String collection, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : snapshot(backend, collection)) {
            if (String.valueOf(value).equals(record.getString(field))) found.add(record);
        }
        return found;
    }

    private static long longQuery(Backend.Request request, String name) {
        String value = request.query(name);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static List<JSONObject> snapshot(Backend backend, String collection) {
        List<JSONObject> list = backend.list(collection);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
