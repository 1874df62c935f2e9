/*
 * Turns a stored view back on when run, ending a delayed tap block.
 */
package app.home.feed;

import android.view.View;

public final class ReenableViewRunnable implements Runnable {

    public final View view;
    
    @Override
    public final void run() {
        view.setEnabled(true);
    }

    public ReenableViewRunnable(View view) {
        this.view = view;
    }
}
