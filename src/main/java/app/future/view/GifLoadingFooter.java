/*
 * Provides a load-more footer for SmartRefreshLayout: a 32dp animated GIF and a hidden 12dp label,
 * centered side by side in a row at least 44dp high. setNoMoreData swaps which of the two is
 * visible and shows the label once there is no more data. onMoving forwards drag offsets to an
 * optional listener. The other RefreshFooter callbacks do nothing or return fixed values, leaving
 * the motion to the refresh layout.
 */
package app.future.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import pl.droidsonroids.gif.GifImageView;

/**
 * 正在加载更多Footer
 */

@SuppressLint("ViewConstructor")
public class GifLoadingFooter extends LinearLayout implements RefreshFooter {
  /**
   * Construct
   */
  public GifLoadingFooter(Context ctx) {
    // Only this Context constructor exists, so the footer is built in code rather than inflated
    // from XML, and the ViewConstructor lint warning is suppressed.
    super(ctx, null, 0);
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);

    //=========================================================================================================
    gifView = new GifImageView(ctx);
    gifView.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.dpToPxRounded(32.0F), ResourceUtils.dpToPxRounded(32.0F)));
    gifView.setImageResource(R.drawable.refresh_gif);
    addView(gifView);

    //=========================================================================================================
    textView = new TextView(ctx);
    // The label starts with loading_finish; setNoMoreDataString can replace it at any time.
    textView.setText(R.string.loading_finish);
    textView.setTextColor(0xFF838383);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    // The height matches the GIF's 32dp.
    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPxRounded(32.0F)));
    addView(textView);

    // Starting hidden matches setNoMoreData(false): the GIF is visible and the label is gone.
    textView.setVisibility(GONE);
    setMinimumHeight(ResourceUtils.dpToPxRounded(44.0F));
  }

  //=========================================================================================================
  public TextView textView;
  /**
   * Both views are public and created once in the constructor; setNoMoreData always leaves exactly
   * one of them visible.
   */
  public GifImageView gifView;

  //=========================================================================================================
  @NonNull @Override public View getView() { return this; }
  /**
   * Translate moves the footer along with the content while dragging instead of scaling it.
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
      gifView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.GONE);
      gifView.setVisibility(View.VISIBLE);
    }
    // Returning true reports that this footer handles the no-more-data state itself.
    return true;
  }
  //=========================================================================================================
  public Function3<Integer, Integer, Integer, Unit>  onMovingListener;
  public void  setOnMovingListener(@Nullable Function3<Integer, Integer, Integer, Unit> listener)
  {
    this.onMovingListener = listener;
  }
  @Override
  public void  onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    // Only offset, height and maxDragHeight reach the listener, boxed to Integer, and isDragging
    // and percent are dropped; a null listener makes this a no-op.
    if(null != onMovingListener)
      onMovingListener.invoke(offset, height, maxDragHeight);
  }

  //=========================================================================================================
  public void setNoMoreDataString(@NonNull String text) {
    // Changes only the text; whether it is visible still depends on setNoMoreData.
    textView.setText(text);
  }
}
