/*
 * Bridges reminder-picker events back to a RemindWebFragment for one feed item. A selection
 * reopens the holder's remind dialog with the chosen indexes, confirm marks a time as picked, and
 * cancel reports the add-remind event before clearing both the pending-remind and time-picked
 * flags.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import java.util.ArrayList;

import app.remind2.RemindListener;

public final class FeedCardCallback implements RemindListener {

    public FeedCardCallback(RemindWebFragment holder, FeedItem feedItem) {
        this.holder = holder;
        this.feedItem = feedItem;
    }

    public final RemindWebFragment holder;

    public final FeedItem feedItem;

    @Override
    public void onItemsSelected(ArrayList<Integer> list) {
        holder.showRemindDialog(feedItem, list);
    }

    @Override
    public void onConfirm() {
        holder.timePicked = true;
    }

    @Override
    public void onCancel() {
        RemindWebFragment.trackAddRemind(holder, feedItem);
        holder.remindOnlyPending = false;
        holder.timePicked = false;
    }

}
