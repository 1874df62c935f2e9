/*
 * Click listener whose onClick does nothing; any number of views can share the single INSTANCE.
 */
package filter.neighborhood.view;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
    }
}
