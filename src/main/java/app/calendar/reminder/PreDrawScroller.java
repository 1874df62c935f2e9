/*
 * Scrolls a RecyclerView once, just before its next draw, by the top of the view at a given
 * adapter position plus an offset, then removes itself as a pre-draw listener.
 */
package app.calendar.reminder;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class PreDrawScroller implements ViewTreeObserver.OnPreDrawListener {

    public final RecyclerView recyclerView;
    public final int position;
    public final int offset;

    public PreDrawScroller(RecyclerView recyclerView, int position, int offset) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public boolean onPreDraw() {
        RecyclerView.LayoutManager it = this.recyclerView.getLayoutManager();
        if (it != null) {
            View v = it.findViewByPosition(this.position);

            // An item not yet laid out means no scroll, but the listener is still removed.
            if (v != null) {
                this.recyclerView.scrollBy(0, v.getTop() + this.offset);
            }
        }

        this.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
