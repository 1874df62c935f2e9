/*
 * Provides a load-more footer that plays a looping Lottie animation and can swap it for a bold,
 * centered label. The animation loads all_future_loading.json and starts in the constructor, so it
 * plays from creation rather than when loading begins. setNoMoreData toggles between animation and
 * label, setText fills the label, and onMoving forwards drag offsets to an optional listener. The
 * other refresh callbacks do nothing or return fixed values.
 */
package app.future.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Only a Context constructor exists, so this footer is created in code, not inflated from XML, and
 * the ViewConstructor lint is silenced.
 */
@SuppressLint("ViewConstructor")
public class LottieRefreshFooter extends LinearLayout implements RefreshFooter {
  /**
   * Construct
   */
  public LottieRefreshFooter(Context ctx) {
    super(ctx, null, 0);
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);

    //=========================================================================================================
    animationView = new LottieAnimationView(ctx);
    // setAnimation with a file name loads the composition from the app's assets.
    animationView.setAnimation("all_future_loading.json");
    animationView.setRepeatCount(LottieDrawable.INFINITE);
    animationView.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.dpToPxRounded(32.0F), ResourceUtils.dpToPxRounded(32.0F)));
    addView(animationView);

    //=========================================================================================================
    textView = new TextView(ctx);
    // The label starts empty, so switching to no-more-data before setText shows a blank strip 32dp
    // high.
    textView.setText("");
    textView.setTextColor(ResourceUtils.getColor2(R.color.color_999999));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPxRounded(32.0F)));
    textView.setGravity(Gravity.CENTER);
    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    addView(textView);

    // Starting hidden matches setNoMoreData(false): the animation is visible and the label is
    // gone.
    textView.setVisibility(GONE);

    setMinimumHeight(ResourceUtils.dpToPxRounded(44.0F));

    // Playback starts here; setNoMoreData only changes visibility and never pauses it.
    animationView.playAnimation();
  }

  //=========================================================================================================
  public TextView textView;
  public LottieAnimationView animationView;

  /**
   * Setters
   */
  public void setText(@StringRes int id) {
    // id must be a string resource; the text shows only after setNoMoreData(true).
    textView.setText(id);
  }

  //=========================================================================================================
  @NonNull @Override public View getView() { return this; }
  /**
   * Translate moves the footer with the content while dragging rather than scaling it.
   */
  @NonNull @Override public SpinnerStyle getSpinnerStyle() { return SpinnerStyle.Translate; }
  public boolean isSupportHorizontalDrag() { return false; }
  public void setPrimaryColors(@ColorInt int... colors) {}
  public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {}
  public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {}
  public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {}
  public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {}
  public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {}
  /**
   * Returning 0 requests no extra delay after loading finishes.
   */
  public int  onFinish(@NonNull RefreshLayout layout, boolean success) { return 0; }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    if (noMoreData) {
      textView.setVisibility(View.VISIBLE);
      animationView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.GONE);
      animationView.setVisibility(View.VISIBLE);
    }
    // Returning true reports that this footer handles the no-more-data state itself.
    return true;
  }

  public Function3<Integer, Integer, Integer, Unit> onMovingListener;
  @Override public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    // Only offset, height and maxDragHeight are passed on; a null listener makes this a no-op.
    if(null != onMovingListener)
      onMovingListener.invoke(offset, height, maxDragHeight);
  }

  /**
   * Passing null removes the listener, which onMoving then skips.
   */
  public void setOnMovingListener(Function3<Integer, Integer, Integer, Unit> onMovingListener) {
    this.onMovingListener = onMovingListener;
  }
}
