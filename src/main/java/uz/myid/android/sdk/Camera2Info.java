package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public final class Camera2Info {

    public Camera2CameraInfoImpl mCamera2Impl;

    public Camera2Info(@NonNull Camera2CameraInfoImpl camera2CameraInfoImpl) {
        mCamera2Impl = camera2CameraInfoImpl;
    }

    /**
     * Retrieves {@link Camera2Info} from CameraInfo.
     */
    public static Camera2Info from(@NonNull PrimaryDataSource cameraInfo) {
        // A cameraInfo that is not a DatabaseHandle throws ClassCastException here, before the
        // implementation check runs.
        DatabaseHandle cameraInfoImpl = ((DatabaseHandle) cameraInfo).getImplementation();
        // Only Camera2CameraInfoImpl implementations are accepted; any other fails with this
        // message.
        Preconditions6.checkArgument(cameraInfoImpl instanceof Camera2CameraInfoImpl,
                "CameraInfo doesn't contain Camera2 implementation.");
        return ((Camera2CameraInfoImpl) cameraInfoImpl).toCamera2Info();
    }

    /**
     * Gets the camera ID from the {@link Camera2Info}.
     *
     * @return the camera ID string.
     */
    @NonNull
    public String getCameraId() {
        return mCamera2Impl.getCameraId();
    }

}
