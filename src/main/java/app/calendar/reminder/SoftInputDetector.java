/*
 * Watches a window's decor view for global layout changes and reports when the soft keyboard
 * appears or disappears to a callback that receives the new visibility and the bottom of the
 * visible frame. The view, callback and current visibility flag are public mutable fields read by
 * the layout listener. The constructor registers the listener and hands the detector to a
 * lifecycle observer.
 */
package app.calendar.reminder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.lifecycle.LifecycleOwner;

import com.brimemex.future.marble.moudle.allFuture.common.util.SoftInputDetectorLifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util6.CommonUtils;

public final class SoftInputDetector {
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public final int keyboardThreshold;
    public Function2<? super Boolean, ? super Integer, Unit> visibilityListener;
    public View rootView;
    public boolean keyboardVisible;

    public SoftInputDetector(LifecycleOwner lifecycleOwner, Window window, final Function2<? super Boolean, ? super Integer, Unit> listener) {
        // A third of the screen height separates a keyboard from smaller insets, e.g. a 2400 px
        // screen gives a threshold of 800.
        keyboardThreshold = CommonUtils.getScreenHeight() / 3;
        // Reports a change only when the part of the decor view below the visible frame crosses the threshold.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (rootView != null) {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    // Height hidden below the visible frame, e.g. a 2400 px decor view with
                    // visible bottom 1500 gives 900, above an 800 threshold, so the keyboard
                    // counts as visible.
                    int rootHeight = rootView.getHeight() - rect.bottom;
                    final boolean nowVisible = rootHeight > keyboardThreshold;
                    // Only a change of state fires the callback, so repeated layouts while the
                    // keyboard stays open report once.
                    if (keyboardVisible && !nowVisible || !keyboardVisible && nowVisible) {
                        keyboardVisible = nowVisible;
                        Function2<? super Boolean, ? super Integer, Unit> callback = visibilityListener;
                        if (callback != null) {
                            callback.invoke(nowVisible, rect.bottom);
                        }
                    }

                }
            }
        };
        // rootView and visibilityListener are set before the listener is registered, so the first
        // layout pass finds both.
        rootView = window.getDecorView();
        visibilityListener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        lifecycleOwner.getLifecycle().addObserver(new SoftInputDetectorLifecycleObserver(this));
    }
}
