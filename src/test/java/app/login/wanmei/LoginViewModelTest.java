package app.login.wanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ThirdPartyKeys;
import app.login.wanmei.request.WanMeiAuthRequest;
import backend.BackendRule;

/** The ticket exchange refused (an expired or unknown ticket): its message, and no token. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void refusedTicketGivesTheServersMessageAndNoToken() throws InterruptedException {
        LoginViewModel model = new LoginViewModel();
        model.requestAuth(new WanMeiAuthRequest(ThirdPartyKeys.wmClientId, "no-such-ticket"));
        for (int i = 0; i < 500 && model.ticketResult.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ticket expired", model.ticketResult.getValue());
        assertNull(model.tokenResult.getValue());
    }
}
