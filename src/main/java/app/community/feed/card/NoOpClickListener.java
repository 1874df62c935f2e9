/*
 * A click listener whose onClick does nothing, exposed as one shared INSTANCE.
 */
package app.community.feed.card;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
