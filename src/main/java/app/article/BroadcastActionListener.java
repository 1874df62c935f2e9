/*
 * Action-sheet callback that turns a tapped row into a browser launch. The row index picks an
 * entry from the list captured at construction. That entry's broadcast URL is handed to the
 * activity's web fragment, which opens it.
 */
package app.article;

import com.brimemex.future.marble.moudle.allFuture.common.bean.H5BridgeOutPageItem;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.ActionSheetDialog;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureWebFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BroadcastActionListener implements ActionSheetDialog.OnActionListener {
    public final AllFutureH5ArticleActivity activity;
    /**
     * The tapped row index reads this list directly, so its order must match the rows in the sheet
     * or a tap opens another entry's URL.
     */
    public final List items;

    public BroadcastActionListener(final AllFutureH5ArticleActivity activity, final List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Only group 0 acts. items must hold H5BridgeOutPageItem entries; an index outside the list
     * throws. A null broadcast URL throws before the browser opens.
     */
    @Override
    public final void onAction(final int group, final int index) {
        if (group == 0) {
            // The fragment is fetched from the activity on each tap rather than stored, so
            // whichever fragment the activity holds at that moment gets the URL.
            AllFutureWebFragment webFragment = this.activity.getWebFragment();
            String broadcastUrl = ((H5BridgeOutPageItem) this.items.get(index)).getBroadcastUrl();
            Intrinsics.checkNotNullExpressionValue(broadcastUrl, "list[index].broadcastUrl");
            webFragment.openBrowser(broadcastUrl);
        }
    }

}
