/*
 * Shows the owning fragment's network-error state each time a string is emitted; the string's
 * content is ignored.
 */
package app.channel.feed;

import androidx.lifecycle.Observer;

public final class TextChangeObserver implements Observer {
    public final ChannelOptionFragment owner;

    public TextChangeObserver(ChannelOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        String str = (String) value;
        ChannelOptionFragment.showNetError(this.owner);
    }
}
