package app.auth.repository;

/**
 * A phone the user signed in with or bound: its nation code and number (saved in AUTH_FILE).
 */
public class AuthInfo {
    public final String nationCode;
    public final String phone;

    public AuthInfo(String nationCode, String phone) {
        this.nationCode = nationCode;
        this.phone = phone;
    }
}
