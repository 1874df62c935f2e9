package app.account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;
import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;
import com.gartanex.future.marble.R;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.share.wechat.WechatShareChannel;
import app.share2.UserSession;
import app.user.bean.GuessInfo;
import backend.BackendRule;
import backend.MainLooper;

/**
 * Coin centre: the balance, the tasks the server lists (a done one hidden, a finished one offering
 * its reward), claiming a reward (balance and records follow) and the paged coin records; the
 * WeChat task asks WeChat for the coin centre's message and hands the user's agreement on.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static GoldFragment open() {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        GoldFragment gold = new GoldFragment();
        activity.loadRootFragment(android.R.id.content, gold);
        return gold;
    }

    @Test
    public void theWeChatTaskSubscribesToTheCoinCentreMessage() throws InterruptedException {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setUserId("1001");
        user.setWeixinName("Marble WeChat");
        UserSession.getInstance().login2(user);
        backend.get().find("taskCenters", "userId", 1001L).put("taskList", JSON.parseArray(
                "[{\"id\": 4, \"title\": \"Get coin news in WeChat\", \"money\": 30, \"state\": 0}]"));
        // The WeChat app: installed, the user agrees to the message it is asked about.
        WechatShareChannel.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        SubscribeMessage.Resp answer = new SubscribeMessage.Resp();
                        answer.action = "confirm";
                        answer.scene = ((SubscribeMessage.Req) args[0]).scene;
                        answer.openId = "o-wx-1001";
                        new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildActivity(WXBaseActivity.class).setup().get().onResp(answer));
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        try {
            GoldFragment gold = open();
            waitFor(() -> gold.requireView().findViewById(R.id.wechat_layout).getVisibility() == View.VISIBLE);
            gold.requireView().findViewById(R.id.wechat_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            WechatTaskDialog ask = (WechatTaskDialog) gold.requireActivity().getSupportFragmentManager().findFragmentByTag("WeChatDialogFragment1");
            ask.requireView().findViewById(R.id.view_confirm).performClick();

            waitFor(() -> !backend.get().list("wechatSubscriptions").isEmpty());
            JSONObject subscription = backend.get().list("wechatSubscriptions").get(0);
            assertEquals("o-wx-1001", subscription.getString("openId"));
            assertEquals(1001L, subscription.getLongValue("userId"));
            waitFor(() -> gold.needWeChatDialog);
        } finally {
            WechatShareChannel.wxApi = null;
        }
    }

    @Test
    public void claimingAFinishedTaskPaysItsCoins() throws InterruptedException {
        backend.signIn(1001);
        backend.get().find("taskCenters", "userId", 1001L).put("taskList", JSON.parseArray(
                "[{\"id\": 1, \"title\": \"Set a reminder\", \"money\": 10, \"state\": 0},"
                        + "{\"id\": 2, \"title\": \"Upload an avatar\", \"money\": 20, \"state\": 1},"
                        + "{\"id\": 3, \"title\": \"Pick a nickname\", \"money\": 20, \"state\": 3}]"));
        GoldFragment gold = open();
        View root = gold.requireView();
        TextView balance = root.findViewById(R.id.tv_gold);

        waitFor(() -> "120".equals(balance.getText().toString()) && gold.goldAdapter.getData().size() == 1);
        assertEquals("Upload an avatar", ((TextView) root.findViewById(R.id.tv_avatar)).getText().toString());
        assertEquals("+20", ((TextView) root.findViewById(R.id.tv_avatar_reward)).getText().toString());
        assertTrue(root.findViewById(R.id.avatar_btn).isSelected());
        assertEquals(View.VISIBLE, root.findViewById(R.id.remind_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.name_layout).getVisibility());

        root.findViewById(R.id.avatar_btn).performClick();
        waitFor(() -> "140".equals(balance.getText().toString()) && gold.goldAdapter.getData().size() == 2);
        JSONObject user = backend.get().find("users", "id", 1001L);
        assertEquals(140, user.getIntValue("coins"));
        assertEquals("Upload an avatar", ((GuessInfo) gold.goldAdapter.getData().get(0)).getTitle());
        RecyclerView records = root.findViewById(R.id.rv_gold);
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        View newest = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+ 20", ((TextView) newest.findViewById(R.id.tv_gold_detail)).getText().toString());
        assertEquals("Balance 140", ((TextView) newest.findViewById(R.id.tv_gold_total)).getText().toString());
        // Claimed just now: today's time of day.
        assertTrue(((TextView) newest.findViewById(R.id.tv_gold_time_desc)).getText().toString().matches("\\d\\d:\\d\\d"));
        waitFor(() -> root.findViewById(R.id.avatar_layout).getVisibility() == View.GONE);
    }
}
