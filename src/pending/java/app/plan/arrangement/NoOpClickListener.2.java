package app.plan.arrangement;

import android.view.View;

/** Consumes clicks on the mask view. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * One stateless instance serves every view.
     */
    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
    }

    static {
        NoOpClickListener listener = new NoOpClickListener();
        INSTANCE = listener;
    }
}
