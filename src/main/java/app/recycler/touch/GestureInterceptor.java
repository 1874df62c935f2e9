/*
 * Routes each touch event a RecyclerView receives to a GestureDetector before the children get it.
 */
package app.recycler.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureInterceptor implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;

    public GestureInterceptor(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A true result from the detector claims the gesture, and the empty onTouchEvent then
        // swallows the rest of it.
        return this.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
