/*
 * OkHttp interceptor that, for each request, copies the WebView CookieManager cookies for the URL
 * into the Cookie header and appends headers from HttpClientHolder.headerProvider. For GET and
 * some POST requests it also sets an ax header from Verify.verify. After the call it stores every
 * Set-Cookie value back into CookieManager and flushes it.
 */
package app.net.http;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bratelor.verifylib.Verify;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 为请求添加 cookie、公共请求头和 ax 签名头，并保存响应中的 cookie
 */
public class CookieInterceptor implements Interceptor {

    public CookieManager cookieManager;
    /**
     * One reusable Buffer per thread for reading JSON bodies, so concurrent calls never share one.
     */
    public ThreadLocal<Buffer> bufferHolder = new ThreadLocal<>();

    public CookieInterceptor() {
        cookieManager = CookieManager.getInstance();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 绑定cookie
        String requestUrl = request.url().toString();
        String oldCookie = cookieManager.getCookie(requestUrl);

        String method = request.method();
        Headers.Builder headers = request.headers().newBuilder();
        if (!TextUtils.isEmpty(oldCookie)) {
            // set replaces any Cookie header the request already had.
            headers.set("Cookie", oldCookie);
        }

        HeaderProvider headerProvider = HttpClientHolder.headerProvider;
        if (headerProvider != null) {
            for (HeaderPair pair : headerProvider.getHeaders()) {
                // add keeps any existing headers of the same name. The provider is read on each
                // request, so changes to it apply to the next call.
                headers.add(pair.name, pair.value);
            }
        }

        if ("get".equalsIgnoreCase(method)) {
            String getUrl = request.url().toString();
            String secretKey = Verify.verify(getUrl);
            headers.set("ax", secretKey);
        } else if ("post".equalsIgnoreCase(method)) {
            RequestBody body = request.body();
            MediaType contentType = body.contentType();
            // The subtype matches application/json with or without a charset parameter. The ax
            // input is the URL followed by the body, e.g. url + {"id":1}.
            if (contentType != null && "json".equalsIgnoreCase(contentType.subtype())) {
                Buffer buffer = bufferHolder.get();
                if (buffer == null) {
                    buffer = new Buffer();
                    bufferHolder.set(buffer);
                }
                // 清空复用的 buffer
                buffer.skip(buffer.size());
                body.writeTo(buffer);

                // readString consumes everything, leaving the buffer empty for the next request on
                // this thread.
                String jsonContent = buffer.readString(StandardCharsets.UTF_8);
                String postUrl = request.url().toString();
                String secretKey = Verify.verify(postUrl + jsonContent);
                headers.set("ax", secretKey);
            } else {
                long contentLength = body.contentLength();
                // Non-JSON POST bodies get an ax header only when empty; an unknown length (-1) or
                // any content leaves it unset.
                if (contentLength == 0) {
                    String postUrl = request.url().toString();
                    String secretKey = Verify.verify(postUrl);
                    headers.set("ax", secretKey);
                }
            }
        }

        Response response = chain.proceed(request.newBuilder().headers(headers.build()).build());
        for (String cookie : response.headers("Set-Cookie")) {
            cookieManager.setCookie(response.request().url().toString(), cookie);
        }
        cookieManager.flush();

        return response;
    }
}
