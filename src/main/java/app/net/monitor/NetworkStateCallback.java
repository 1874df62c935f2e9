package app.net.monitor;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Keeps NetworkMonitor.networkAvailable up to date and tells its listeners of each change.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        changed(true);
    }

    @Override
    public void onLost(Network network) {
        changed(false);
    }

    private void changed(boolean available) {
        monitor.networkAvailable = available;
        for (NetworkListener listener : monitor.listeners) {
            listener.onNetworkChanged();
        }
    }
}
