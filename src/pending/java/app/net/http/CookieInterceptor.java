package app.net.http;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bratelor.verifylib.Verify;

import g1.e0;
import g1.g0;
import g1.h0;
import g1.w;
import g1.x;
import g1.y;
import g1.z;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 为请求添加 cookie、公共请求头和 ax 签名头，并保存响应中的 cookie
 */
public class CookieInterceptor implements y {

    public CookieManager cookieManager;
    /**
     * One buffer per thread, because the interceptor may run on several threads at once.
     */
    public ThreadLocal<h1.f> bufferHolder = new ThreadLocal<>();

    public CookieInterceptor() {
        cookieManager = CookieManager.getInstance();
    }

    /**
     * Adds the stored cookie, provider headers and the ax signature, then saves any cookies the
     * response sets.
     */
    @Override
    public h0 a(y.a chain) throws IOException {
        e0 request = chain.T();
        // 绑定cookie
        String requestUrl = request.b_4.j_3;
        // TextUtils.isEmpty covers both null and empty, so requests with no stored cookie get no
        // Cookie header.
        String oldCookie = cookieManager.getCookie(requestUrl);

        x url = request.b_4;
        String method = request.c;
        g0 requestBody = request.e_3;
        LinkedHashMap tags;
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            Map requestTags = request.f_3;
            tags = new LinkedHashMap(requestTags);
        }
        w.a headers = request.d_4.g();
        if (!TextUtils.isEmpty(oldCookie)) {
            headers.g("Cookie", oldCookie);
        }

        // Read on every request, so a provider set later still applies. A null provider adds
        // nothing.
        HeaderProvider headerProvider = HttpClientHolder.headerProvider;
        if (headerProvider != null) {
            for (HeaderPair pair : headerProvider.getHeaders()) {
                headers.a(pair.name, pair.value);
            }
        }

        // GET signs the full URL alone. POST with a json body signs the URL followed by the body
        // text.
        if ("get".equalsIgnoreCase(method)) {
            String getUrl = request.b_4.j_3;
            String secretKey = Verify.verify(getUrl);
            headers.g("ax", secretKey);
        } else if ("post".equalsIgnoreCase(method)) {
            g0 body = request.e_3;
            z contentType = body.b();
            if (contentType != null && "json".equalsIgnoreCase(contentType.c)) {
                h1.f buffer = bufferHolder.get();
                if (buffer == null) {
                    buffer = new h1.f();
                    bufferHolder.set(buffer);
                }
                // 清空复用的 buffer
                buffer.d(buffer.b);
                body.e(buffer);

                String jsonContent = buffer.D(StandardCharsets.UTF_8);
                String postUrl = request.b_4.j_3;
                String secretKey = Verify.verify(postUrl + jsonContent);
                headers.g("ax", secretKey);
            } else {
                long contentLength = body.a();
                if (contentLength == 0) {
                    String postUrl = request.b_4.j_3;
                    String secretKey = Verify.verify(postUrl);
                    headers.g("ax", secretKey);
                }
            }
        }

        Map newTags = g1.m0.b.F(tags);
        // The request is rebuilt with the new headers; url, method, body and tags carry over.
        h0 response = chain.d(new e0(url, method, headers.d(), requestBody, newTags));
        for (String cookie : response.g.m("Set-Cookie")) {
            cookieManager.setCookie(response.b.b_4.j_3, cookie);
        }
        // flush persists the Set-Cookie values stored above.
        cookieManager.flush();

        return response;
    }
}
