/*
 * Detects the soft keyboard showing or hiding by measuring how much of the content view lies below
 * the visible window frame. setBindActivity must be called first: it sets rootView and registers
 * layoutListener. On each global layout, layoutListener recomputes the covered height and calls
 * the listener only when the shown state flips.
 */
package app.util.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util6.CommonUtils;

public class KeyboardWatcher {
    @FunctionalInterface
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown, int keyboardHeight);
    }

    public KeyboardListener listener;
    /**
     * Computed once at class load; a covered height above a third of the screen height counts as a shown
     * keyboard.
     */
    public final static int keyboardThreshold = CommonUtils.getScreenHeight() / 3;

    public View rootView;
    public boolean keyboardShown = false;

    public KeyboardWatcher() {
    }

    /** Watches the activity's content view. */
    public void setBindActivity(android.app.Activity activity) {
        rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // rect.top cancels out, leaving rootView.getHeight() - rect.bottom; a 2000 px view
            // whose visible frame ends at 1200 gives 800, which counts as shown when the screen
            // height is 2100 and the threshold is 700.
            int height = rootView.getHeight() - rect.top - (rect.bottom - rect.top);
            boolean shown = height > keyboardThreshold;
            if ((keyboardShown && !shown) || (!keyboardShown && shown)) {
                keyboardShown = shown;
                if (listener != null) {
                    listener.onKeyboardChanged(shown, height);
                }
            }
        }
    };
}
