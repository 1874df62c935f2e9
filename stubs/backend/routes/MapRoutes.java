// Stand-in backend endpoints of map, city and location, search: the city of a point,
// the city index and the hot cities, the map SDK's place search (PoiSearch stand-in), the search
// suggestions and the home search with its history.
// Seed data: stubs/backend/data/map.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MapRoutes implements Backend.Routes {
    /** A point farther than this from every city centre is in no known city. */
    private static final double CITY_RADIUS_METRES = 150000;

    @Override
    public void register(Backend backend) {
        // CityApi.queryCity: the city whose centre is nearest the point, if within reach.
        backend.get("/api/m/future/v1/n/city/query", request -> {
            double lat = Double.parseDouble(request.query("lat"));
            double lon = Double.parseDouble(request.query("lon"));
            JSONObject nearest = null;
            double best = CITY_RADIUS_METRES;
            for (JSONObject city : snapshot(backend, "locationCities")) {
                String[] gps = city.getString("centerGps").split(",");
                double distance = metres(lat, lon, Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));
                if (distance <= best) {
                    best = distance;
                    nearest = city;
                }
            }
            if (nearest == null) {
                throw new Backend.Fail(404, "no city at this point");
            }
            return city(nearest);
        });
        // CityApi.getCityList: mainland cities by initial, overseas ones by area and country, the
        // hot ones of each.
        backend.get("/api/m/future/v1/n/city/list", request -> {
            Map<String, JSONArray> byInitial = new TreeMap<>();
            Map<String, Map<Integer, JSONObject>> byArea = new LinkedHashMap<>();
            JSONArray inlandHot = new JSONArray();
            JSONArray foreignHot = new JSONArray();
            for (JSONObject record : snapshot(backend, "locationCities")) {
                boolean overseas = record.getString("areaName") != null;
                if (record.getBooleanValue("hot")) {
                    (overseas ? foreignHot : inlandHot).add(city(record));
                }
                if (!overseas) {
                    byInitial.computeIfAbsent(record.getString("initial"), k -> new JSONArray()).add(city(record));
                    continue;
                }
                JSONObject country = byArea.computeIfAbsent(record.getString("areaName"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(record.getIntValue("countryId"), id -> {
                            JSONObject c = new JSONObject();
                            c.put("id", id);
                            c.put("countryName", record.getString("countryName"));
                            c.put("cities", new JSONArray());
                            return c;
                        });
                country.getJSONArray("cities").add(city(record));
            }
            JSONArray inland = new JSONArray();
            byInitial.forEach((initial, cities) -> {
                JSONObject group = new JSONObject();
                group.put("initial", initial);
                group.put("cities", cities);
                inland.add(group);
            });
            JSONArray foreign = new JSONArray();
            byArea.forEach((areaName, countries) -> {
                JSONObject area = new JSONObject();
                area.put("areaName", areaName);
                area.put("countries", new ArrayList<>(countries.values()));
                foreign.add(area);
            });
            JSONObject index = new JSONObject();
            index.put("inlandCities", inland);
            index.put("inlandHotCities", inlandHot);
            index.put("foreignCities", foreign);
            index.put("foreignHotCities", foreignHot);
            index.put("recentCities", new JSONArray());
            return index;
        });
        // CityApi.getRecentCities: the hot mainland cities the pickers show first.
        backend.get("/api/m/future/v1/n/city/recent/list", request -> {
            JSONArray cities = new JSONArray();
            for (JSONObject record : snapshot(backend, "locationCities")) {
                if (record.getBooleanValue("hot") && record.getString("areaName") == null) {
                    cities.add(city(record));
                }
            }
            return cities;
        });
        // The map SDK's place search (PoiSearch stand-in): by keyword in title or address, in a
        // city (by city code), within a radius of a point (nearest first), a page at a time.
        backend.get("/poi/search", request -> {
            String keyword = request.query("keyword");
            String city = request.query("city");
            String lat = request.query("lat");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject place : snapshot(backend, "mapPlaces")) {
                if (keyword != null && !keyword.isEmpty()
                        && !place.getString("title").contains(keyword) && !place.getString("snippet").contains(keyword)) {
                    continue;
                }
                if (city != null && !city.isEmpty() && !city.equals(place.getString("cityCode"))) {
                    continue;
                }
                if (lat != null && !lat.isEmpty()) {
                    double distance = metres(Double.parseDouble(lat), Double.parseDouble(request.query("lon")),
                            place.getDoubleValue("lat"), place.getDoubleValue("lon"));
                    if (distance > Double.parseDouble(request.query("radius"))) {
                        continue;
                    }
                    place = (JSONObject) place.clone();
                    place.put("distance", distance);
                }
                found.add(place);
            }
            found.sort(Comparator.comparingDouble(p -> p.getDoubleValue("distance")));
            int page = Math.max(1, Integer.parseInt(request.query("page")));
            int size = Math.max(1, Integer.parseInt(request.query("pageSize")));
            int from = Math.min(found.size(), (page - 1) * size);
            JSONObject data = new JSONObject();
            data.put("pois", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            data.put("pageCount", (found.size() + size - 1) / size);
            return data;
        });
        suggestions(backend);
        homeSearch(backend);
        backend.get("/poi/detail/{id}", request -> {
            JSONObject place = backend.find("mapPlaces", "id", request.path("id"));
            if (place == null) {
                throw new Backend.Fail(404, "no such place");
            }
            return place;
        });
    }

    /** Search suggestions (SearchSuggestApi): titles holding the query, of one category tag. */
    private static void suggestions(Backend backend) {
        backend.get("/api/m/future/search/common/sug/v1", request -> {
            String query = request.query("query").toLowerCase();
            long tag = Long.parseLong(request.query("tag"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject item : snapshot(backend, "searchSuggestions")) {
                if ((tag == 0 || item.getLongValue("tag") == tag) && item.getString("title").toLowerCase().contains(query)) {
                    found.add(item);
                }
            }
            int page = Math.max(1, Integer.parseInt(request.query("page")));
            int size = Math.max(1, Integer.parseInt(request.query("size")));
            int from = Math.min(found.size(), (page - 1) * size);
            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("size", size);
            data.put("total", found.size());
            data.put("list", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            return data;
        });
    }

    /**
     * The home search (HomeSearchApi): channels and nodes whose name holds the keyword (first page
     * only), a page of the city's activities whose title holds it; and the search history, newest
     * first, at most ten keywords, deleted one by one (a name) or all (no name).
     */
    private static void homeSearch(Backend backend) {
        backend.post("/api/m/future/search/v1/home/search", request -> {
            JSONObject body = request.json();
            String name = body.getString("name") == null ? "" : body.getString("name");
            int page = Math.max(1, body.getIntValue("page"));
            int size = Math.max(1, body.getIntValue("size"));
            JSONArray channels = new JSONArray();
            JSONArray nodes = new JSONArray();
            if (page == 1) {
                for (JSONObject channel : snapshot(backend, "homeSearchChannels")) {
                    if (channel.getString("name").contains(name)) channels.add(channel);
                }
                for (JSONObject node : snapshot(backend, "homeSearchNodes")) {
                    if (node.getString("name").contains(name)) nodes.add(node);
                }
            }
            List<JSONObject> activities = new ArrayList<>();
            for (JSONObject activity : snapshot(backend, "homeSearchActivities")) {
                if (activity.getString("title").contains(name) && activity.getString("cityName").equals(body.getString("cityName"))) {
                    activities.add(activity);
                }
            }
            int from = Math.min(activities.size(), (page - 1) * size);
            JSONObject data = new JSONObject();
            data.put("page", page);
            data.put("totalElements", activities.size());
            data.put("totalPages", (activities.size() + size - 1) / size);
            data.put("channelList", channels);
            data.put("nodeList", nodes);
            data.put("infoList", new ArrayList<>(activities.subList(from, Math.min(activities.size(), from + size))));
            return data;
        });
        backend.post("/api/m/future/search/v1/home/saveRecord", request -> {
            String name = request.json().getString("name");
            if (name == null || name.isEmpty()) {
                throw new Backend.Fail(400, "no keyword");
            }
            JSONObject record = new JSONObject();
            record.put("name", name);
            record.put("time", System.nanoTime());
            synchronized (backend.list("homeSearchRecords")) { // no reader finds the name gone in between
                backend.remove("homeSearchRecords", "name", name);
                backend.insert("homeSearchRecords", record);
            }
            List<JSONObject> records = snapshot(backend, "homeSearchRecords");
            records.sort(Comparator.comparingLong(r -> r.getLongValue("time")));
            for (int i = 0; i < records.size() - 10; i++) {
                backend.remove("homeSearchRecords", "name", records.get(i).getString("name"));
            }
            return new JSONObject();
        });
        backend.post("/api/m/future/search/v1/home/record", request -> {
            List<JSONObject> records = snapshot(backend, "homeSearchRecords");
            records.sort(Comparator.comparingLong(r -> -r.getLongValue("time")));
            JSONArray names = new JSONArray();
            for (JSONObject record : records) {
                names.add(record.getString("name"));
            }
            JSONObject data = new JSONObject();
            data.put("recordList", names);
            return data;
        });
        backend.post("/api/m/future/search/v1/home/delRecord", request -> {
            String name = request.json().getString("name");
            if (name == null) {
                backend.list("homeSearchRecords").clear();
            } else {
                backend.remove("homeSearchRecords", "name", name);
            }
            return new JSONObject();
        });
    }

    /** A city record as the app's City bean reads it. */
    private static JSONObject city(JSONObject record) {
        JSONObject city = new JSONObject();
        city.put("id", record.getIntValue("id"));
        city.put("name", record.getString("name"));
        city.put("code", record.getString("code"));
        city.put("centerGps", record.getString("centerGps"));
        return city;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<JSONObject> snapshot(Backend backend, String collection) {
        List<JSONObject> list = backend.list(collection);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
