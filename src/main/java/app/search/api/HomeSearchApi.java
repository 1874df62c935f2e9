/*
 * Declares the home search endpoints as Retrofit POST calls. Each call sends a request body and
 * returns a Response wrapping NetBaseBean. The trailing Continuation means each method is called
 * as a Kotlin suspend function. The NetConfigs annotation lists one base URL for the preview net
 * type and one for release, and whatever reads the annotation picks between them.
 */
package app.search.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.home.search.model.item.HistoryResponse;
import app.home.search.model.item.SearchPage;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Response;

@NetConfigs(
        value = {
                @NetConfig(baseUrl = "https://fupre.bratelor.com", netType = "preview"),
                @NetConfig(baseUrl = "https://fu.bratelor.com", netType = "release")
        }
)
public interface HomeSearchApi {

    @POST("/api/m/future/search/v1/home/saveRecord")
    Object saveRecord(@Body Object requestBody, Continuation<? super Response<NetBaseBean<Object>>> continuation);

    @POST("/api/m/future/search/v1/home/search")
    Object search(@Body Object requestBody, Continuation<? super Response<NetBaseBean<SearchPage>>> continuation);

    @POST("/api/m/future/search/v1/home/record")
    Object queryRecord(@Body Object requestBody, Continuation<? super Response<NetBaseBean<HistoryResponse>>> continuation);

    @POST("/api/m/future/search/v1/home/delRecord")
    Object deleteRecord(@Body Object requestBody, Continuation<? super Response<NetBaseBean<Object>>> continuation);
}
