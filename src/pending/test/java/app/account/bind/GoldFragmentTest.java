package app.account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.user.bean.GuessInfo;
import backend.BackendRule;
import backend.MainLooper;

/**
 * Coin centre: the balance, the tasks the server lists (a done one hidden, a finished one offering
 * its reward), claiming a reward (balance and records follow) and the paged coin records.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void claimingAFinishedTaskPaysItsCoins() throws InterruptedException {
        backend.signIn(1001);
        backend.get().find("taskCenters", "userId", 1001L).put("taskList", JSON.parseArray(
                "[{\"id\": 1, \"title\": \"Set a reminder\", \"money\": 10, \"state\": 0},"
                        + "{\"id\": 2, \"title\": \"Upload an avatar\", \"money\": 20, \"state\": 1},"
                        + "{\"id\": 3, \"title\": \"Pick a nickname\", \"money\": 20, \"state\": 3}]"));
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        GoldFragment gold = new GoldFragment();
        activity.loadRootFragment(android.R.id.content, gold);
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
        // Claimed just now: today's time of day.
        assertTrue(((TextView) newest.findViewById(R.id.tv_gold_time_desc)).getText().toString().matches("\\d\\d:\\d\\d"));
        waitFor(() -> root.findViewById(R.id.avatar_layout).getVisibility() == View.GONE);
    }
}
