/*
 * Fades MineFragment's top bar from transparent to opaque white as the content scrolls, using the
 * bar's minimum height as the fade distance. Beyond that distance it switches the setting icon and
 * shows the title. It records this in the fragment's titleShown, so the swap happens only when the
 * threshold is crossed.
 */
package app.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.myview.ObservableNestedScrollView;

import app.util.ResourceUtils;

/**
 * 我的tab-监听滑动
 */
public final class ScrollListener implements ObservableNestedScrollView.OnScrollListener {
  public final MineFragment mineFragment;

  @Override
  public final void onScrolled(
      ObservableNestedScrollView view,
      int scrollX,
      int scrollY,
      int oldScrollX,
      int oldScrollY) {
    ConstraintLayout top_bar = (ConstraintLayout) mineFragment._$_findCachedViewById(R$id.top_bar);
    int alpha;
    // At or past the minimum height the bar is fully opaque, whatever the scroll amount.
    if (scrollY >= top_bar.getMinimumHeight()) {
      alpha = 255;
      ((ConstraintLayout) mineFragment._$_findCachedViewById(R$id.top_bar))
          .setBackgroundColor(Color.argb(alpha, 255, 255, 255));
      if (!mineFragment.titleShown) {
        mineFragment.titleShown = true;
        ((ImageView) mineFragment._$_findCachedViewById(R$id.iv_setting)).setImageDrawable(ResourceUtils.getDrawable(
            R.drawable.icon_setting));
        TextView tv_title = (TextView) mineFragment._$_findCachedViewById(R$id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
      }
    } else {
      // Below it, alpha grows linearly: with a minimum height of 200 and scrollY 100, 100*255/200
      // = 127.5, which truncates to 127.
      float value = Math.abs(scrollY) * 255.0F;
      ConstraintLayout top_bar2 = (ConstraintLayout) mineFragment._$_findCachedViewById(R$id.top_bar);
      alpha = (int) (value / top_bar2.getMinimumHeight());
      ((ConstraintLayout) mineFragment._$_findCachedViewById(R$id.top_bar))
          .setBackgroundColor(Color.argb(alpha, 255, 255, 255));
      // Falling back below the threshold restores the white setting icon and hides the title, once
      // per crossing.
      if (mineFragment.titleShown) {
        mineFragment.titleShown = false;
        ((ImageView) mineFragment._$_findCachedViewById(R$id.iv_setting)).setImageDrawable(ResourceUtils.getDrawable(
            R.drawable.icon_setting_white));
        TextView tv_title = (TextView) mineFragment._$_findCachedViewById(R$id.tv_title);
        tv_title.setVisibility(View.GONE);
      }
    }
  }

  public ScrollListener(MineFragment mineFragment) {
    this.mineFragment = mineFragment;
  }
}
