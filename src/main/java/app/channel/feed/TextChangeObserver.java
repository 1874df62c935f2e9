package app.channel.feed;

import androidx.lifecycle.Observer;

/**
 * Any emitted string switches the fragment to its network-error view.
 */
public final class TextChangeObserver implements Observer {
    public final ChannelOptionFragment owner;

    public TextChangeObserver(ChannelOptionFragment channelTopicFragment) {
        this.owner = channelTopicFragment;
    }

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
        ChannelOptionFragment.showNetError(this.owner);
    }
}
