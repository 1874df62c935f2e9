/*
 * Detects the soft keyboard opening or closing from global layout passes on a content view. A gap
 * below the visible window frame larger than a third of the screen counts as an open keyboard. The
 * listener is told only when that state flips and the lifecycle owner is at least resumed.
 */
package app.auth.bind.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.util6.CommonUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyboardVisibilityHelper {
    public static final Companion Companion = new Companion(null);

    // 可见区域被遮挡超过屏幕高度的三分之一时视为键盘弹出
    public static final int keyboardThreshold = CommonUtils.getScreenHeight() / 3;

    public KeyboardListener listener;

    public View contentView;

    public boolean keyboardShown;

    public LifecycleOwner lifecycleOwner;

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            Rect rect = new Rect();
            // contentView and lifecycleOwner must be set before a layout pass arrives; only
            // listener is null-checked.
            View view = contentView;
            view.getWindowVisibleDisplayFrame(rect);
            int height = contentView.getHeight();
            int top = rect.top;
            // The top terms cancel, leaving the height minus the frame's bottom. A 2000 px view
            // whose frame ends at 1100 gives 900, which counts as shown on a 2400 px screen
            // because 900 exceeds 800.
            int keyboardHeight = height - top - (rect.bottom - top);
            boolean shown = keyboardHeight > keyboardThreshold;
            // The new state is stored even while below RESUMED, so a flip seen then is never
            // reported later.
            if ((keyboardShown && !shown) || (!keyboardShown && shown)) {
                keyboardShown = shown;
                if (listener != null) {
                    Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                    if (lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        KeyboardListener currentListener = listener;
                        if (currentListener != null) {
                            currentListener.onKeyboardVisibilityChanged(keyboardShown, keyboardHeight);
                        }
                    }
                }
            }
        }
    };

    public interface KeyboardListener {

        void onKeyboardVisibilityChanged(boolean keyboardShown, int keyboardHeight);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
