package uz.myid.android.sdk;

import kotlin.Unit;

public abstract class UnitActions {

    public static final void invokeWithUnit(at launcher, ActionCallback4 callback) {
        launcher.b(Unit.INSTANCE, callback);
    }

    // Kotlin default-argument bridge: bit 0 of the mask means the callback was omitted
    public static void invokeWithUnit$default(at launcher, ActionCallback4 callback, int mask, Object marker) {
        invokeWithUnit(launcher, (mask & 1) != 0 ? null : callback);
    }
}
