/*
 * Declares a Retrofit call that fetches search suggestions for a query within one category tag,
 * one page at a time. The trailing Continuation parameter makes it a Kotlin suspend call, so a
 * coroutine caller gets the Response holding a NetBaseBean of SearchResult. NetConfigs pairs a
 * preview and a release base URL, chosen by netType.
 */
package search.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SearchResult;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

@NetConfigs({
        @NetConfig(baseUrl = "https://preview.service.example", netType = "preview"),
        @NetConfig(baseUrl = "https://service.example", netType = "release")
})
public interface SearchSuggestApi {

    // Page and size are sent as plain query parameters, so the server defines which page number
    // comes first and how many items a page can hold.
    @GET("/api/m/future/search/common/sug/v1")
    Object fetchSuggestions(
            @Query("query") String query,
            @Query("tag") long categoryTag,
            @Query("page") int page,
            @Query("size") int size,
            Continuation<? super Response<NetBaseBean<SearchResult>>> continuation);
}
