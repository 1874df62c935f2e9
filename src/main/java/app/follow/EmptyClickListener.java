package app.follow;

import android.view.View;

/**
 * A shared stateless instance is enough because the click does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    /* Swallows clicks on the tips banner. */
    @Override
    public final void onClick(View view) {
    }
}
