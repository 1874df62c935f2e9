// Stand-in for the AMap search SDK's PoiSearch: keyword, nearby and by-id place searches. No map
// service is here: the searches go to the stand-in backend (the address of the marble.baseUrl
// setting, paths /poi/search and /poi/detail/{id}) on a worker thread, and the listener gets the
// answer on the main thread with code 1000 (success) or 1806 (the service could not be reached).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NETWORK_ERROR = 1806;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private String extensions = "base";
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public String getExtensions() {
            return extensions;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        StringBuilder url = new StringBuilder("/poi/search?keyword=").append(encode(query.keyword))
                .append("&type=").append(encode(query.type)).append("&city=").append(encode(query.city))
                .append("&page=").append(query.pageNum).append("&pageSize=").append(query.pageSize);
        if (bound != null) {
            url.append("&lat=").append(bound.center.getLatitude()).append("&lon=").append(bound.center.getLongitude())
                    .append("&radius=").append(bound.radius);
        }
        new Thread(() -> {
            JSONObject data = fetch(url.toString());
            PoiResult result = null;
            if (data != null) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                JSONArray array = data.getJSONArray("pois");
                for (int i = 0; array != null && i < array.size(); i++) {
                    pois.add(item(array.getJSONObject(i)));
                }
                result = new PoiResult(pois, data.getIntValue("pageCount"));
            }
            PoiResult answer = result;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(answer, answer != null ? CODE_SUCCESS : CODE_NETWORK_ERROR);
                }
            });
        }, "PoiSearch").start();
    }

    public void searchPOIIdAsyn(String poiId) {
        new Thread(() -> {
            JSONObject data = fetch("/poi/detail/" + encode(poiId));
            PoiItem item = data != null ? item(data) : null;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiItemSearched(item, item != null ? CODE_SUCCESS : CODE_NETWORK_ERROR);
                }
            });
        }, "PoiSearch").start();
    }

    private static PoiItem item(JSONObject json) {
        PoiItem item = new PoiItem(json.getString("id"), new LatLonPoint(json.getDoubleValue("lat"), json.getDoubleValue("lon")),
                json.getString("title"), json.getString("snippet"));
        item.setProvinceCode(json.getString("provinceCode"));
        item.setCityCode(json.getString("cityCode"));
        item.setAdCode(json.getString("adCode"));
        return item;
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of the backend's answer, or null when it could not be had. */
    private static JSONObject fetch(String path) {
        String base = System.getProperty("marble.baseUrl");
        if (base == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                JSONObject envelope = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return envelope.getIntValue("code") == 200 ? envelope.getJSONObject("data") : null;
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
