/*
 * Callback that receives a Bundle result together with the request key it was delivered under.
 */
package uz.myid.android.sdk;

import android.os.Bundle;

public interface BundleResultListener {
   void onResult(String requestKey, Bundle result);
}
