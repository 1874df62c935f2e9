package app.festival;

import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity;

/**
 * Keeps the activity reference and adds no behaviour of its own.
 */
public class FestivalAppBarBehavior extends AppBarLayout.Behavior.DragCallback {

    public final FestivalActivity activity;

    public FestivalAppBarBehavior(FestivalActivity activity) {
        this.activity = activity;
    }

    /** The app bar can be dragged, as it can without a callback. */
    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return true;
    }
}
