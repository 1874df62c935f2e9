package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimemex.future.marble.moudle.user.model.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cookie2.CookieStore;
import app.search.ui.UserInfoHolder;

/** The session: a signed-in profile outlives the process; clearing the data forgets it and the cookies. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @After
    public void forgetSingletons() {
        UserSession.instance = null;
    }

    @Test
    public void loginIsKeptAcrossStartsUntilTheDataIsCleared() {
        UserInfo user = new UserInfo();
        user.setUserId("1001");
        user.setPhone("13800000000");
        UserSession.getInstance().login2(user);
        CookieStore.getInstance().setCookie("token-1001");
        assertEquals("1001", UserInfoHolder.getInstance().userInfoLiveData.getValue().getUserId());

        UserSession.instance = null; // as on the next start: read back from the preferences
        assertTrue(UserSession.getInstance().hasPhone());
        assertEquals("1001", UserSession.getInstance().getUserInfo().getUserId());

        assertTrue(UserSession.getInstance().clearAllData());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(CookieStore.getInstance().getCookie());
        assertNull(UserInfoHolder.getInstance().userInfoLiveData.getValue());
        UserSession.instance = null;
        assertNull(UserSession.getInstance().getUserInfo());
    }
}
