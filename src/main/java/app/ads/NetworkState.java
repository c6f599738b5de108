/*
 * Queries ConnectivityManager for the active network and stores each answer in public static
 * flags, which read true until the first check runs.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Asks the system for the active network; the flags keep the last answer.
public class NetworkState {
    public static boolean networkAvailable = true;
    public static boolean wifiAvailable = true;

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi counts only when the active network is connected and of Wi-Fi type, so a connected
        // mobile network gives false here.
        wifiAvailable = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        return wifiAvailable;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        networkAvailable = info != null && info.isConnected();
        return networkAvailable;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated as no network, so both checks then return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
