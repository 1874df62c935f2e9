/*
 * Sizes MineFragment's top bar to fit below the system bar. The bar's minimum height and height
 * are set to the top inset plus 44dp, and its top padding to the inset alone. The "top" view is
 * padded by the same total so its content starts under the bar.
 */
package app.mine;

import app.util6.CommonUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;

import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsCompat;

public final class TopBarInsetsListener implements OnApplyInsetsListener {
  public final MineFragment fragment$inlined;

  public TopBarInsetsListener(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  /**
   * Every inset pass recomputes all three values from insets.getSystemWindowInsetTop(), so repeated calls give the same
   * result.
   */
  @Override
  public final void onApplyInsets(View window, WindowInsetsCompat insets, ViewState windowInsetsParams) {
    // The first and third parameters are only checked for null; the layout uses only the insets.
    Intrinsics.checkNotNullParameter(window, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(insets, "insets");
    Intrinsics.checkNotNullParameter(windowInsetsParams, "<anonymous parameter 2>");
    ConstraintLayout group = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    Intrinsics.checkNotNullExpressionValue(group, "top_bar");
    // Example: if insets.getSystemWindowInsetTop() is 60 and dpToPxRounded(44) gives 132, the minimum height becomes
    // 192.
    group.setMinimumHeight(insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F));
    ConstraintLayout top_bar = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    ConstraintLayout group2 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    Intrinsics.checkNotNullExpressionValue(group2, "top_bar");
    // The height is set to the minimum just computed, so the bar is exactly that tall and not the
    // layout's own height.
    CommonUtils.setViewHeight(top_bar, group2.getMinimumHeight());
    ConstraintLayout group3 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    Intrinsics.checkNotNullExpressionValue(group3, "top_bar");
    // Padding by the inset alone keeps the bar's children below the status bar area while the
    // bar's background fills it.
    CommonUtils.setPaddingDefault(group3, 0, insets.getSystemWindowInsetTop(), 0, 0, 13);
    ConstraintLayout group4 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top);
    Intrinsics.checkNotNullExpressionValue(group4, "top");
    // This padding equals the bar's minimum height, so content in "top" begins just under the bar.
    CommonUtils.setPaddingDefault(group4, 0, insets.getSystemWindowInsetTop() + ResourceUtils.dpToPxRounded(44.0F), 0, 0, 13);
  }
}
