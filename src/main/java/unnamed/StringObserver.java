package unnamed;

import android.content.Context;

import app.config.ThirdPartyKeys;
import app.mine.MineFragment;
import app.mine.WxLoginCallback;

/**
 * Observer for a MineFragment owner. Both kinds clear the loading flag before using the string.
 * Other kinds throw.
 */
public final class StringObserver<T> implements x0.o.w {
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
            // The flag is cleared before the call, so it stays cleared even if the call fails.
            mineFragment.loading = false;
            d.a0.a.e loginApi = ((d.a0.a.b.a) null).a;
            Context context = mineFragment.requireContext();
            ThirdPartyKeys keys = ThirdPartyKeys.INSTANCE;
            loginApi.a(context, ThirdPartyKeys.appId, str, new WxLoginCallback());
        } else if (kind == 1) {
            String str2 = (String) value;
            ((MineFragment) this.owner).loading = false;
            d.j.a.a.f.y.f2(str2);
        } else {
            throw null;
        }
    }
}
