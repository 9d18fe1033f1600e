/*
 * Answers whether flash needs special handling: true only while enabled, with flash mode 0, and
 * only when the component list held an AutoFlashUnderExposedQuirk at construction.
 */
package uz.myid.android.sdk;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;

public class AutoFlashController {
    public final boolean hasUnderExposedQuirk;
    public boolean enabled = false;

    /**
     * Quirk presence is read once here, so later changes to the component list are not seen.
     */
    public AutoFlashController(ComponentList components) {
        hasUnderExposedQuirk = components.getComponent(androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk.class)
                != null;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    /**
     * With the controller enabled and the quirk present, mode 0 gives true and mode 1 gives false.
     */
    public boolean isFlashNeeded(int flashMode) {
        return enabled
                && flashMode == 0
                && hasUnderExposedQuirk;
    }
}
