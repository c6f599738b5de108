package app.ads;

import android.content.Context;

// Reports fixed flags instead of querying the system.
public class NetworkState {
    public static boolean networkAvailable = true;
    public static boolean wifiAvailable = true;

    public static boolean isWifiAvailable(Context context) {
        return wifiAvailable;
    }

    public static boolean isNetworkAvailable(Context context) {
        return networkAvailable;
    }
}
