/*
 * Passes a dragged card's progress to the adapter view. It first applies the stack transform with
 * the progress, then forwards the progress and horizontal position to the fling listener.
 */
package app.future.tuition.swipe;

import com.brimemex.future.marble.moudle.allFuture.home.tuition.flingswipe.SwipeFlingAdapterView;

public class SwipeCallbackImpl implements SwipeTouchListener.SwipeCallback {

    public final SwipeFlingAdapterView swipeView;
    public SwipeCallbackImpl(SwipeFlingAdapterView swipeView) {
        this.swipeView = swipeView;
    }

    public void onCardScroll(float progress,float x) {
        SwipeFlingAdapterView.applyStackTransform(this.swipeView, progress);
        swipeView.flingListener.onScroll(progress,x);
    }
}
