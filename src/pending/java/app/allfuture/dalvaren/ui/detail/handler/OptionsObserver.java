/*
 * Observer of ValueHolder values on the detail screen. When the holder's type is 0, it walks the
 * options of the activity's current vote. Any other type, a missing vote or null options does
 * nothing.
 */
package app.allfuture.dalvaren.ui.detail.handler;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity;

import app.allfuture.common.paging.Vote;
import app.allfuture.common.paging.VoteOption;
import app.base.fragment.ValueHolder;

public final class OptionsObserver<T> implements Observer {
    public final GameDetailActivity activity;

    public OptionsObserver(GameDetailActivity gameDetailActivity) {
        this.activity = gameDetailActivity;
    }

    @Override
    public void onChanged(Object value) {
        Iterable<VoteOption> options;
        // A value that isn't a ValueHolder throws ClassCastException. A null value throws
        // NullPointerException when its type is read.
        ValueHolder valueHolder = (ValueHolder) value;
        if (valueHolder.type == 0) {
            Vote vote = this.activity.vote;
            if (!(vote == null || (options = vote.getOptions()) == null)) {
                for (VoteOption voteOption : options) {
                    // The ids are read but not used further
                    voteOption.getId();
                }
            }
        }
    }
}
