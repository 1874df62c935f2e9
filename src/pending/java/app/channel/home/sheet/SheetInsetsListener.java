/*
 * When window insets arrive, records the bottom system-window inset on the sheet behavior and
 * turns off fit-to-contents. The insets are returned unchanged, so views further down still
 * receive them.
 */
package app.channel.home.sheet;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.home.choose.widget.CustomBottomSheetBehavior;

import app.compat.view.ViewInsets;
import app.widget.insets.InsetsListener;
import app.widget.insets.ViewPadding;

public class SheetInsetsListener implements InsetsListener {
    public final CustomBottomSheetBehavior behavior;

    public SheetInsetsListener(CustomBottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public ViewInsets onApplyWindowInsets(View view, ViewInsets insets, ViewPadding initialPadding) {
        // Stored on the behavior, which reads it outside this listener.
        behavior.bottomInset = insets.impl.getSystemWindowInsets().bottom;
        behavior.setFitToContents(false);
        return insets;
    }
}
