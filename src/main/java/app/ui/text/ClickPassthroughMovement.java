/*
 * A link movement method for TextViews that keeps normal span handling. When the superclass leaves
 * a touch-up unconsumed, it clicks the parent ViewGroup instead.
 */
package app.ui.text;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ClickPassthroughMovement extends LinkMovementMethod {
    public static ClickPassthroughMovement instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean result = super.onTouchEvent(widget, buffer, event);

        // Only ACTION_UP is forwarded, so one tap gives one parent click. The parent's
        // performClick result becomes the return value.
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent viewParent = widget.getParent();
            if (viewParent instanceof ViewGroup){
                return ((ViewGroup) viewParent).performClick();
            }
        }

        return result;
    }
}
