/*
 * Retrofit interface for the map calendar endpoint, which fetches CategoryBean lists for one
 * region. The Continuation parameter makes getMapCalendar a Kotlin suspend function as seen from
 * Java, so it returns either the Response or the coroutine suspension marker. Each NetConfigs
 * entry pairs a netType with its base URL.
 */
package app.category.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

@NetConfigs(
        {
                @NetConfig(netType = "preview", baseUrl = "https://preview.service.example"),
                @NetConfig(netType = "release", baseUrl = "https://service.example")
        }
)
public interface CalendarApi {
    // regionId goes out as a query parameter, and the body is a NetBaseBean that wraps the list.
    @GET("/api/m/future/v2/n/map/calendar")
    Object getMapCalendar(@Query("regionId") int regionId, Continuation<? super Response<NetBaseBean<List<CategoryBean>>>> continuation);
}
