/*
 * Callback that receives the loaded UserInfo after a login in WanMeiLoginActivity. It stores the
 * user profile from the captured LoginResult in UserSession, then either ends the activity with
 * RESULT_OK when the profile is initialised or loads PhaseOneFragment into fragment_container so
 * setup continues.
 */
package app.login;

import android.app.Activity;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.login.phase.PhaseOneFragment;
import login.bean.LoginResult;
import app.share2.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileInitHandler extends Lambda<Unit> implements Function1<UserInfo, Unit> {
    public final WanMeiLoginActivity callbackHost;
    /**
     * Login result captured at construction; its user profile, not the UserInfo argument, is what
     * gets stored in the session.
     */
    public final LoginResult profileStore;

    public ProfileInitHandler(WanMeiLoginActivity loginHost, LoginResult loginResult) {
        super(1);
        this.callbackHost = loginHost;
        this.profileStore = loginResult;
    }

    @Override
    public Unit invoke(UserInfo userInfo) {
        onUserInfo(userInfo);
        return Unit.INSTANCE;
    }

    public final void onUserInfo(UserInfo userInfo) {
        UserSession instance = UserSession.getInstance();
        LoginResult loginResult = this.profileStore;
        // The session is written before the branch, so both outcomes leave it filled.
        instance.login2(loginResult.getUserProfile());
        // A finished profile ends the login; otherwise the profile setup starts
        if (userInfo.isProfileInit()) {
            // Set before finish so the caller receives it.
            this.callbackHost.setResult(Activity.RESULT_OK);
            this.callbackHost.finish();
            return;
        }
        // newInstance gets an empty string, and the activity stays open with the first setup phase
        // as its root fragment.
        this.callbackHost.loadRootFragment(R.id.fragment_container, PhaseOneFragment.Companion.newInstance(""));
    }
}
