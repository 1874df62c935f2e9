/*
 * Tracks the device's active network type and tells a listener when it changes. On a
 * connectivity-change broadcast, ConnectivityReceiver asks getNetworkType for the current type and
 * compares it case-insensitively with currentNetworkType. Only when they differ does it store the
 * new type and call the listener, if one is set.
 */
package app.main.base.core.module.video.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public Context context;
    public NetworkStateListener listener;
    public final ConnectivityReceiver receiver;
    /**
     * Starts empty, so the first broadcast always differs from it, since getNetworkType never
     * returns an empty string, and the listener gets a call.
     */
    public String currentNetworkType = "";

    public class ConnectivityReceiver extends BroadcastReceiver {
        public boolean registered;

        public ConnectivityReceiver() {
            this.registered = false;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                String networkType = NetworkMonitor.this.getNetworkType();
                if (networkType.equalsIgnoreCase(NetworkMonitor.this.currentNetworkType)) {
                    return;
                }
                NetworkMonitor.this.currentNetworkType = networkType;
                if (NetworkMonitor.this.listener != null) {
                    NetworkMonitor.this.listener.onNetworkChanged(networkType);
                }
            }
        }
    }

    public interface NetworkStateListener {
        void onNetworkChanged(String networkType);
    }

    public NetworkMonitor(Context context, NetworkStateListener listener) {
        this.context = context;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        this.receiver = new ConnectivityReceiver();
        this.listener = listener;
    }

    public String getNetworkType() {
        // Yields the upper-cased type name, such as WIFI, for a connected network of valid type.
        // It yields NONE when nothing is connected, and UNKNOWN when the type is invalid or
        // reading the state throws SecurityException.
        String networkType = "UNKNOWN";
        try {
            NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (ConnectivityManager.isNetworkTypeValid(activeNetworkInfo.getType())) {
                    networkType = activeNetworkInfo.getTypeName().toUpperCase();
                }
                // A connected network with an invalid type returns UNKNOWN here, not NONE.
                return networkType;
            }
            networkType = "NONE";
        } catch (SecurityException ignored) {
            // without permission to read the network state the type stays unknown
        }
        return networkType;
    }
}
