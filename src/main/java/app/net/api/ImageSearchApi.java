/*
 * Retrofit service for image matching: it posts an ImageMatchResultRequest as the body and returns
 * an Observable of NetBaseBean wrapping a MultiPage of untyped items, which callers cast
 * themselves.
 */
package app.net.api;

import retrofit2.http.Body;
import io.reactivex.Observable;
import retrofit2.http.POST;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.AHcommon.Image.ImageMatchResultRequest;
import com.brimemex.future.marble.moudle.net.bean.MultiPage;


public interface ImageSearchApi {
    /**
     * 图像搜索
     *
     * @param request 请求参数
     * @return 图像搜索结果
     */
    @POST("/api/search/imageMatch_v2")
    Observable<NetBaseBean<MultiPage<Object>>> searchImage(@Body ImageMatchResultRequest request);
}
