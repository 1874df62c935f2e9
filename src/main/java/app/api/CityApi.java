/*
 * Declares Retrofit endpoints for locating a city by mode and coordinates, for listing all cities,
 * recent cities and countries, and for listing calendar dates in one year. Each method returns an
 * RxJava Observable of a NetBaseBean, and the request is made only when that Observable is
 * subscribed.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.ActivityDate;
import app.allfuture.common.paging.AreaIndex;
import app.allfuture.common.paging.City;
import app.allfuture.common.paging.CityIndex;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each NetConfig pairs a netType, preview or release, with its own base URL.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface CityApi {

    /**
     * 城市定位请求
     *
     * @param mode 定位模式
     * @param lat  纬度
     * @param lon  经度
     * @return 城市
     */
    @GET("/api/m/future/v1/n/city/query")
    Observable<NetBaseBean<City>> queryCity(@Query("mode") String mode, @Query("lat") double lat, @Query("lon") double lon);

    @GET("/api/m/future/v1/n/city/list")
    Observable<NetBaseBean<CityIndex>> getCityList();

    // Unpaged, with no query parameters.
    @GET("/api/m/future/v1/n/city/recent/list")
    Observable<NetBaseBean<List<City>>> getRecentCities();

    /**
     * 国家列表
     */
    @GET("/api/m/future/v1/n/country/list")
    Observable<NetBaseBean<AreaIndex>> getCountryList();

    /**
     * 时间轴-活动时间轴
     */
    @GET("/api/m/future/v1/n/calendar/list")
    Observable<NetBaseBean<List<ActivityDate>>> getCalendarList(@Query("year") int year);
}
