/*
 * Routes a tap on a share grid row to the matching ShareItem in the given list, using the adapter
 * position as the index.
 */
package app.share;

import android.view.View;

import app.common.adapter.BaseQuickAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SharePopup popup;
    public final List list;

    public ShareItemClickListener(SharePopup sharePopup, List list) {
        this.popup = sharePopup;
        this.list = list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ShareItem item = (ShareItem) list.get(i);
        // Passes null views, so an item's onClick cannot rely on the icon or title views.
        item.onClick(null, null, popup);
        Function1<ShareItem, Unit> onItemSelected = popup.onItemSelected;
        // The popup is dismissed here only when an onItemSelected callback exists; otherwise
        // dismissal is left to the item.
        if (onItemSelected != null) {
            onItemSelected.invoke(item);
            popup.dismiss();
        }
    }
}
