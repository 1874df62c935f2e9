/*
 * Holds one cookie's fields as plain public data, with no logic of its own.
 */
package app.cookie;

public class CookieInfo {
    public Long id;
    public int port;
    public String name;
    public String value;
    public String domain;
    public String path;
    public Long expiresAt;
    public long maxAge;
    public int version;
}
