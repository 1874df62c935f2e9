/*
 * One click listener for both buttons of TagFilterFragment, chosen by actionType. Type 0 unchecks
 * every selected tag and redraws the grid while the panel stays open, and type 1 closes the panel
 * with action 1.
 */
package app.dialog.filter;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

public final class TagFilterClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object fragment;

    public TagFilterClickListener(int actionType, Object fragment) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        if (i != 0) {
            if (i == 1) {
                TagFilterFragment.closeFromClick((TagFilterFragment) this.fragment, 1);
                return;
            } else {
                // Any other action type throws a NullPointerException.
                throw null;
            }
        }
        // Flags are cleared before the list because the list tells which items to uncheck; no
        // listener call is made on this path.
        for (TemplateTagFilterItem checked : ((TagFilterFragment) this.fragment).selectedTags) {
            checked.setChecked(false);
        }
        ((TagFilterFragment) this.fragment).selectedTags.clear();
        ((TagFilterFragment) this.fragment).getAdapter().notifyDataSetChanged();
    }
}
