/*
 * Shared click listener that answers any tap by showing a toast with the
 * game_internal_test_function_developing string, whatever view was tapped.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import android.view.View;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

public final class DevelopingClickListener implements View.OnClickListener {
    /**
     * One stateless instance is enough, so callers reuse it instead of creating new listeners.
     */
    public static final DevelopingClickListener INSTANCE = new DevelopingClickListener();

    @Override
    public final void onClick(View view) {
        AppUtils2.showFormattedToast(R.string.game_internal_test_function_developing);
    }
}
