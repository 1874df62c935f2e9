/*
 * Lists login methods, each with a display label read from string resources once, when the enum
 * class initializes.
 */
package app.auth.repository;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

@Deprecated
public enum LoginMethod {
    NONE(0, ResourceUtils.getString(R.string.none)),
    WECHAT(1, ResourceUtils.getString(R.string.wechat)),
    PHONE(2, ResourceUtils.getString(R.string.phoneNumber)),
    OTHER(3, ResourceUtils.getString(R.string.phoneNumber));

    public String label;

    LoginMethod(int code, String label) {
        this.label = label;
    }
}
