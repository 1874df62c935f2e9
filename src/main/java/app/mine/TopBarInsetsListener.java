package app.mine;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import b1.a.a.d_2;

import com.brimemex.future.marble.R$id;

import app.util.ResourceUtils;

import p0.y.c.j;

import x0.h.i.z;

public final class TopBarInsetsListener implements d_2 {
  public final MineFragment fragment$inlined;

  public TopBarInsetsListener(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  /**
   * Every inset pass recomputes all three values from insets.e(), so repeated calls give the same
   * result.
   */
  @Override
  public final void a(View window, z insets, b1.a.a.f windowInsetsParams) {
    j.e(window, "<anonymous parameter 0>");
    j.e(insets, "insets");
    j.e(windowInsetsParams, "<anonymous parameter 2>");
    ConstraintLayout group = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    j.d(group, "top_bar");
    // Example: if insets.e() is 60 and dpToPxRounded(44) gives 132, the minimum height becomes
    // 192.
    group.setMinimumHeight(insets.e() + ResourceUtils.dpToPxRounded(44.0F));
    ConstraintLayout top_bar = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    ConstraintLayout group2 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    j.d(group2, "top_bar");
    // This reads the minimum height back, so it must run after setMinimumHeight above.
    x0.x.s.h1(top_bar, group2.getMinimumHeight());
    ConstraintLayout group3 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top_bar);
    j.d(group3, "top_bar");
    x0.x.s.q1(group3, 0, insets.e(), 0, 0, 13);
    ConstraintLayout group4 = (ConstraintLayout) this.fragment$inlined._$_findCachedViewById(R$id.top);
    j.d(group4, "top");
    // Uses the same inset-plus-44dp sum as the top_bar height, so top follows top_bar exactly.
    x0.x.s.q1(group4, 0, insets.e() + ResourceUtils.dpToPxRounded(44.0F), 0, 0, 13);
  }
}
