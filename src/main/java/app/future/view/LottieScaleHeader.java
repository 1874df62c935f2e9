/*
 * Serves as both header and footer of a refresh layout, showing a looping Lottie animation inside
 * the all_future_custom_loading layout. The animation starts in the constructor and keeps playing.
 * Every RefreshHeader and RefreshFooter callback is empty or returns a fixed value, so the refresh
 * layout alone drives size and motion.
 */
package app.future.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gartanex.future.marble.R;

import app.util6.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public final class LottieScaleHeader extends FrameLayout implements RefreshHeader, RefreshFooter {
  public LottieScaleHeader(Context context) {
    super(context, null, 0);

    CommonUtils.inflateView(this, R.layout.all_future_custom_loading, true);
    // findViewById finds the view only if the inflated layout joined this view's hierarchy with id
    // animation; a null result makes setAnimation throw.
    LottieAnimationView lottieView = findViewById(R.id.animation);
    lottieView.setAnimation("all_future_loading.json");
    lottieView.setRepeatCount(LottieDrawable.INFINITE);
    lottieView.playAnimation();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public SpinnerStyle getSpinnerStyle() {
    // Scale resizes the view with the drag distance instead of moving it.
    return SpinnerStyle.Scale;
  }

  @Override
  public void setPrimaryColors(int... colors) {
  }

  @Override
  public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
  }

  @Override
  public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
    // Returning 0 requests no extra delay once refresh or loading finishes.
    return 0;
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Returning false reports that this view does not handle the no-more-data state.
    return false;
  }
}
