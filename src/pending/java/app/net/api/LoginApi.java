package app.net.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;
import com.brimemex.future.marble.moudle.auth.model.bean.CheckSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.SendSmsParam;
import com.brimemex.future.marble.moudle.auth.model.bean.WechatAuthParam;

import l1.m0.l;

/**
 * The two SMS endpoints run in sequence: send the code first, then check it to get an AuthResult.
 */
public interface LoginApi {

    /**
     * 微信登录
     */
    @l("/api/m/future/login/v1/n/weixin")
    d1.a.d_2<NetBaseBean<AuthResult>> loginWechat(@l1.m0.a WechatAuthParam authParam);

    /**
     * 发送验证码
     *
     * @param sendSmsParam 发送短信的参数
     */
    @l("/api/m/future/login/v1/n/sms/send")
    d1.a.d_2<NetBaseBean<Void>> sendSms(@l1.m0.a SendSmsParam sendSmsParam);

    /**
     * 验证码登录
     */
    @l("/api/m/future/login/v1/n/sms/check")
    d1.a.d_2<NetBaseBean<AuthResult>> checkSms(@l1.m0.a CheckSmsParam checkSmsParam);

    /**
     * 刷新token的cookie
     */
    @l1.m0.e("/api/m/future/login/v1/refresh")
    d1.a.d_2<NetBaseBean<String>> refreshToken();
}
