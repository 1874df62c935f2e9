package app.net.api;

import retrofit2.http.GET;
import io.reactivex.Observable;
import retrofit2.http.Path;

import app.promo.model.PromoMessage;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;


public interface StartImageApi {
  /**
   * The width and height arguments fill the {w} and {h} path segments.
   */
  @GET("/api/m/future/startImg/v1/n/conf/{w}/{h}")
  Observable<NetBaseBean<PromoMessage>> getStartImageConf(@Path("w") int width, @Path("h") int height);
}
