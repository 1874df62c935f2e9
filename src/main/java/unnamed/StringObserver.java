/*
 * LiveData observer for a MineFragment owner that receives a string and first clears the
 * fragment's loading flag. Kind 0 passes that string to the login API singleton's login, together
 * with the fragment's context, ThirdPartyKeys.wmAppId and an EmptyResultCallback. Kind 1 shows the
 * string as a toast. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.content.Context;

import app.config.ThirdPartyKeys;
import app.mine.MineFragment;
import app.mine.EmptyResultCallback;
import wechat.login.bridge.WxLoginApi;

public final class StringObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object owner;

    public StringObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind == 0) {
            String str = (String) value;
            MineFragment mineFragment = (MineFragment) this.owner;
            mineFragment.loading = false;
            wechat.login.bridge.WxApi loginApi = WxLoginApi.SingletonHolder.instance;
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // value arrives.
            Context context = mineFragment.requireContext();
            ThirdPartyKeys keys = ThirdPartyKeys.INSTANCE;
            loginApi.login(context, ThirdPartyKeys.wmAppId, str, new EmptyResultCallback());
        } else if (kind == 1) {
            String message = (String) value;
            ((MineFragment) this.owner).loading = false;
            app.util4.AppUtils2.showToast(message);
        } else {
            throw null;
        }
    }
}
