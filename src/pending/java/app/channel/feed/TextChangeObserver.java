package app.channel.feed;

import androidx.lifecycle.Observer;

/**
 * Any emitted string switches the fragment to its network-error view.
 */
public final class TextChangeObserver<T> implements Observer {
    public final ChannelTopicFragment owner;

    public TextChangeObserver(ChannelTopicFragment channelTopicFragment) {
        this.owner = channelTopicFragment;
    }

    @Override
    public void onChanged(Object obj) {
        String str = (String) obj;
        ChannelTopicFragment.showNetError(this.owner);
    }
}
