/*
 * Reports whether any capture request in a batch uses a flash exposure mode. The check applies
 * only when CameraX lists StillCaptureFlashStopRepeatingQuirk for the device and the caller
 * enables it.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import java.util.List;

public class FlashModeChecker {

    public final boolean cameraSupportsFlashQuirk = ((StillCaptureFlashStopRepeatingQuirk) QuirkLookup.get(StillCaptureFlashStopRepeatingQuirk.class)) != null;

    public boolean hasFlashAutoMode(List<CaptureRequest> list, boolean enabled) {
        if (this.cameraSupportsFlashQuirk && enabled) {
            for (CaptureRequest captureRequest : list) {
                int aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                // AE modes 2 and 3 are CONTROL_AE_MODE_ON_AUTO_FLASH and
                // CONTROL_AE_MODE_ON_ALWAYS_FLASH.
                if (aeMode == 2 || aeMode == 3) {
                    return true;
                }
            }
        }
        return false;
    }
}
