package app.ui.insets;

import android.view.View;

import dev.chrisbanes.insetter.Insetter;
import dev.chrisbanes.insetter.OnApplyInsetsListener;

/**
 * Hands each window-insets dispatch of a view to mInsetsListener (through Insetter), so a screen
 * can size its top bar below the status bar.
 */
public class InsetsHelper {
    public OnApplyInsetsListener mInsetsListener;

    public void attach(View view) {
        Insetter.builder().setOnApplyInsetsListener(mInsetsListener).applyToView(view);
    }
}
