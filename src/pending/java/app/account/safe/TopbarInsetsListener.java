package app.account.safe;

import android.view.View;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.util.ResUtils;

import p0.y.c.Intrinsics;

import x0.h.i.z;
import app.util6.s;

/**
 * Sizes the top bar for the window inset: minimum height is 44dp plus insets.e(), and the same
 * inset becomes the top padding.
 */
public final class TopbarInsetsListener implements b1.a.a.d_2 {
    @Override
    public final void a(View view, z insets, b1.a.a.f viewState) {
        Intrinsics.e(view, "<anonymous parameter 0>");
        Intrinsics.e(insets, "insets");
        Intrinsics.e(viewState, "<anonymous parameter 2>");
        TopbarLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(topBar, "top_bar");
        int insetTop = insets.e();
        // Example: at density 3, 44dp is 132px. With an inset of 72px, the minimum height is
        // 204px.
        topBar.setMinimumHeight(ResUtils.dpToPxRounded(44.0F) + insetTop);
        TopbarLayout heightTarget = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        TopbarLayout heightSource = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(heightSource, "top_bar");
        // Uses the minimum height just set on the same view.
        s.h1(heightTarget, heightSource.getMinimumHeight());

        TopbarLayout paddingTarget = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(paddingTarget, "top_bar");
        s.q1(paddingTarget,
                0,
                insets.e(),
                0,
                0,
                0b1101);
    }

    public TopbarInsetsListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountSafeFragment fragment;
}
