package com.brimemex.future.marble.moudle.allFuture.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brimemex.future.marble.moudle.allFuture.login.auth.widget.VerificationCodeView;
import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.gartanex.future.marble.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.auth.bind.AgreementCheckClick;
import app.auth.bind.PhoneInputFragment;
import app.auth.bind.VerificationCodeFragment;
import app.auth.bind.widget.AuthMode;
import app.share.wechat.WechatShareChannel;
import app.share2.UserSession;
import backend.BackendRule;
import backend.MainLooper;

/**
 * Phone login: the number, the agreement box, the code the stand-in sends by SMS; a wrong code is
 * refused with the server's message, the right one signs the known profile in with RESULT_OK.
 * WeChat login: WeChat's authorisation code signs its user in; one without a phone binds one next.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment top(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void forgetTheWeChatApp() {
        WechatShareChannel.wxApi = null;
    }

    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("intent_param_1", AuthMode.MODE_AUTH);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void weChatLoginOfANewWeChatUserGoesOnToBindAPhone() throws InterruptedException {
        // The WeChat app: installed, it takes the request the app sends it.
        List<BaseReq> sentToWeChat = new ArrayList<>();
        WechatShareChannel.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sentToWeChat.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        LoginActivity activity = open();
        PhoneInputFragment input = (PhoneInputFragment) top(activity);
        ((CheckBox) input.requireView().findViewById(R.id.checkbox)).setChecked(true);
        new AgreementCheckClick(input).invoke(0, input.requireView().findViewById(R.id.rv_quickAuth));

        SendAuth.Req asked = (SendAuth.Req) sentToWeChat.get(0);
        assertEquals("snsapi_userinfo", asked.scope);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.transaction = asked.transaction;
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-new";
        Robolectric.buildActivity(WXBaseActivity.class).setup().get().onResp(answer);

        waitFor(() -> top(activity) instanceof PhoneInputFragment && top(activity) != input);
        assertEquals(AuthMode.MODE_BIND, ((PhoneInputFragment) top(activity)).getMode());
        assertEquals("o-wx-new", backend.get().find("users", "weixinName", "New WeChat").getString("weixinOpenId"));
    }

    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() throws InterruptedException {
        LoginActivity activity = open();
        PhoneInputFragment input = (PhoneInputFragment) top(activity);
        TextView send = input.requireView().findViewById(R.id.tv_getVerificationCode);
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("1380000000");
        assertTrue(!send.isEnabled());
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("13800000000");
        assertTrue(send.isEnabled());

        send.performClick();
        assertEquals(activity.getString(R.string.all_future_not_agree_statement_tip), ShadowToast.getTextOfLatestToast());
        ((CheckBox) input.requireView().findViewById(R.id.checkbox)).setChecked(true);
        send.performClick();
        waitFor(() -> top(activity) instanceof VerificationCodeFragment);

        String sent = backend.get().find("smsCodes", "phone", "13800000000").getString("code");
        VerificationCodeView code = top(activity).requireView().findViewById(R.id.verificationCodeInput);
        code.getEditText().setText(sent.equals("000000") ? "111111" : "000000");
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getVerificationCode());

        code.getEditText().setText(sent);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000000", UserSession.getInstance().getUserInfo().getPhone());
    }
}
