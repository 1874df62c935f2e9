/*
 * Holds the items of a share sheet split into two rows, and closes its popup window. Item clicks
 * run the item's own onClick, then the optional onItemSelected callback.
 */
package app.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.popup.BasePopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SharePopup {
    public BasePopupWindow popupWindow;

    public List<ShareItem> topItems = new ArrayList();
    public List<ShareItem> bottomItems = new ArrayList();

    public Context context;
    public Function1<ShareItem, Unit> onItemSelected;

    public SharePopup(Context context2, List<ShareItem> list, Function1<ShareItem, Unit> onItemSelected) {
        this.context = context2;
        this.onItemSelected = onItemSelected;
        // Items are sorted by getOrder: 0 goes to topItems, 1 to bottomItems, and anything else is
        // dropped. Orders 0, 1, 2, 0 give two top items, one bottom item and one item left out.
        for (ShareItem shareItem : list) {
            int order = shareItem.getOrder();
            if (order != 0) {
                if (order != 1) continue;
                bottomItems.add(shareItem);
                continue;
            }
            topItems.add(shareItem);
        }
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
        // Clearing the field makes a second dismiss() do nothing.
        popupWindow = null;
    }

    public void onCancelClick(View view) {
        popupWindow.dismiss();
    }

    public void onItemClick(ShareItem shareItem, ImageView imageView, TextView textView, View view2) {
        shareItem.onClick(imageView, textView, this);
        Function1<ShareItem, Unit> function1 = onItemSelected;
        // Dismisses only when onItemSelected is set; the share items also dismiss from their own
        // onClick.
        if (function1 != null) {
            function1.invoke(shareItem);
            dismiss();
        }
    }
}
