package allfuture.profile.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.mine.UserManager;
import backend.BackendRule;

/** The complete-profile dialog: it opens the avatar screen, and confirm closes it only after a save. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoDialogTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    @Test
    public void confirmClosesOnlyAfterTheNewAvatarIsSaved() {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setId(1001);
        UserManager.getInstance().saveUserInfo(user);
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        boolean[] dismissed = {false};
        CompleteInfoDialog dialog = new CompleteInfoDialog();
        dialog.onDismissListener = () -> dismissed[0] = true;
        dialog.show(host.getSupportFragmentManager(), "complete_info_dialog");
        waitFor(() -> dialog.userInfo != null);

        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(dismissed[0]);

        dialog.getDialog().findViewById(R.id.iv_ugc_head).performClick();
        Intent avatar = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AvatarActivity.class.getName(), avatar.getComponent().getClassName());

        dialog.onActivityResult(104, Activity.RESULT_OK, new Intent().putExtra("data", "http://127.0.0.1/files/new.jpg"));
        waitFor(() -> dialog.confirmEnabled);
        assertEquals("http://127.0.0.1/files/new.jpg", backend.get().find("users", "id", 1001).getString("avatar"));
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> dismissed[0]);
        assertTrue(dismissed[0]);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
    }
}
