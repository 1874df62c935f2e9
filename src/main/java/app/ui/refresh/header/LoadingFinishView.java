/*
 * A load-more footer for the refresh layout that shows either a GIF or the loading_finish text. It
 * also forwards drag movement to an optional Kotlin callback. Both children are added in the
 * constructor with the text hidden. Of the footer callbacks, only setNoMoreData changes which
 * child is visible.
 */
package app.ui.refresh.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.R;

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
 * Shows the GIF until setNoMoreData(true) is called, then the text line in its place; setNoMoreData(false) switches back
 * to the GIF.
 */
public class LoadingFinishView extends LinearLayout implements RefreshFooter {
    public TextView loadingText;
    public GifImageView gifView;

    /**
     * Receives the offset, height and maxDragHeight from each onMoving call, and null means
     * movement is ignored. The Unit return type lets a Kotlin lambda be passed directly.
     */
    public Function3<Integer, Integer, Integer, Unit> onMovingListener;

    public LoadingFinishView(Context context) {
        super(context, null, 0);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        //图片
        gifView = new GifImageView(context);
        LayoutParams gifParams = new LayoutParams(ResourceUtils.dpToPxRounded(32), ResourceUtils.dpToPxRounded(32));
        gifView.setLayoutParams(gifParams);
        gifView.setImageResource(R.drawable.refresh_gif);
        addView(gifView);

        //文字
        loadingText = new TextView(context);
        loadingText.setText(R.string.loading_finish);
        loadingText.setTextColor(0xff838383);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The text row is as tall as the GIF (32 dp), so swapping them keeps the footer's height
        // unchanged.
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPxRounded(32));
        loadingText.setLayoutParams(textParams);
        addView(loadingText);

        loadingText.setVisibility(GONE);
        // A minimum height of 44 dp leaves room around the 32 dp content.
        setMinimumHeight(ResourceUtils.dpToPxRounded(44));
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (onMovingListener != null) {
            // percent and isDragging are dropped; only the three pixel values are passed on, boxed
            // as Integer.
            onMovingListener.invoke(offset, height, maxDragHeight);
        }
    }

    public void setOnMovingListener(Function3<Integer, Integer, Integer, Unit> onMovingListener) {
        this.onMovingListener = onMovingListener;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Requests no finish delay and changes no visibility. The GIF stays visible after loading
        // ends unless setNoMoreData(true) has been called.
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
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // The flag is applied as given on every call, so repeated calls just repeat the same
        // visibility. Returning true reports that this footer supports the no-more-data state.
        if (success) {
            loadingText.setVisibility(VISIBLE);
            gifView.setVisibility(GONE);
        } else {
            loadingText.setVisibility(GONE);
            gifView.setVisibility(VISIBLE);
        }
        return true;
    }
}
