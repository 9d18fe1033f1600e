/*
 * Lists the device's cameras through the legacy android.hardware.Camera API, giving each one its
 * index as id, a facing name and its orientation as text. getCameras runs listCameras through
 * RunBlockingHelper by way of the inner lambda, and returns an empty list when that result is a
 * failure.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.hardware.Camera;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CameraListProvider implements CameraListSource {

    public final class ListCamerasLambda extends Lambda implements Function0 {
        public ListCamerasLambda() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final List invoke() {
            return CameraListProvider.access$listCameras(CameraListProvider.this);
        }
    }

    public static final List access$listCameras(CameraListProvider provider) {
        return provider.listCameras();
    }

    @Override
    public List getCameras() {
        // The result is either the camera list or a failure value, and the check below tells them
        // apart.
        Object result = RunBlockingHelper.run$default(0L, new ListCamerasLambda(), 1, null);
        if (ResultChecks.isFailure(result)) {
            return (List) ListUtils.emptyList();
        }
        return (List) result;
    }

    public final List listCameras() {
        int numberOfCameras = Camera.getNumberOfCameras();
        LinkedList cameras = new LinkedList();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // A fresh CameraInfo is made for each index because getCameraInfo fills in the object
            // it is given.
            Camera.getCameraInfo(i, cameraInfo);
            String facingName = facingName(cameraInfo.facing);
            String orientation = String.valueOf(cameraInfo.orientation);
            cameras.add(new CameraDescriptor(String.valueOf(i), facingName, orientation));
        }
        return cameras;
    }

    public final String facingName(int facing) {
        // Facing 0 (CAMERA_FACING_BACK) maps to "back", 1 (CAMERA_FACING_FRONT) to "front", and
        // any other value to an empty string.
        return facing != 0 ? facing != 1 ? "" : "front" : "back";
    }
}
