/*
 * Supplies extra headers; CookieInterceptor asks it on every request.
 */
package app.net.http;

import java.util.List;

public interface HeaderProvider {
    List<HeaderPair> getHeaders();
}
