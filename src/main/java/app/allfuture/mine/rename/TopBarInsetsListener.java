/*
 * Sizes RenameFragment's top_bar from the window insets each time they are applied. The minimum
 * height becomes top inset plus 44dp, and the view's height is then fixed to that minimum. The top
 * padding is the inset alone, so the bar's contents sit below the status bar.
 */
package app.allfuture.mine.rename;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;

import androidx.core.view.WindowInsetsCompat;
import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;
import app.util6.CommonUtils;

public final class TopBarInsetsListener implements OnApplyInsetsListener {
    public final RenameFragment fragment;

    public TopBarInsetsListener(RenameFragment renameFragment) {
        this.fragment = renameFragment;
    }

    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState params) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(params, "<anonymous parameter 2>");
        ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "top_bar");
        // With a 96px inset, and 44dp converting to 176px, the minimum height is 272px.
        constraintLayout.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0f));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "top_bar");
        // The height is read back from the minimum just set, so the two always match.
        CommonUtils.setViewHeight(constraintLayout2, constraintLayout3.getMinimumHeight());
        ConstraintLayout constraintLayout4 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "top_bar");
        // After this padding, 272 - 96 = 176px of the bar remain for its contents.
        CommonUtils.setPaddingDefault(constraintLayout4, 0, insets.getSystemWindowInsetTop(), 0, 0, 13);
    }
}
