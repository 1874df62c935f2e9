/*
 * Builds auth network calls on the LoginApi service from the inherited mRepositoryManager: SMS
 * check login, SMS sending and the Wechat code login. Each method fills a parameter bean, sets
 * language to "cn" and composes the call with ResponseTransformer and SchedulerTransformer; the
 * two login calls also apply DataTransformer and emit AuthResult, while the SMS sends emit
 * NetBaseBean.
 */
package app.auth.repository;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;
import com.brimemex.future.marble.moudle.auth.model.bean.CheckSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.SendSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.WechatAuthParam;

import app.net.api.LoginApi;
import app.net.rx.DataTransformer;
import app.net.rx.ResponseTransformer;
import app.net.rx.SchedulerTransformer;
import app.presenter.BasePresenter;

import io.reactivex.Observable;

public class AuthRepository extends BasePresenter {

    /**
     * 验证短信后登录
     */
    public final Observable<AuthResult> checkSms(String nationCode, String phone, String message, String module) {
        CheckSmsParam smsCheckParam = new CheckSmsParam();
        smsCheckParam.setNationCode(nationCode);
        smsCheckParam.setPhone(phone);
        smsCheckParam.setModule(module);
        smsCheckParam.setMessage(message);
        // The language field is always "cn", whatever the device locale.
        smsCheckParam.setLanguage("cn");
        return mRepositoryManager.getService(LoginApi.class).checkSms(smsCheckParam)
                .compose(ResponseTransformer.instance)
                .compose(DataTransformer.instance)
                .compose(SchedulerTransformer.instance);
    }

    /**
     * 发送验证码
     */
    public final Observable<NetBaseBean> sendSms(String nationCode, String phone, String module) {
        SendSmsParam sendSmsParam = new SendSmsParam();
        sendSmsParam.setNationCode(nationCode);
        sendSmsParam.setPhone(phone);
        sendSmsParam.setModule(module);
        sendSmsParam.setLanguage("cn");
        // Unlike checkSms there is no DataTransformer, so the caller receives the NetBaseBean
        // itself.
        return mRepositoryManager.getService(LoginApi.class).sendSms(sendSmsParam)
                .compose(ResponseTransformer.instance)
                .compose(SchedulerTransformer.instance);
    }

    /**
     * 发送 VERIFY 模块的验证码
     */
    public Observable<NetBaseBean> sendVerificationCode(String nationCode, String phone) {
        // module is fixed to "VERIFY"; nationCode and phone pass through unchanged to sendSms.
        return sendSms(nationCode, phone, "VERIFY");
    }

    /**
     * 微信授权登录
     */
    public final Observable<AuthResult> loginWithWechat(String code, String module) {
        WechatAuthParam wechatAuthParam = new WechatAuthParam();
        wechatAuthParam.setCode(code);
        wechatAuthParam.setModule(module);
        wechatAuthParam.setLanguage("cn");
        return mRepositoryManager.getService(LoginApi.class).loginWechat(wechatAuthParam)
                .compose(ResponseTransformer.instance)
                .compose(DataTransformer.instance)
                .compose(SchedulerTransformer.instance);
    }
}
