package app.account.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.R$id;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.city.FragmentHosting;
import backend.BackendRule;

/** Child information from the settings: an empty form without a saved child; the saved child is shown, a change is saved for the user. */
@RunWith(RobolectricTestRunner.class)
public class KidsInfoFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static KidsInfoFragment open() {
        KidsInfoFragment page = new KidsInfoFragment();
        FragmentHosting.host(page);
        return page;
    }

    @Test
    public void aUserWithoutAChildGetsAnEmptyForm() throws InterruptedException {
        backend.signIn(1001);
        KidsInfoFragment page = open();
        await(() -> page.getViewModel().recommendLiveData.getValue() != null);
        assertFalse(page.requireView().findViewById(R$id.tv_confirm).isEnabled());
    }

    @Test
    public void showsTheChildAndSavesTheChange() throws InterruptedException {
        backend.signIn(1001);
        JSONObject child = new JSONObject();
        child.put("userId", 1001);
        child.put("gender", "FEMALE");
        child.put("birthday", "2018-05-01");
        backend.get().insert("childInfos", child);

        KidsInfoFragment page = open();
        View age = page.requireView().findViewById(R$id.item_age_choose);
        await(() -> "2018年05月".contentEquals(((TextView) age.findViewById(R$id.tv_date)).getText()));
        TextView confirm = page.requireView().findViewById(R$id.tv_confirm);
        assertTrue(confirm.isEnabled());

        page.requireView().findViewById(R$id.item_gender_choose).findViewById(R$id.boy_group).performClick();
        confirm.performClick();
        await(() -> "MALE".equals(backend.get().find("childInfos", "userId", 1001L).getString("gender")));
        assertEquals("2018-05-01", backend.get().find("childInfos", "userId", 1001L).getString("birthday"));
        await(() -> "更新成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
