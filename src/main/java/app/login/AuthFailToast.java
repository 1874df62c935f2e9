/*
 * Shared zero-argument callback that shows the authFail string as a toast; it holds no state, so
 * the single static instance is reused.
 */
package app.login;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.util4.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthFailToast extends Lambda<Unit> implements Function0<Unit> {
    public static final AuthFailToast instance = new AuthFailToast();

    public AuthFailToast() {
        super(0);
    }

    @Override
    public Unit invoke() {
        showAuthFail();
        return Unit.INSTANCE;
    }

    public final void showAuthFail() {
        // The string is resolved through ResourceUtils first because showToast takes text, unlike
        // showFormattedToast, which takes the resource id.
        AppUtils2.showToast(ResourceUtils.getString(R.string.authFail));
    }
}
