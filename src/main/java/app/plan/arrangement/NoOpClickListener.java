/*
 * Click listener whose onClick does nothing; one shared instance is built in the static
 * initializer and exposed as INSTANCE.
 */
package app.plan.arrangement;

import android.view.View;

public final class NoOpClickListener implements android.view.View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }

    static {
        NoOpClickListener instance = new NoOpClickListener();
        INSTANCE = instance;
    }

    public static final NoOpClickListener INSTANCE;
}
