// Stand-in backend endpoints of reminders, calendars, plan, schedules: a signed-in
// user's reminders (save, edit, list, remove; a card's reminder is built from the activity in the
// feed or festival data, a series from every activity of its group), the calendar's work, holiday and festival
// days of a year, the plan page's interest groups, and the schedules of a venue or an artist.
// Seed data: stubs/backend/data/remind.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RemindRoutes implements Backend.Routes {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Backend backend) {
        // RemindApi.saveRemind: an edit (known remindId), a custom reminder, or the reminders of a
        // card's activity (its whole group for a series); answers the reminders saved.
        backend.post("/api/m/future/v1/y/remind/save", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            List<JSONObject> reminds = backend.list("reminds");
            synchronized (reminds) {
                JSONObject known = mine(reminds, userId, "remindId", body.getLongValue("remindId"));
                if (known != null) {
                    for (String field : new String[]{"title", "timeCode", "customTime", "timeYearLong", "activityTime"}) {
                        if (body.containsKey(field)) {
                            known.put(field, body.get(field));
                        }
                    }
                    if ("CUSTOM".equals(known.getString("remindType")) && body.containsKey("customTime")) {
                        known.put("activityTime", customTime(known));
                    }
                    return list(known);
                }
                if ("CUSTOM".equals(body.getString("remindType"))) {
                    JSONObject remind = newRemind(reminds, userId, body);
                    remind.put("activityTime", customTime(remind));
                    reminds.add(remind);
                    return list(remind);
                }
                List<JSONObject> activities = new ArrayList<>();
                List<JSONObject> records = new ArrayList<>(backend.list("feedItems"));
                records.addAll(backend.list("festivals"));
                for (JSONObject item : records) {
                    boolean inSeries = body.getBooleanValue("series") && body.getLongValue("groupId") > 0
                            && body.getLongValue("groupId") == item.getLongValue("relateId");
                    if (inSeries || item.getLongValue("id") == body.getLongValue("activityId")) {
                        activities.add(item);
                    }
                }
                if (activities.isEmpty()) {
                    throw new Backend.Fail(404, "no such activity");
                }
                List<JSONObject> saved = new ArrayList<>();
                for (JSONObject activity : activities) {
                    JSONObject remind = mine(reminds, userId, "activityId", activity.getLongValue("id"));
                    if (remind == null) {
                        remind = newRemind(reminds, userId, body);
                        reminds.add(remind);
                    }
                    remind.put("activityId", activity.getLongValue("id"));
                    remind.put("remindType", "NORMAL");
                    remind.put("title", activity.getString("title"));
                    remind.put("action", activity.getString("action"));
                    remind.put("activityTime", activity.getJSONObject("activityTime"));
                    remind.put("channelCode", activity.getString("channelCode"));
                    remind.put("commonTagId", activity.get("commonTagId"));
                    JSONArray tags = activity.getJSONArray("tags");
                    remind.put("commonTagName", tags == null || tags.isEmpty() ? null : tags.getJSONObject(0).getString("name"));
                    remind.put("groupId", activity.getLongValue("relateId"));
                    remind.put("series", body.getBooleanValue("series"));
                    remind.put("timeCode", body.get("timeCode"));
                    remind.put("timeYearLong", body.getLongValue("timeYearLong"));
                    saved.add(remind);
                }
                return saved;
            }
        });
        // RemindApi.removeRemind: the listed reminders, or for a series every one of their groups.
        backend.post("/api/m/future/v1/y/remind/remove", request -> {
            long userId = request.userId();
            JSONObject body = request.json();
            JSONArray list = body.getJSONArray("list");
            List<JSONObject> reminds = backend.list("reminds");
            synchronized (reminds) {
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject gone = list.getJSONObject(i);
                    reminds.removeIf(r -> r.getLongValue("userId") == userId
                            && (r.getLongValue("remindId") == gone.getLongValue("remindId")
                            || body.getBooleanValue("series") && gone.getLongValue("groupId") > 0
                            && r.getLongValue("groupId") == gone.getLongValue("groupId")));
                }
            }
            return null;
        });
        // RemindApi.getRemindList: a page of the user's reminds still to come (soonest first), or of
        // the ended ones (latest first) for history.
        backend.post("/api/m/future/v1/y/remind/list", request -> {
            long userId = request.userId();
            JSONObject query = request.json();
            boolean history = query.getBooleanValue("history") || query.getBooleanValue("isHistory");
            long now = System.currentTimeMillis();
            List<JSONObject> mine = new ArrayList<>();
            List<JSONObject> reminds = backend.list("reminds");
            synchronized (reminds) {
                for (JSONObject remind : reminds) {
                    if (remind.getLongValue("userId") == userId && (time(remind, "endTime") < now) == history) {
                        mine.add(remind);
                    }
                }
            }
            Comparator<JSONObject> byStart = Comparator.comparingLong(r -> time(r, "startTime"));
            mine.sort(history ? byStart.reversed() : byStart);
            return page(mine, query.getIntValue("page"), query.getIntValue("size"));
        });
        // CityApi.getCalendarList: the marked days (work, holiday, festival) of a year.
        backend.get("/api/m/future/v1/n/calendar/list", request -> {
            List<JSONObject> days = new ArrayList<>();
            for (JSONObject day : backend.list("calendarDates")) {
                if (day.getString("dateStr").startsWith(request.query("year") + "-")) {
                    days.add(day);
                }
            }
            return days;
        });
        // HobbyTagApi.getHobbyTagGroups: the interests offered for going out, staying home and,
        // for a parent, going out with the children.
        backend.get("/api/m/future/v1/n/hobby/tag/group", request -> {
            JSONObject groups = new JSONObject(true);
            for (JSONObject tag : backend.list("hobbyTags")) {
                if ("GO_OUT_WITH_CHILDREN".equals(tag.getString("group")) && !"PARENT".equals(request.query("identity"))) {
                    continue;
                }
                JSONArray group = groups.getJSONArray(tag.getString("group"));
                if (group == null) {
                    groups.put(tag.getString("group"), group = new JSONArray());
                }
                group.add(new JSONObject().fluentPut("id", tag.get("id")).fluentPut("name", tag.get("name")));
            }
            return groups;
        });
        // ChannelApi's venue and artist schedules: the performances to come at a venue (or by an
        // artist), soonest first, or the ones past, latest first; each with the names of the venue
        // (NodeRoutes' "nodeSites") and the city (MapRoutes' "locationCities") it names.
        for (String owner : new String[]{"site", "figure"}) {
            for (boolean history : new boolean[]{false, true}) {
                backend.get("/api/m/future/v1/n/" + owner + (history ? "/historyList" : "/upcomingList"), request -> {
                    long id = Long.parseLong(request.query("id"));
                    long now = System.currentTimeMillis();
                    List<JSONObject> shows = new ArrayList<>();
                    for (JSONObject show : backend.list("performances")) {
                        boolean of = "site".equals(owner) ? show.getLongValue("siteId") == id
                                : show.getJSONArray("figureIds").contains((int) id);
                        if (of && (time(show, "endTime") < now) == history) {
                            JSONObject site = backend.find("nodeSites", "id", show.get("siteId"));
                            JSONObject city = backend.find("locationCities", "id", show.get("cityId"));
                            JSONObject row = (JSONObject) show.clone();
                            row.put("siteName", site == null ? null : site.get("name"));
                            row.put("regionName", city == null ? null : city.get("name"));
                            shows.add(row);
                        }
                    }
                    Comparator<JSONObject> byStart = Comparator.comparingLong(r -> time(r, "startTime"));
                    shows.sort(history ? byStart.reversed() : byStart);
                    return page(shows, Integer.parseInt(request.query("page")), Integer.parseInt(request.query("size")));
                });
            }
        }
    }

    private static JSONObject mine(List<JSONObject> reminds, long userId, String field, long value) {
        for (JSONObject remind : reminds) {
            if (value > 0 && remind.getLongValue("userId") == userId && remind.getLongValue(field) == value) {
                return remind;
            }
        }
        return null;
    }

    private static JSONObject newRemind(List<JSONObject> reminds, long userId, JSONObject body) {
        long next = 900000;
        for (JSONObject remind : reminds) {
            next = Math.max(next, remind.getLongValue("remindId"));
        }
        JSONObject remind = (JSONObject) body.clone(); // a copy: fastjson's JSONObject(Map) wraps the map itself
        remind.put("remindId", next + 1);
        remind.put("userId", userId);
        return remind;
    }

    /** A custom reminder's time as an activity time: minutes for a reminder, days for the others. */
    private static JSONObject customTime(JSONObject remind) {
        String time = new SimpleDateFormat(FORMAT, Locale.CHINA).format(remind.getLongValue("customTime"));
        return new JSONObject(true).fluentPut("startTime", time).fluentPut("endTime", time)
                .fluentPut("accuracy", "REMIND".equals(remind.getString("genre")) ? "MINUTE" : "DAY");
    }

    private static long time(JSONObject remind, String field) {
        JSONObject activityTime = remind.getJSONObject("activityTime");
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(activityTime.getString(field)).getTime();
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }

    private static List<JSONObject> list(JSONObject one) {
        List<JSONObject> list = new ArrayList<>();
        list.add(one);
        return list;
    }

    /** One page (from 1) of the records, in the app's PageData shape. */
    static JSONObject page(List<JSONObject> records, int page, int size) {
        page = Math.max(1, page);
        size = size <= 0 ? 20 : size;
        int from = Math.min(records.size(), (page - 1) * size);
        return new JSONObject(true)
                .fluentPut("page", page)
                .fluentPut("size", size)
                .fluentPut("totalElements", records.size())
                .fluentPut("totalPages", (records.size() + size - 1) / size)
                .fluentPut("list", new ArrayList<>(records.subList(from, Math.min(records.size(), from + size))));
    }
}
