/*
 * Empties the et_search field of a ChannelSelectFragment owner on click. Kind 1 also calls
 * setSearchResultVisible(false), while kind 0 leaves the result area as it is. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.gartanex.future.marble.R;

import app.allfuture.channel.tag.ChannelSelectFragment;

public final class SearchClearClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 and 1 are valid.
     */
    public final int kind;
    public final Object owner;

    public SearchClearClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((EditText) ((ChannelSelectFragment) this.owner)._$_findCachedViewById(R.id.et_search)).setText("");
        } else if (kind == 1) {
            ((EditText) ((ChannelSelectFragment) this.owner)._$_findCachedViewById(R.id.et_search)).setText("");
            ((ChannelSelectFragment) this.owner).setSearchResultVisible(false);
        } else {
            throw null;
        }
    }
}
