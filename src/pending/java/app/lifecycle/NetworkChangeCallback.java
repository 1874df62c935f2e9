/*
 * Network callback that runs an owner's queued tasks once a newly available network reports
 * validated connectivity. onAvailable arms a flag on the owner, and the next validated capability
 * change polls and runs every queued task, then disarms the flag. Later changes run nothing until
 * another network becomes available.
 */
package app.lifecycle;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final ConfirmDialog owner;

    public NetworkChangeCallback(ConfirmDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        owner.networkAvailable = true;
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability changes without VALIDATED are ignored and leave the flag armed.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (owner.networkAvailable) {
                while (!owner.tasks.isEmpty()) {
                    owner.tasks.poll().execute();
                }
                // Cleared after draining so that repeated capability updates on the same network
                // run nothing again.
                owner.networkAvailable = false;
            }
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

}
