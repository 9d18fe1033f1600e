/*
 * Forwards every broadcast this receiver gets to Helper.networkChanged, passing the received
 * context, and prints any exception so that it does not propagate out of onReceive.
 */
package air.com.ssdsoftwaresolutions.clickuz.broadcast;

import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            Helper.networkChanged(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
