/*
 * Sizes GoldFragment's top bar and header image from the window insets each time they are applied.
 * The bar gets a minimum height, and a fixed height, of top inset plus 44dp, with the inset as top
 * padding so its contents sit below the status bar. The background image is padded down by the
 * same sum. ScrollListener reads the minimum height set here as its fade distance, so the fade
 * follows inset changes.
 */
package app.account.bind;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.ResourceUtils;

import androidx.core.view.WindowInsetsCompat;
import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;
import app.util6.CommonUtils;

public final class TopBarImageInsetsListener implements OnApplyInsetsListener {
    public final GoldFragment fragment;

    public TopBarImageInsetsListener(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState params) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(params, "<anonymous parameter 2>");
        ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "top_bar");
        // The minimum height is the top inset plus 44dp. For example, a 72px inset at density 3
        // gives 204px.
        constraintLayout.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0f));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "top_bar");
        // The fixed height is read back from the minimum height just set, so the two always match.
        CommonUtils.setViewHeight(constraintLayout2, constraintLayout3.getMinimumHeight());
        ConstraintLayout constraintLayout4 = (ConstraintLayout) this.fragment._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "top_bar");
        // The top padding is the inset alone, which leaves the 44dp part for the bar's contents. A
        // 72px inset at density 3 leaves 204 - 72 = 132px.
        CommonUtils.setPaddingDefault(constraintLayout4, 0, insets.getSystemWindowInsetTop(), 0, 0, 13);
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.img_background);
        Intrinsics.checkNotNullExpressionValue(imageView, "img_background");
        // The image gets the same inset + 44dp sum as the bar's minimum height, so the two stay in
        // step when insets change.
        CommonUtils.setPaddingDefault(imageView, 0, insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0f), 0, 0, 13);
    }
}
