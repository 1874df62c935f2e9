package app.cookie2;

import android.database.Cursor;
import android.net.Uri;
import android.webkit.CookieManager;

import app.cookie.CookieInfo;
import app.cookie.CookieManager2;
import app.cookie.db.CookieDaoImpl;
import app.net.BaseUrlManager;
import com.brimemex.future.marble.AHcommon.db.NormalDataBase;

import java.util.ArrayList;
import java.util.List;

import w0.a.a.a.a;

import x0.u.l;

/**
 * Process-wide singleton. It locks on CookieManager2.class, the same monitor the constructor uses;
 * nesting works because Java monitors are reentrant.
 */
public class CookieStore {
    public static volatile CookieStore instance;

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

    public CookieManager2 cache;

    /**
     * Ensures the shared CookieManager2 exists, then points its callback at getCookies. Each
     * callback call empties the cookie table.
     */
    public CookieStore() {
        if (CookieManager2.instance == null) {
            synchronized (CookieManager2.class) {
                if (CookieManager2.instance == null) {
                    CookieManager2.instance = new CookieManager2();
                }
            }
        }
        cache = CookieManager2.instance;
        cache.callback = CookieStore::getCookies;
    }

    /**
     * Reads what the WebView cookie store holds for the current base URL. Returns null when it
     * holds no cookie for that URL.
     */
    public String getCookie2() {
        String url = BaseUrlManager.getInstance().getBaseUrl();
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * The base URL must have a host, or getHost returns null and endsWith throws. Example: token
     * "abc" with host "api.webapp.example" stores
     * "bearer=abc;Domain=webapp.example;Path=/;HttpOnly".
     */
    public void setCookie(String cookie) {
        CookieManager ck = CookieManager.getInstance();
        String host = BaseUrlManager.getInstance().getBaseUrl();
        String domain = Uri.parse(host).getHost();
        // Any host under webapp.example is widened to the parent domain, so one bearer cookie
        // covers every subdomain.
        if (domain.endsWith("webapp.example")){
            domain = "webapp.example";
        }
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
        CookieDaoImpl dao = (CookieDaoImpl) NormalDataBase.getInstance().getCookieDao();
        l query = l.c("SELECT * FROM COOKIE", 0);
        dao.__db.b();
        Cursor cursor = x0.u.r.b.b(dao.__db, query, false, null);
        List<CookieInfo> cookies;
        try {
            int idIndex = a.A(cursor, "id");
            int domainIndex = a.A(cursor, "DOMAIN");
            int pathIndex = a.A(cursor, "PATH");
            int portIndex = a.A(cursor, "PORT");
            int nameIndex = a.A(cursor, "NAME");
            int valueIndex = a.A(cursor, "VALUE");
            int expiresIndex = a.A(cursor, "EXPIRES");
            cookies = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CookieInfo info = new CookieInfo();
                // id is nullable and is read as null rather than 0.
                info.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                info.domain = cursor.getString(domainIndex);
                info.path = cursor.getString(pathIndex);
                info.port = cursor.getInt(portIndex);
                info.name = cursor.getString(nameIndex);
                info.value = cursor.getString(valueIndex);
                info.expires = cursor.getLong(expiresIndex);
                cookies.add(info);
            }
        } finally {
            // The cursor and query are released even if reading a row throws. In that case
            // deleteAll is skipped and the rows stay.
            cursor.close();
            query.g();
        }
        ((CookieDaoImpl) NormalDataBase.getInstance().getCookieDao()).deleteAll();
        return cookies;
    }


}
