/*
 * Reports whether the active network is connected or connecting, using the application instance as
 * its Context, so AppController.onCreate must have run first.
 */
package exito.photo.frame.glass.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
