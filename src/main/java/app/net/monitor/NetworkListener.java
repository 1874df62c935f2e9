/*
 * Callback that is told of network changes and asked whether a network is available.
 */
package app.net.monitor;

public interface NetworkListener {
  void onNetworkChanged();
  boolean isNetworkAvailable();
}
