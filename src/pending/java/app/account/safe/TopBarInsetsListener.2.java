package app.account.safe;

import android.view.View;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;
import p0.y.c.Intrinsics;
import x0.h.i.z;
import app.util6.s;

/**
 * Sizes and pads the top bar from the insets it is given. It reads the bar back through the
 * fragment each time.
 */
public final class TopBarInsetsListener implements b1.a.a.d_2 {
    public final AllFutureSettingFragment fragment;

    public TopBarInsetsListener(AllFutureSettingFragment fragment) {
        this.fragment = fragment;
    }

    // Grows the top bar by the top inset and pads its content below it
    @Override // b1.a.a.d_2
    public final void a(View view, z inset, b1.a.a.f windowInsetsParams) {
        Intrinsics.e(view, "<anonymous parameter 0>");
        Intrinsics.e(inset, "insets");
        Intrinsics.e(windowInsetsParams, "<anonymous parameter 2>");
        TopbarLayout top_bar = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(top_bar, "top_bar");
        int insetTop = inset.e();
        // Example: if 44dp rounds to 132px and inset.e() returns 72, the minimum height becomes
        // 204px.
        top_bar.setMinimumHeight(ResourceUtils.dpToPxRounded(44.0f) + insetTop);
        TopbarLayout top_bar1 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        // The height is read back after it is set, so the value passed on already includes the
        // inset.
        TopbarLayout top_bar2 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(top_bar2, "top_bar");
        s.h1(top_bar1, top_bar2.getMinimumHeight());
        TopbarLayout top_bar3 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(top_bar3, "top_bar");
        s.q1(top_bar3, 0, inset.e(), 0, 0, 13);
    }
}
