package app.cookie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimemex.future.marble.AHcommon.db.NormalDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cookie.CookieInfo;
import app.cookie.CookieManager2;

@RunWith(RobolectricTestRunner.class)
public class CookieStoreTest {
    @After
    public void forgetSingletons() {
        NormalDataBase.getInstance().close();
        NormalDataBase.instance = null;
        CookieStore.instance = null;
        CookieManager2.instance = null;
    }

    @Test
    public void setCookieWritesTheBearerCookieIntoTheWebViewStore() {
        CookieStore.getInstance().setCookie("abc");

        assertEquals("bearer=abc", CookieStore.getInstance().getCookie());
    }

    @Test
    public void storedCookiesAreHandedOverOnceAndTheirTableCleared() {
        NormalDataBase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO COOKIE (DOMAIN, PATH, PORT, NAME, VALUE, EXPIRES) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{"api.example", "/", 443, "bearer", "old", 0});
        CookieManager2.CookieProvider source = CookieStore.getInstance().cookieManager.legacySource;

        List<CookieInfo> cookies = source.loadCookies();

        assertEquals("bearer", cookies.get(0).name);
        assertEquals("old", cookies.get(0).value);
        assertTrue(source.loadCookies().isEmpty());
    }
}
