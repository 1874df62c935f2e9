/*
 * Retrofit service that posts an UploadPicMainParam to save an image address. Its static headers
 * declare JSON for both the request and the reply, and the reply carries no payload.
 */
package app.net.api;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import io.reactivex.Observable;
import retrofit2.http.POST;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.common.upload.model.bean.UploadPicMainParam;


public interface UploadPicApi {
    /**
     * 保存图片地址
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/m/media/v1/image/upload/")
    Observable<NetBaseBean<Void>> uploadImage(@Body UploadPicMainParam msg);
}
