/*
 * Zero-argument function that asks the identification screen for the sensor system service and
 * returns it as a SensorManager.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.hardware.SensorManager;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;

public final class Identity2 extends Lambda implements Function0 {
    public final IdentificationScreen identity;

    public Identity2(IdentificationScreen identificationScreen) {
        super(0);
        this.identity = identificationScreen;
    }

    @Override
    public final Object invoke() {
        Object systemService = this.identity.getSystemService("sensor");
        // instanceof is false for null, so a missing service also yields null, as does a service
        // of another type.
        if (systemService instanceof SensorManager) {
            return (SensorManager) systemService;
        }
        return null;
    }
}
