package app.allfuture.mine.rename;

import android.view.View;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;
import b1.a.a.d_2;
import b1.a.a.f;
import p0.y.c.Intrinsics;
import x0.h.i.WindowInsetsCompat;
import app.util6.s;

/**
 * Keeps the top bar clear of the window inset each time insets are dispatched.
 */
public final class TopbarInsetsListener implements d_2 {
    public final InformationEditFragment fragment;

    @Override
    public final void a(View view, WindowInsetsCompat insets, f viewState) {
        Intrinsics.e(view, "<anonymous parameter 0>");
        Intrinsics.e(insets, "insets");
        Intrinsics.e(viewState, "<anonymous parameter 2>");
        TopbarLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.d(topBar, "top_bar");
        // Minimum height is the insets.e() value plus 44dp. The same inset is passed to s.q1, so
        // height and offset follow one value.
        topBar.setMinimumHeight(insets.e() + ResourceUtils.dpToPxRounded(44.0F));
        s.h1((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar), ((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar)).getMinimumHeight());
        s.q1((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar), 0, insets.e(), 0, 0, 13);
    }

    public TopbarInsetsListener(InformationEditFragment fragment) {
        this.fragment = fragment;
    }
}
