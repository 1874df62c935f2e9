/*
 * Sizes the profile screen's top bar from the window insets. It sets the bar's minimum height,
 * makes its layout height equal to that value, and pads its top by the status inset so the bar's
 * content sits below the system bar. It runs each time insets are applied through the InsetsHelper
 * attached in initView.
 */
package app.allfuture.mine.rename;

import android.view.View;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;
import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.WindowInsetsCompat;
import app.util6.CommonUtils;

public final class TopbarInsetsListener implements OnApplyInsetsListener {
    public final InformationEditFragment fragment;

    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState viewState) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(viewState, "<anonymous parameter 2>");
        TopbarLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        // Minimum height is the insets.getSystemWindowInsetTop() value plus 44dp. The same inset is passed to s.q1, so
        // height and offset follow one value.
        topBar.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F));
        // Reading the minimum height back makes the layout height match it. For example, a 72 px
        // inset and 44dp of 132 px give 204 px for both.
        CommonUtils.setViewHeight((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar), ((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar)).getMinimumHeight());
        CommonUtils.setPaddingDefault((TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar), 0, insets.getSystemWindowInsetTop(), 0, 0, 13);
    }

    public TopbarInsetsListener(InformationEditFragment fragment) {
        this.fragment = fragment;
    }
}
