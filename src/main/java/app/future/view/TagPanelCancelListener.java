/*
 * Reports a click on the tag panel's root view to the panel listener as onCancel.
 */
package app.future.view;

import android.view.View;

public class TagPanelCancelListener implements View.OnClickListener {
    public final TagPanelView panel;

    public TagPanelCancelListener(TagPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.listener.onCancel();
    }
}
