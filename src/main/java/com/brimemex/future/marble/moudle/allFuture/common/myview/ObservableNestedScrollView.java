package com.brimemex.future.marble.moudle.allFuture.common.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Reports every scroll change to one listener. Setting a listener replaces the previous one, and
 * null stops the callbacks.
 */
public class ObservableNestedScrollView extends NestedScrollView {
    public OnScrollListener scrollListener = null;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's scroll state is updated before the listener is called.
        super.onScrollChanged(l, t, oldl, oldt);
        OnScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {

        /**
         * Called when the scroll position of this view changes.
         *
         * @param v    The view whose scroll position has changed.
         * @param l    Current horizontal scroll origin.
         * @param t    Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrolled(ObservableNestedScrollView v, int l, int t, int oldl, int oldt);

    }

    public void setScrollViewListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
