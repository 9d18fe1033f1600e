/*
 * Callable whose call only reads the static MobileVisionBase.f field, which forces that class to
 * initialize, and then returns null.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class MobileVisionWarmup implements Callable {
    public static final MobileVisionWarmup instance = new MobileVisionWarmup();

    @Override
    public final Object call() {
        GmsLogger gmsLogger = MobileVisionBase.f;
        return null;
    }
}
