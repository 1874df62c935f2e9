/*
 * Wraps a PopupWindow whose settings are gathered by the nested Builder and applied once in
 * build(), which creates the window. Showing records the host activity window's alpha and fades it
 * to dimAmount. Dismissal forwards to the user's listener and fades the alpha back. The context
 * must be an Activity, since showing and fading cast it to reach its window, and showAtLocation
 * does nothing until build() has run.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow implements PopupWindow.OnDismissListener {

    public boolean focusable = true;
    public boolean focusableInTouchMode = true;
    public boolean outsideTouchable = true;
    public boolean touchable = true;
    /**
     * A value of -1 here, as in softInputMode and inputMethodMode, means unset, and build() only
     * applies these when they differ from -1.
     */
    public int animationStyle = -1;
    public boolean clippingEnabled = true;
    public boolean ignoreCheekPress = false;
    public int softInputMode = -1;
    public int inputMethodMode = -1;
    public int layoutResId;

    /**
     * Alpha of the host window while the popup shows, clamped to 0..1 by the builder setter.
     */
    public float dimAmount = 0.7f;
    public PopupWindow.OnDismissListener dismissListener;
    public int showDuration = 300;
    public int dismissDuration = 300;

    public Context context;

    public int width;
    public int height;

    public PopupWindow popupWindow;
    public View contentView;
    /**
     * Host window alpha captured at show time and restored on dismiss.
     */
    public float originalAlpha = 1.0f;

    /**
     * The back-key listener argument is ignored; build() creates its own when needed.
     */
    public BasePopupWindow(Context context, int width, int height, BackKeyListener backKeyListener) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public static class Builder {
        public BasePopupWindow popup;

        public Builder(Context context, int width, int height) {
            popup = new BasePopupWindow(context, width, height, null);
        }

        public BasePopupWindow build() {
            if (popup.contentView == null) {
                // Falls back to inflating layoutResId when no content view was set.
                popup.contentView = LayoutInflater.from(popup.context).inflate(popup.layoutResId, null);
            }
            popup.popupWindow = new PopupWindow(popup.contentView, popup.width, popup.height);
            if (popup.animationStyle != -1) {
                popup.popupWindow.setAnimationStyle(popup.animationStyle);
            }
            popup.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            PopupWindow window = popup.popupWindow;
            if (window != null) {
                window.setClippingEnabled(popup.clippingEnabled);
                window.setTouchable(popup.touchable);
                if (popup.ignoreCheekPress) {
                    window.setIgnoreCheekPress();
                }
                if (popup.inputMethodMode != -1) {
                    window.setInputMethodMode(popup.inputMethodMode);
                }
                if (popup.softInputMode != -1) {
                    window.setSoftInputMode(popup.softInputMode);
                }
                if (popup.dismissListener != null) {
                    window.setOnDismissListener(popup.dismissListener);
                }
            }
            // Replaces the listener set above, but onDismiss forwards to dismissListener, so that
            // listener still fires.
            popup.popupWindow.setOnDismissListener(popup);
            // With focusable turned off, the window still takes focus so its content view receives
            // keys. Outside touches are swallowed by TouchOutsideListener and outsideTouchable is
            // off, so the back key, through BackKeyListener, closes it rather than a tap outside.
            if (!popup.focusable) {
                popup.popupWindow.setFocusable(true);
                popup.popupWindow.setOutsideTouchable(false);
                popup.popupWindow.getContentView().setFocusable(true);
                popup.popupWindow.getContentView().setFocusableInTouchMode(true);
                popup.popupWindow.getContentView().setOnKeyListener(new BackKeyListener(popup));
                popup.popupWindow.setTouchInterceptor(new TouchOutsideListener(popup));
            } else {
                // Otherwise window focus follows focusableInTouchMode, and outside taps follow
                // outsideTouchable.
                popup.popupWindow.setFocusable(popup.focusableInTouchMode);
                popup.popupWindow.setOutsideTouchable(popup.outsideTouchable);
            }
            popup.popupWindow.update();

            return popup;
        }

        public Builder setDimAmount(float amount) {
            // For example, -0.2 becomes 0 and 1.5 becomes 1.
            if (amount < 0) {
                popup.dimAmount = 0;
            } else if (amount > 1) {
                popup.dimAmount = 1;
            } else {
                popup.dimAmount = amount;
            }
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            popup.dismissListener = listener;
            return this;
        }

        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }
    }

    public final void animateAlpha(float startAlpha, float endAlpha, int duration) {
        // Skips equal endpoints or a negative duration; a zero duration jumps straight to the end
        // value.
        if (startAlpha == endAlpha || duration < 0) {
            return;
        }
        // Changes the alpha of the whole activity window, reusing one LayoutParams object on every
        // frame.
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(params);
            }
        });
        animator.start();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public BasePopupWindow showAtLocation(View parent, int gravity, int x, int y) {

        // Does nothing before build() or while already showing, so the captured alpha is never
        // overwritten by the dimmed value.
        if (popupWindow != null && !popupWindow.isShowing()) {
            Window window = ((Activity) context).getWindow();
            originalAlpha = window.getAttributes().alpha;
            popupWindow.showAtLocation(parent, gravity, x, y);
            // With the defaults, a window at alpha 1.0 fades to 0.7 over 300 ms.
            animateAlpha(originalAlpha, dimAmount, showDuration);
        }
        return this;
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Reverses the show fade, for example 0.7 back to 1.0. The animator keeps its own window
        // reference, so clearing context below does not stop it.
        animateAlpha(dimAmount, originalAlpha, dismissDuration);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        context = null;
    }
}
