/*
 * Wraps a CameraInternal, exposing its own control and info adapters built from the wrapped
 * camera's, and reporting the wrapped camera's state. Use-case callbacks are checked to be on the
 * main thread and then forwarded to the listener given at construction. Attaching or detaching use
 * cases always throws, and active use is never allowed.
 */
package uz.myid.android.sdk;

import java.util.Collection;

public class VirtualCamera implements CameraInternal {
    public final CameraInternal cameraInternal;

    public final VirtualSourceAdapter sourceAdapter;
    public final VirtualCameraControl cameraControl;

    public final UseCase.StateCallback listener;

    public VirtualCamera(CameraInternal cameraInternal, UseCase.StateCallback listener, ControlAdjuster.Listener eyeAdjuster) {
        this.cameraInternal = cameraInternal;
        this.listener = listener;
        // Both adapters are created once from the wrapped camera's control and info; the control
        // also receives the adjuster listener.
        cameraControl = new VirtualCameraControl(cameraInternal.getCameraControl(), eyeAdjuster);
        sourceAdapter = new VirtualSourceAdapter(cameraInternal.getCameraInfo());
    }

    @Override
    public void onUseCaseActive(UseCase useCase) {
        // ThreadChecker.checkMainThread runs before the listener is called; the other three
        // callbacks follow the same order.
        ThreadChecker.checkMainThread();
        listener.onUseCaseActive(useCase);
    }

    @Override
    public void onUseCaseInactive(UseCase useCase) {
        ThreadChecker.checkMainThread();
        listener.onUseCaseInactive(useCase);
    }

    @Override
    public void onUseCaseUpdated(UseCase useCase) {
        ThreadChecker.checkMainThread();
        listener.onUseCaseUpdated(useCase);
    }

    @Override
    public void onUseCaseReset(UseCase useCase) {
        ThreadChecker.checkMainThread();
        listener.onUseCaseReset(useCase);
    }

    @Override
    public void attachUseCases(Collection<UseCase> useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void detachUseCases(Collection<UseCase> useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public CameraControl getCameraControl() {
        return cameraControl;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return sourceAdapter;
    }

    @Override
    public CameraStateObservable getCameraState() {
        return cameraInternal.getCameraState();
    }

    @Override
    public boolean isActiveAllowed() {
        // Always false, whatever the wrapped camera reports.
        return false;
    }

    public void setPreviewMode(int offset) {
        // The value is handed to the info adapter as its offset; nothing else changes here.
        sourceAdapter.setOffset(offset);
    }
}
