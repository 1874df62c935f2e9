/*
 * Touch interceptor that consumes touches landing outside the popup content, so the popup's own
 * outside-touch handling never sees them.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

public class TouchOutsideListener implements View.OnTouchListener {
    public final BasePopupWindow popup;

    public TouchOutsideListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Bounds are half-open: with content 200 px wide, an x of 199 passes through while 200 or
        // -1 is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= popup.contentView.getWidth() || y < 0 || y >= popup.contentView.getHeight())) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return false;
    }
}
