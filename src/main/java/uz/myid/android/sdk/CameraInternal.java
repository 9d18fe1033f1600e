/*
 * Camera abstraction that lets callers attach and detach use cases, reach the control and info
 * handles, and observe an asynchronous state. Its data-source roles map onto those handles: the
 * primary source is the camera info and the secondary source is the camera control. The remaining
 * defaults are no-ops or fixed answers that implementations may override.
 */
package uz.myid.android.sdk;

import java.util.Collection;

public interface CameraInternal extends DataSourceProvider, CameraUseCase.StateListener {
    void attachUseCases(Collection<CameraUseCase> collection);

    void detachUseCases(Collection<CameraUseCase> collection);

    CameraControlHandle getCameraControl();

    default CameraConfiguration getCameraConfig() {
        return CameraConfigurations.defaultConfig();
    }

    DatabaseHandle getCameraInfo();

    @Override
    default PrimaryDataSource getPrimarySource() {
        return getCameraInfo();
    }

    AsyncResult<State> getCameraState();

    @Override
    default SecondaryDataSource getSecondarySource() {
        return getCameraControl();
    }

    /**
     * The constructor flag marks states that occupy the camera slot; only RELEASED, CLOSED and
     * PENDING_OPEN leave it free.
     */
    enum State {
        RELEASED(false),
        RELEASING(true),
        CLOSED(false),
        PENDING_OPEN(false),
        CLOSING(true),
        OPENING(true),
        OPEN(true),
        CONFIGURED(true);

        public final boolean mHoldsCameraSlot;

        State(boolean holdsCameraSlot) {
            this.mHoldsCameraSlot = holdsCameraSlot;
        }

        public boolean isActive() {
            return this.mHoldsCameraSlot;
        }
    }

    default void setCameraControlActive(boolean active) {
    }

    default boolean isFullyReleased() {
        // Unless overridden, the primary source is the camera info handle, so this compares its
        // state code with zero.
        return getPrimarySource().getStateCode() == 0;
    }

    default void setActiveResuming(boolean active) {
    }

    default void setConfig(CameraConfiguration config) {
    }

    default boolean isActiveAllowed() {
        return true;
    }
}
