/*
 * Answers whether the device has a connected active network, through the ConnectivityManager
 * fetched once at construction.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's connectivity. */
public final class NetworkMonitor {
    private final ConnectivityManager connectivity;

    public NetworkMonitor(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network means no connection at all and counts as offline.
        return network != null && network.isConnected();
    }
}
