/*
 * Stores each loaded profile on the host, seeds the host's lastLoadTime field with its fans count
 * for follow toggles to adjust, then binds the profile to the views.
 */
package app.certification;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver implements Observer<UserInfo> {

    public final PersonalFragment host;

    @Override
    public void onChanged(UserInfo it) {
        this.host.userInfo = it;
        // A null profile is stored on the host first and then throws here.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this.host.lastLoadTime = (long) it.getFansCount();
        this.host.bindUserInfo(it);
    }

    public UserInfoObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
