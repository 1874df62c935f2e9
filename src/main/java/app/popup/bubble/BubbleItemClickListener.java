/*
 * Reports a tap on one bubble entry to the popup's item listener, passing its index and the text
 * found at that index in items when the click happens.
 */
package app.popup.bubble;

import android.view.View;

public class BubbleItemClickListener implements View.OnClickListener {
    public final int position;
    public final BubblePopupWindow popup;

    public BubbleItemClickListener(BubblePopupWindow popup, int position) {
        this.popup = popup;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onItemClick(position, popup.items.get(position));
        }
    }
}
