/*
 * Name and value that CookieInterceptor appends as one request header.
 */
package app.net.http;

public class HeaderPair {
    public String name;
    public String value;
}
