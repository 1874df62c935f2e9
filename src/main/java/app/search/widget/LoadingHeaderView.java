/*
 * Draws the footer of a smart refresh layout: a 32 dp animated GIF followed by a hidden text
 * label, centred in a row at least 44 dp tall. The layout drives it through the RefreshFooter
 * callbacks. Only onMoving and setNoMoreData do anything; the rest are empty. Drag progress is
 * forwarded to an optional listener, and the no-more-data flag decides whether the GIF shows.
 */
package app.search.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import pl.droidsonroids.gif.GifImageView;

public class LoadingHeaderView extends LinearLayout implements RefreshFooter {

    /**
     * Receives the offset, height and max drag height on each move; when null, moves are ignored.
     */
    public Function3<Integer, Integer, Integer, Unit> movingListener;
    public GifImageView gifView;
    public TextView textView;

    public LoadingHeaderView(Context context) {
        super(context, null, 0);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        gifView = new GifImageView(context);
        gifView.setLayoutParams(new LinearLayout.LayoutParams(ResourceUtils.dpToPxRounded(32f), ResourceUtils.dpToPxRounded(32f)));
        gifView.setImageResource(R.drawable.refresh_gif);
        addView(gifView);

        textView = new TextView(context);
        textView.setText("");
        // Opaque grey in ARGB form. The text starts empty, and the label is added and then hidden.
        textView.setTextColor(0xff838383);
        // In dip, so the label scales like the other dp sizes in this header.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPxRounded(32f)));
        addView(textView);
        textView.setVisibility(GONE);

        setMinimumHeight(ResourceUtils.dpToPxRounded(44f));

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (movingListener != null) {
            movingListener.invoke(offset, height, maxDragHeight);
        }
    }

    public void setOnMovingListener(Function3<Integer, Integer, Integer, Unit> movingListener) {
        this.movingListener = movingListener;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Asks for no extra delay after finishing, so the layout may close the footer right away.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Hides the GIF once all data has loaded and shows it otherwise; the label stays hidden in
        // both cases. Returning true tells the layout that this footer handled the state.
        if (noMoreData) {
            textView.setVisibility(GONE);
            gifView.setVisibility(GONE);
        } else {
            textView.setVisibility(GONE);
            gifView.setVisibility(VISIBLE);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag has nothing to do.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public View getView() {
        return this;

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Keeps the footer fixed in front of the content instead of moving with it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * Sets the label from a string resource; its visibility is left unchanged.
     */
    public void setText(int stringId) {
        textView.setText(stringId);
    }


}
