/*
 * A pull-to-refresh header that draws two small dots, which drift apart as the user pulls, and
 * swaps them for a GIF while refreshing. The refresh layout calls onMoving with the pull percent,
 * which shifts the right dot's left margin. It calls onStateChanged, which switches between the
 * dots and the GIF based on the new state's ordinal. onFinish hides the GIF again.
 */
package app.ui.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratelor.dls.marble.baseui.R;

import app.util.ResourceUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import pl.droidsonroids.gif.GifImageView;

//下拉刷新的头，两个点，刷新时显示动图
public class DotRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * Both dots are 6 dp wide, so this negative margin makes the right dot cover the left one
     * completely at rest, and the pair starts out looking like a single dot.
     */
    public final int leftMargin = -ResourceUtils.dpToPxRounded(6);
    /**
     * This is the extra distance the right dot travels at a full pull. Its margin therefore runs
     * from -6 dp to 16 dp.
     */
    public final int progressWidth = ResourceUtils.dpToPxRounded(22);

    public ImageView leftDot, rightDot;
    public GifImageView gifView;

    public DotRefreshHeader(Context context) {
        super(context, null, 0);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        //点
        leftDot = new ImageView(context);
        rightDot = new ImageView(context);
        leftDot.setImageResource(R.drawable.refresh_dot);
        rightDot.setImageResource(R.drawable.refresh_dot);

        leftDot.setLayoutParams(new LayoutParams(ResourceUtils.dpToPxRounded(6), ResourceUtils.dpToPxRounded(6)));
        LayoutParams params = new LayoutParams(ResourceUtils.dpToPxRounded(6), ResourceUtils.dpToPxRounded(6));
        params.setMargins(leftMargin, 0, 0, 0);
        rightDot.setLayoutParams(params);

        addView(leftDot);
        addView(rightDot);

        //图片
        gifView = new GifImageView(context);
        LayoutParams layoutParams = new LayoutParams(ResourceUtils.dpToPxRounded(32), ResourceUtils.dpToPxRounded(32));
        gifView.setLayoutParams(layoutParams);
        gifView.setImageResource(R.drawable.refresh_gif);
        addView(gifView);

        // Only the dots show at first; the GIF appears when the state's ordinal becomes 11.
        gifView.setVisibility(GONE);
        setMinimumHeight(ResourceUtils.dpToPxRounded(44));
    }

    private void setProgress(float percent) {
        // Clamps overshoot, so pulling past the header height keeps the dots at full spread. For
        // example, at 3 px per dp and percent 0.5, the margin is -18 + 0.5 × 66 = 15 px.
        if (percent > 1) percent = 1;
        LayoutParams params = (LayoutParams) rightDot.getLayoutParams();
        params.setMargins((int) (leftMargin + percent * progressWidth), 0, 0, 0);
        rightDot.setLayoutParams(params);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        setProgress(percent);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // This hides the GIF but does not bring the dots back; they reappear when the state's
        // ordinal next becomes 1.
        gifView.setVisibility(GONE);
        // Returning 0 asks the layout for no extra finishing delay.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 1：下拉中，11：刷新中
        int ordinal = newState.ordinal();
        if (ordinal == 1) {
            leftDot.setVisibility(VISIBLE);
            rightDot.setVisibility(VISIBLE);
            gifView.setVisibility(GONE);
        } else if (ordinal == 11) {
            gifView.setVisibility(VISIBLE);
            leftDot.setVisibility(GONE);
            rightDot.setVisibility(GONE);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With the Translate style, the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

}
