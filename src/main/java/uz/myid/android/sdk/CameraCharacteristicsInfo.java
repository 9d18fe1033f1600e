/*
 * Wraps a CameraCharacteristics instance by handing it to CameraCharacteristicsLegacyProvider,
 * adding no behavior of its own.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsInfo extends CameraCharacteristicsLegacyProvider {
    public CameraCharacteristicsInfo(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}
