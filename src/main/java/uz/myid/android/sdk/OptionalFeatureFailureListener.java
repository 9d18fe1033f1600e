/*
 * Failure callback for a Play services Task that logs the exception at error level under the
 * OptionalModuleUtils tag.
 */
package uz.myid.android.sdk;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class OptionalFeatureFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exc);
    }
}
