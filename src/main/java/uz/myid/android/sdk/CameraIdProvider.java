/*
 * Returns the combinations of camera ids that can run concurrently, read through the cameraManager
 * field of CameraManagerProvider.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;

import java.util.Set;

public class CameraIdProvider extends CameraManagerProvider {
    @Override
    public Set getConcurrentCameraIds() throws CameraException {
        try {
            return cameraManager.getConcurrentCameraIds();
        } catch (CameraAccessException e) {
            // A camera access failure is rethrown as CameraException, so callers handle a single
            // exception type.
            throw CameraException.fromAccessException(e);
        }
    }

    public CameraIdProvider(Context context) {
        super(context);
    }
}
