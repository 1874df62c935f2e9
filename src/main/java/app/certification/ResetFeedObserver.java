/*
 * Restarts the feed on any emitted value, whatever it holds.
 */
package app.certification;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

public final class ResetFeedObserver implements Observer<Boolean> {

    public final PersonalFragment host;

    @Override
    public void onChanged(Boolean t) {
        // reload the feed from the first page
        this.host.page = 1;
        // FeedPageObserver appends pages with addData, so the old items are replaced here before
        // the first page is loaded again.
        this.host.tidingAdapter.setNewData(null);
        this.host.loadTidings();
        ((RecyclerView) this.host._$_findCachedViewById(R.id.rv_active)).scrollToPosition(0);
    }

    public ResetFeedObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
