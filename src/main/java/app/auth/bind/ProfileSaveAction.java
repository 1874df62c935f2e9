/*
 * Callback run once the user profile has loaded after a WeChat login: it stores the login in
 * UserSession, returns RESULT_OK to the activity's caller, finishes the activity and hides the
 * loading dialog.
 */
package app.auth.bind;

import android.app.Activity;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import app.share2.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileSaveAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {
    /**
     * Login result captured at construction; the session is filled from its user info.
     */
    public final AuthResult authResult;
    public final PhoneInputFragment host;

    public ProfileSaveAction(PhoneInputFragment phoneInputFragment, AuthResult authResult2) {
        super(1);
        this.host = phoneInputFragment;
        this.authResult = authResult2;
    }

    @Override
    public Unit invoke(UserInfo userInfo) {
        onProfileLoaded(userInfo);
        return Unit.INSTANCE;
    }

    public final void onProfileLoaded(UserInfo userInfo) {
        // The UserInfo argument is not read; the session uses the user info from the captured
        // AuthResult.
        UserSession.getInstance().login2(this.authResult.getUserInfo());
        // setResult must come before finish so the result reaches the caller.
        this.host._mActivity.setResult(Activity.RESULT_OK);
        this.host._mActivity.finish();
        this.host.getAuthViewModel().dismissLoading();
    }
}
