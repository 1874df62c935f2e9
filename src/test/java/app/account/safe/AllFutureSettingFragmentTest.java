package app.account.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.allFuture.login.auth.widget.VerificationCodeView;
import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.gartanex.future.marble.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.auth.bind.PhoneInputFragment;
import app.auth.bind.VerificationCodeFragment;
import app.mine.UserManager;
import app.settings.AppSettings;
import app.share.wechat.WechatShareChannel;
import app.share2.UserSession;
import backend.BackendRule;
import backend.MainLooper;

/**
 * Settings (Mine's gear) of a signed-in user: account and security shows the bound phone masked
 * and changes it after the old one is verified by SMS, binds WeChat and unbinds it on confirm; the cache (Glide's
 * pictures included) is cleared on confirm; logging out leaves no user and opens the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFutureSettingFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The settings open inside the main activity, a FutureSupportActivity, as this host is. */
    public static class Host extends FutureSupportActivity {
        @Override
        public int getContentViewID() {
            return R.layout.all_future_activity_login;
        }
    }

    private Host activity;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void signedIn() {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setUserId("1001");
        user.setNationCode("86");
        user.setPhone("13800000000");
        UserSession.getInstance().login2(user);
        UserSession.getInstance().saveAuth("86", "13800000000");
        AppSettings.setNationCode("86");
        com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo mine =
                new com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo();
        mine.setId(1001);
        mine.setPhone("13800000000");
        UserManager.getInstance().saveUserInfo(mine);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    private AllFutureSettingFragment settings() {
        AllFutureSettingFragment settings = new AllFutureSettingFragment();
        // Started over Mine's place, as Mine's gear starts it.
        activity.loadRootFragment(R.id.fragment_container, new SupportFragment());
        activity.start(settings);
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private Fragment top() {
        return (Fragment) activity.getTopFragment();
    }

    private void enterCode(String phone) throws InterruptedException {
        waitFor(() -> top() instanceof VerificationCodeFragment);
        String code = backend.get().find("smsCodes", "phone", phone).getString("code");
        ((VerificationCodeView) top().requireView().findViewById(R.id.verificationCodeInput)).getEditText().setText(code);
    }

    @Test
    public void changingTheBoundPhoneVerifiesTheOldOneFirst() throws InterruptedException {
        settings().requireView().findViewById(R.id.group_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView phone = ((AccountSafeFragment) top()).requireView().findViewById(R.id.tv_phone);
        assertEquals("138****0000", phone.getText().toString());

        phone.performClick();
        enterCode("13800000000");
        waitFor(() -> top() instanceof PhoneInputFragment);
        ((EditText) top().requireView().findViewById(R.id.et_input)).setText("13900000009");
        top().requireView().findViewById(R.id.tv_getVerificationCode).performClick();
        enterCode("13900000009");
        waitFor(() -> top() instanceof AllFutureSettingFragment);

        assertEquals("13900000009", backend.get().find("users", "id", 1001L).getString("phone"));
        top().requireView().findViewById(R.id.group_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("139****0009", ((TextView) top().requireView().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void weChatIsBoundAndAfterAConfirmUnbound() throws InterruptedException {
        // The WeChat app: installed, it answers each authorisation request with its user's code.
        WechatShareChannel.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        SendAuth.Resp answer = new SendAuth.Resp();
                        answer.transaction = ((BaseReq) args[0]).transaction;
                        answer.errCode = BaseResp.ErrCode.ERR_OK;
                        answer.code = "wx-code-1001";
                        new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildActivity(WXBaseActivity.class).setup().get().onResp(answer));
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        try {
            settings().requireView().findViewById(R.id.group_account).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View account = top().requireView();
            TextView weChat = account.findViewById(R.id.tv_wechat);
            assertEquals("去绑定", weChat.getText().toString());

            account.findViewById(R.id.wechat_btn).performClick();
            waitFor(() -> "Marble WeChat".equals(weChat.getText().toString()));
            assertEquals("o-wx-1001", backend.get().find("users", "id", 1001L).getString("weixinOpenId"));

            account.findViewById(R.id.wechat_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogRight).performClick();
            waitFor(() -> "去绑定".equals(weChat.getText().toString()));
            assertEquals(null, backend.get().find("users", "id", 1001L).getString("weixinOpenId"));
        } finally {
            WechatShareChannel.wxApi = null;
        }
    }

    @Test
    public void clearingTheCacheEmptiesTheCachedPictures() throws Exception {
        // A picture the app has shown sits in Glide's disk cache.
        String url = backend.get().url() + "/api/m/future/startImg/v1/n/image/1";
        File picture = Executors.newSingleThreadExecutor().submit(() -> Glide.with(activity).downloadOnly().load(url).submit().get()).get();
        View root = settings().requireView();
        TextView size = root.findViewById(R.id.tv_cache_size);
        assertNotEquals("0.00B", size.getText().toString());

        root.findViewById(R.id.group_delete_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialogFragment confirm = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialogFragment) {
                confirm = (CommonDialogFragment) f;
            }
        }
        confirm.requireView().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("清除成功"));
        waitFor(() -> size.getVisibility() == View.VISIBLE);
        assertEquals("0.00B", size.getText().toString());
        assertFalse(picture.exists());
    }

    @Test
    public void loggingOutLeavesNoUser() {
        AllFutureSettingFragment settings = settings();
        View root = settings.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.group_quit).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.group_login).getVisibility());

        root.findViewById(R.id.group_quit).performClick();
        settings.popupWindow.contentView.findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, UserManager.getInstance().getUserInfo());
        assertEquals(null, UserSession.getInstance().getUserInfo());
        assertEquals(View.VISIBLE, root.findViewById(R.id.group_login).getVisibility());
        assertEquals(WanMeiLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Account and security asks for a sign-in now.
        root.findViewById(R.id.group_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof AllFutureSettingFragment);
        assertEquals(WanMeiLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
