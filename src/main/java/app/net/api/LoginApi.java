/*
 * Retrofit service for sign-in. sendSms posts a SendSmsParam and gets no payload back, checkSms
 * posts a CheckSmsParam, and loginWechat posts a WechatAuthParam; the last two both yield an
 * AuthResult. refreshToken is a bodiless GET whose NetBaseBean carries a String. Every method
 * returns an RxJava Observable, so no request is sent until it is subscribed.
 */
package app.net.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import io.reactivex.Observable;
import retrofit2.http.POST;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;
import com.brimemex.future.marble.moudle.auth.model.bean.CheckSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.SendSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.WechatAuthParam;


public interface LoginApi {

    /**
     * 微信登录
     */
    @POST("/api/m/future/login/v1/n/weixin")
    Observable<NetBaseBean<AuthResult>> loginWechat(@Body WechatAuthParam authParam);

    /**
     * 发送验证码
     *
     * @param sendSmsParam 发送短信的参数
     */
    @POST("/api/m/future/login/v1/n/sms/send")
    Observable<NetBaseBean<Void>> sendSms(@Body SendSmsParam sendSmsParam);

    /**
     * 验证码登录
     */
    @POST("/api/m/future/login/v1/n/sms/check")
    Observable<NetBaseBean<AuthResult>> checkSms(@Body CheckSmsParam checkSmsParam);

    /**
     * 刷新token的cookie
     */
    @GET("/api/m/future/login/v1/refresh")
    Observable<NetBaseBean<String>> refreshToken();
}
