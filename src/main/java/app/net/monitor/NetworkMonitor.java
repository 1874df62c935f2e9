/*
 * Watches connectivity for the app through one shared instance, created on the first getInstance
 * call. That instance registers a NetworkStateCallback with the system ConnectivityManager and
 * holds NetworkListener objects in a bounded queue. The callback is given this monitor, so it can
 * reach the listeners and the networkAvailable flag, which starts false.
 */
package app.net.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.brimemex.future.marble.MyApplication;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class NetworkMonitor {

    public static NetworkMonitor instance;
    public BlockingQueue<NetworkListener> listeners;
    public boolean networkAvailable = false;

    public static NetworkMonitor getInstance() {
        if (null == instance) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public NetworkMonitor() {
        listeners = new ArrayBlockingQueue<>(8);
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, in which case no callback is registered.
        if (null != connectivityManager) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager.registerNetworkCallback(request, new NetworkStateCallback(this));
        }
    }

    /** Adds a listener to be told of network changes; past 8 listeners, later ones are dropped. */
    public void addListener(NetworkListener listener) {
        listeners.offer(listener);
    }
}
