/*
 * Retrofit service that posts a ProtocolStatus body to save agreement state; its RxJava Observable
 * emits a NetBaseBean with no payload.
 */
package app.net.api;

import retrofit2.http.Body;
import io.reactivex.Observable;
import retrofit2.http.POST;

import app.permission.core.ui.module.protocol.status.ProtocolStatus;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;


public interface AgreementApi {
    /**
     * 保存协议签订信息
     */
    @POST("/api/m/agreement/v1/n/save")
    Observable<NetBaseBean<Void>> saveAgreement(@Body ProtocolStatus msg);
}
