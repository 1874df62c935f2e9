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
 * Sizes and pads the top bar from the insets it is given. It reads the bar back through the
 * fragment each time.
 */
public final class SettingInsetsListener implements OnApplyInsetsListener {
    public final AllFutureSettingFragment fragment;

    public SettingInsetsListener(AllFutureSettingFragment fragment) {
        this.fragment = fragment;
    }

    // Grows the top bar by the top inset and pads its content below it
    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat inset, ViewState windowInsetsParams) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(inset, "insets");
        Intrinsics.checkNotNullParameter(windowInsetsParams, "<anonymous parameter 2>");
        TopbarLayout top_bar = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(top_bar, "top_bar");
        int insetTop = inset.getSystemWindowInsetTop();
        // Example: if 44dp rounds to 132px and inset.getSystemWindowInsetTop() returns 72, the minimum height becomes
        // 204px.
        top_bar.setMinimumHeight(ResourceUtils.dpToPxRounded(44.0f) + insetTop);
        TopbarLayout top_bar1 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        // The height is read back after it is set, so the value passed on already includes the
        // inset.
        TopbarLayout top_bar2 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(top_bar2, "top_bar");
        CommonUtils.setViewHeight(top_bar1, top_bar2.getMinimumHeight());
        TopbarLayout top_bar3 = (TopbarLayout) this.fragment._$_findCachedViewById(R$id.top_bar);
        Intrinsics.checkNotNullExpressionValue(top_bar3, "top_bar");
        CommonUtils.setPaddingDefault(top_bar3, 0, inset.getSystemWindowInsetTop(), 0, 0, 13);
    }
}
