package app.festival;

import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity;

/**
 * Keeps the activity reference and adds no behaviour of its own.
 */
public class FestivalAppBarBehavior extends AppBarLayout.BaseBehavior.d_2<AppBarLayout> {

    public final FestivalActivity activity;

    public FestivalAppBarBehavior(FestivalActivity activity) {
        this.activity = activity;
    }
}
