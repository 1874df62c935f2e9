/*
 * Receives each loaded profile for a QuickAuthSession. The profile is saved through UserManager
 * only when the session was given a phone number, and the success callback runs in every case.
 */
package app.auth.bind.widget;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import app.mine.UserManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoObserver<T> implements Observer<T> {
    public final QuickAuthSession session;

    @Override
    public void onChanged(T o) {
        UserInfo it = (UserInfo) o;
        if (session.phoneNumber != null) {
            UserManager.getInstance().saveUserInfo(it);
        }
        Function1<UserInfo, Unit> success = session.successCallback;
        success.invoke(it);
    }

    public UserInfoObserver(QuickAuthSession session) {
        this.session = session;
    }
}
