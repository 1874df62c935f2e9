/*
 * Keeps the home toolbar below the status bar. Each time window insets are applied, the toolbar's
 * top margin is set to the system window top inset and its other three margins are set to zero.
 */
package app.home.location;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.WindowInsetsCompat;

import dev.chrisbanes.insetter.OnApplyInsetsListener;
import dev.chrisbanes.insetter.ViewState;

import com.brimemex.future.marble.R$id;

public final class InsetsListener implements OnApplyInsetsListener {
    public final HomeFragment fragment;

    public InsetsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onApplyInsets(View view, WindowInsetsCompat insets, ViewState state) {
        // The toolbar is found through the fragment's cached view lookup, so the fragment's view
        // must exist when insets arrive.
        ConstraintLayout cl_tool_bar = (ConstraintLayout) this.fragment._$_findCachedViewById(R$id.cl_tool_bar);
        // Move the toolbar below the top inset
        app.util4.AppUtils2.setMargins(cl_tool_bar, 0, insets.getSystemWindowInsetTop(), 0, 0);
    }
}
