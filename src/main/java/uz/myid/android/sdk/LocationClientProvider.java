/*
 * Static accessor that takes a FusedLocationProviderClient from LocationModule.INSTANCE for the
 * context, passes it through etj.d and casts the result.
 */
package uz.myid.android.sdk;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

public abstract class LocationClientProvider implements mw9 {
    public static FusedLocationProviderClient getFusedLocationClient(Context context) {
        return (FusedLocationProviderClient) etj.d(LocationModule.INSTANCE.provideFusedLocationClient(context));
    }
}
