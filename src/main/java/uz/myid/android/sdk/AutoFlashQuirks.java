/*
 * Works out at construction whether either of two auto-flash quirks applies, then uses those fixed
 * flags to rewrite each requested flash mode.
 */
package uz.myid.android.sdk;

import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;

public class AutoFlashQuirks {

    public final boolean crashesOnAutoFlashAeMode;

    public final boolean imageCaptureFailsWithAutoFlash;

    public AutoFlashQuirks(ComponentList quirks) {
        this.imageCaptureFailsWithAutoFlash = quirks.hasComponent(ImageCaptureFailWithAutoFlashQuirk.class);

        // This flag comes from the static QuirkLookup rather than from the quirk list passed in,
        // so the two flags may draw on different quirk sets.
        crashesOnAutoFlashAeMode = QuirkLookup.getComponent(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
    }

    // While either quirk is present, mode 2 (auto flash) is replaced by mode 1.
    public int adjustFlashMode(int requestedFlashMode) {
        if (imageCaptureFailsWithAutoFlash || crashesOnAutoFlashAeMode) {
            if (requestedFlashMode == 2) {
                return 1;
            }
        }

        return requestedFlashMode;
    }
}
