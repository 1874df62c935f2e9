/*
 * Applies the top system-window inset to the account page's top bar. It looks the bar up through
 * the fragment's view cache instead of using the view argument.
 */
package app.account.safe;

import android.view.View;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsCompat;
import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;
import app.util6.CommonUtils;

/**
 * Sizes the top bar for the window inset: minimum height is 44dp plus insets.getSystemWindowInsetTop(), and the same
 * inset becomes the top padding.
 */
public final class TopbarInsetsListener implements OnApplyInsetsListener {
    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState viewState) {
        // Only the insets argument is used; the view and state arguments are checked for null and
        // otherwise ignored.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(viewState, "<anonymous parameter 2>");
        TopbarLayout topBar = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        int insetTop = insets.getSystemWindowInsetTop();
        // Example: at a density of 3, 44dp rounds to 132 px, so a 72 px inset gives a minimum
        // height of 204 px.
        topBar.setMinimumHeight(ResourceUtils.dpToPxRounded(44.0F) + insetTop);
        TopbarLayout heightTarget = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        TopbarLayout heightSource = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(heightSource, "top_bar");
        // Passes the minimum height just set as the height for CommonUtils.setViewHeight, so this
        // read-back must come after setMinimumHeight.
        CommonUtils.setViewHeight(heightTarget, heightSource.getMinimumHeight());

        TopbarLayout paddingTarget = (TopbarLayout) fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(paddingTarget, "top_bar");
        // The inset is read again here and used as the bar's top padding, so content sits below
        // the system bar inside the taller bar.
        CommonUtils.setPaddingDefault(paddingTarget,
                0,
                insets.getSystemWindowInsetTop(),
                0,
                0,
                0b1101);
    }

    public TopbarInsetsListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountSafeFragment fragment;
}
