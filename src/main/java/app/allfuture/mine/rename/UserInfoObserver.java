/*
 * Forwards each emitted UserInfo to InformationEditFragment.updateUserInfo for the observing
 * fragment. A null emission throws NullPointerException from the check before any update, and a
 * value of any other type fails the cast.
 */
package app.allfuture.mine.rename;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoObserver<T> implements Observer {
    public final InformationEditFragment fragment;

    public UserInfoObserver(InformationEditFragment informationEditFragment) {
        this.fragment = informationEditFragment;
    }

    @Override
    public final void onChanged(Object value) {
        UserInfo userInfo = (UserInfo) value;
        InformationEditFragment informationEditFragment = this.fragment;
        Intrinsics.checkNotNullExpressionValue(userInfo, "it");
        InformationEditFragment.updateUserInfo(informationEditFragment, userInfo);
    }
}
