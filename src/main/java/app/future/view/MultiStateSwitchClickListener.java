/*
 * One listener is bound to each segment of a MultiStateSwitch with that segment's index. A click
 * stores the index as selectedIndex, restyles every item view, requests a layout pass and then
 * reports the index to the switch's listener, if one is set.
 */
package app.future.view;

import android.view.View;
import android.widget.TextView;

import com.brimemex.future.marble.moudle.allFuture.common.myview.MultiStateSwitch;

public class MultiStateSwitchClickListener implements View.OnClickListener {
    public final MultiStateSwitch switchView;
    public final int index;


    public MultiStateSwitchClickListener(MultiStateSwitch owner, int index) {
        this.switchView = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is assigned before the restyling loop runs.
        switchView.selectedIndex = index;
        for (int i = 0; i < switchView.itemViews.size(); i++) {
            TextView itemView = switchView.itemViews.get(i);
            switchView.updateItemStyle(itemView, i);
        }
        switchView.requestLayout();
        if (switchView.listener != null) {
            switchView.listener.onOptionSelected(index);
        }
    }
}
