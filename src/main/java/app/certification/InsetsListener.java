/*
 * Lays out the profile header each time window insets are applied. The top bar gets a minimum and
 * an actual height equal to the status-bar inset plus the bar, and its content is padded down by
 * the inset alone. The header content below is padded by that full height and given the same
 * minimum height. As a result, the header content starts under the bar instead of behind it.
 */
package app.certification;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceUtils;
import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;
import com.gartanex.future.marble.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.WindowInsetsCompat;
import app.util6.CommonUtils;

/**
 * Sizes the header from the insets. Both the top bar and top_content depend on insets.getSystemWindowInsetTop() plus a
 * fixed 44 dp bar height.
 */
public final class InsetsListener implements OnApplyInsetsListener {

    public final PersonalFragment host;

    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState initialState) {
        // The view and initial state are only checked for null; all sizing works on the host's
        // cached views.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(initialState, "<anonymous parameter 2>");
        // push the top bar and header content below the status bar inset
        ConstraintLayout topBar = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(topBar, "top_bar");
        // A 72 px inset with 44 dp at density 3, which is 132 px, gives a 204 px minimum.
        topBar.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F));
        // Reads the minimum back as the height, so the bar's height and minimum always agree.
        CommonUtils.setViewHeight((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar), ((ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar)).getMinimumHeight());
        ConstraintLayout paddedTopBar = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_bar);
        Intrinsics.checkNotNullExpressionValue(paddedTopBar, "top_bar");
        // Padding by the inset alone leaves the 44 dp strip below the status bar for the bar's
        // icons and title.
        CommonUtils.setPaddingDefault(paddedTopBar, 0, insets.getSystemWindowInsetTop(), 0, 0, 13);
        ConstraintLayout topContent = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_content);
        Intrinsics.checkNotNullExpressionValue(topContent, "top_content");
        // Padding by the whole bar height keeps the header content clear of the bar, which
        // overlaps it at the top.
        CommonUtils.setPaddingDefault(topContent, 0, insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F), 0, 0, 13);
        ConstraintLayout sizedTopContent = (ConstraintLayout) this.host._$_findCachedViewById(R.id.top_content);
        Intrinsics.checkNotNullExpressionValue(sizedTopContent, "top_content");
        sizedTopContent.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F));
    }

    public InsetsListener(PersonalFragment fragment) {
        this.host = fragment;
    }
}
