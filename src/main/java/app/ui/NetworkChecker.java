/*
 * Checks through the system ConnectivityManager whether the device has a network that is both
 * active and connected.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkChecker {
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false before isConnected is asked.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
