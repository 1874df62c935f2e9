package app.plan.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.mine.UserManager;
import app.plan.option.adapter.OptionAdapter;
import app.util6.CommonUtils;
import backend.BackendRule;
import backend.MainLooper;

/** The plan page: a date, a place and an interest picked; the plan button opens the arrangement page with them. */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private static void tap(OptionAdapter adapter, int position) {
        adapter.getOnItemClickListener().onItemClick(adapter, new View(RuntimeEnvironment.getApplication()), position);
    }

    @Test
    public void thePlanButtonOpensTheArrangementWithTheChosenDatePlaceAndInterest() throws Exception {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        PlanFragment fragment = new PlanFragment();
        activity.loadRootFragment(android.R.id.content, fragment);
        MainLooper.await(() -> fragment.commonInterests != null);

        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.cl_place).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.cl_kids).getVisibility());
        tap(fragment.timeAdapter, 1);
        tap(fragment.placeAdapter, 0);
        assertEquals(3, fragment.interestItems.size());
        tap(fragment.interestAdapter, 1);
        fragment.requireView().findViewById(R.id.iv_plan_stay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ArrangementResultFragment result = fragment.resultFragment;
        assertTrue(result.url, result.url.endsWith("/arrangement"));
        JSONObject params = JSON.parseObject(result.paramsJson);
        assertEquals("out", params.getString("where"));
        assertEquals("[12]", params.getJSONArray("tabTagIds").toJSONString());
        // Tomorrow: from its first to its last second.
        assertEquals(24 * 3600 * 1000L - 1000, params.getLongValue("endTime") - params.getLongValue("startTime"));
        // The choices are kept for the next visit.
        assertEquals(1, CommonUtils.getPrefInt("plan_sp_file", "key_time", 2));
        assertEquals(0, CommonUtils.getPrefInt("plan_sp_file", "key_place", -1));
    }
}
