/*
 * Observer whose payload is cast to String and otherwise ignored; every emission tells the host
 * fragment to show its network-error state.
 */
package app.channel.search;

import androidx.lifecycle.Observer;

public final class ChannelListObserver<T> implements Observer {

    public final ChannelSearchFragment host;

    @Override
    public void onChanged(Object value) {
        // A non-String emission makes this cast throw.
        String it = (String) value;
        host.showNetError(true);
    }

    public ChannelListObserver(ChannelSearchFragment host) {
        this.host = host;
    }
}
