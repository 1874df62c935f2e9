/*
 * Bridges cookies between a Room COOKIE table, CookieManager2 and the Android WebView
 * CookieManager. A lazily created singleton points CookieManager2's legacySource at getCookies.
 * getCookies reads every stored row into CookieInfo objects and then clears the table, so a later
 * load returns only rows added since. getCookie and setCookie read and write the bearer cookie in
 * the WebView store for the base URL from BaseUrlManager.
 */
package app.cookie2;

import android.database.Cursor;
import android.net.Uri;
import android.webkit.CookieManager;

import app.cookie.CookieInfo;
import app.cookie.CookieManager2;
import app.cookie.db.CookieDaoImpl;
import app.url.BaseUrlManager;
import com.brimemex.future.marble.AHcommon.db.NormalDataBase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class CookieStore {
    public static volatile CookieStore instance;

    /**
     * Double-checked locking on the volatile field; it locks CookieManager2.class, the same
     * monitor the constructor takes, which is reentrant in Java.
     */
    public static CookieStore getInstance() {
        if (null == instance) {
            synchronized (CookieManager2.class) {
                if (null == instance) {
                    instance = new CookieStore();
                }
            }
        }
        return instance;

    }

    public CookieManager2 cookieManager;

    /**
     * Ensures the shared CookieManager2 exists, then points its legacy source at getCookies. Each
     * load from it empties the cookie table.
     */
    public CookieStore() {
        if (CookieManager2.instance == null) {
            synchronized (CookieManager2.class) {
                if (CookieManager2.instance == null) {
                    CookieManager2.instance = new CookieManager2();
                }
            }
        }
        cookieManager = CookieManager2.instance;
        // From here on, whenever CookieManager2 calls its legacy source, it reads and then empties
        // the COOKIE table through getCookies.
        cookieManager.legacySource = CookieStore::getCookies;
    }

    public String getCookie() {
        // Returns the WebView cookie header string for the current base URL.
        String url = BaseUrlManager.getInstance().getBaseUrl();
        return CookieManager.getInstance().getCookie(url);
    }

    public void setCookie(String cookie) {
        CookieManager ck = CookieManager.getInstance();
        String host = BaseUrlManager.getInstance().getBaseUrl();
        String domain = Uri.parse(host).getHost();
        // Any host ending in the fixed parent domain is widened to that parent, so the cookie
        // covers all of its subdomains rather than only the base URL's own host.
        if (domain.endsWith("webapp.example")){
            domain = "webapp.example";
        }
        // Builds "bearer=<value>;Domain=<domain>;Path=/;HttpOnly"; Path=/ applies the cookie to
        // every path, and HttpOnly keeps it from page scripts.
        StringBuilder sb = new StringBuilder();
        sb.append("bearer=");
        sb.append(cookie);
        sb.append(";Domain=");
        sb.append(domain);
        sb.append(";Path=/");
        sb.append(";HttpOnly");
        ck.setCookie(BaseUrlManager.getInstance().getBaseUrl(), sb.toString());
    }

    //读取数据库中的全部 cookie，然后清空该表
    public static List<CookieInfo> getCookies() {
        // The DAO is cast to CookieDaoImpl to reach its database field and deleteAll, neither of
        // which CookieDao declares.
        CookieDaoImpl dao = (CookieDaoImpl) NormalDataBase.getInstance().cookieDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM COOKIE", 0);
        dao.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        List<CookieInfo> cookies;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int domainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DOMAIN");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PATH");
            int portIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PORT");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NAME");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "VALUE");
            int expiresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "EXPIRES");
            cookies = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CookieInfo info = new CookieInfo();
                // id and EXPIRES are checked with isNull so that SQL NULL becomes a null Long
                // instead of 0.
                info.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                info.domain = cursor.getString(domainIndex);
                info.path = cursor.getString(pathIndex);
                info.port = cursor.getInt(portIndex);
                info.name = cursor.getString(nameIndex);
                info.value = cursor.getString(valueIndex);
                info.expiresAt = cursor.isNull(expiresIndex) ? null : Long.valueOf(cursor.getLong(expiresIndex));
                cookies.add(info);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ((CookieDaoImpl) NormalDataBase.getInstance().cookieDao()).deleteAll();
        return cookies;
    }


}
