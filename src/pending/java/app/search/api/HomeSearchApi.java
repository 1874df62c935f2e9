package app.search.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.city.search.model.bean.HistoryResponse;
import app.city.search.model.bean.SearchPage;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import kotlin.coroutines.Continuation;

import l1.m0.l;

import retrofit2.Response;

/**
 * The host comes from the netType in effect, so "preview" and "release" builds reach different
 * hosts while sharing the paths below.
 */
@NetConfigs(
        value = {
                @NetConfig(baseUrl = "https://fupre.bratelor.com", netType = "preview"),
                @NetConfig(baseUrl = "https://fu.bratelor.com", netType = "release")
        }
)
public interface HomeSearchApi {

    // Results come back as a retrofit Response, so a non-2xx status reaches the caller as a value
    // instead of an exception.
    @l("/api/m/future/search/v1/home/saveRecord")
    Object saveRecord(@l1.m0.a Object requestBody, Continuation<? super Response<NetBaseBean<Object>>> continuation);

    @l("/api/m/future/search/v1/home/search")
    Object search(@l1.m0.a Object requestBody, Continuation<? super Response<NetBaseBean<SearchPage>>> continuation);

    @l("/api/m/future/search/v1/home/record")
    Object queryRecord(@l1.m0.a Object requestBody, Continuation<? super Response<NetBaseBean<HistoryResponse>>> continuation);

    @l("/api/m/future/search/v1/home/delRecord")
    Object deleteRecord(@l1.m0.a Object requestBody, Continuation<? super Response<NetBaseBean<Object>>> continuation);
}
