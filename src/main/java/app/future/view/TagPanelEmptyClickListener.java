/*
 * Set on the panel's top area with an empty handler; being clickable, that area consumes taps,
 * which therefore don't trigger the panel's cancel handler.
 */
package app.future.view;

import android.view.View;

public class TagPanelEmptyClickListener implements View.OnClickListener {
    public final TagPanelView panel;

    public TagPanelEmptyClickListener(TagPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {

    }
}
