/*
 * Contract for a camera capture session wrapper: it exposes the device, repeating and one-shot
 * capture requests, closing and aborting, and the session config, future and state callback.
 * SessionStateCallback receives lifecycle events. SessionFactory opens sessions and submits
 * capture bundles on its executor. Config gathers the executors, handler, tracker and two quirk
 * lists needed to build a factory.
 */
package uz.myid.android.sdk;

import com.google.common.util.concurrent.ListenableFuture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public interface CaptureSession {
    /**
     * Subclasses must handle the configured, configure-failed, closed and session-ended events;
     * ready, surface-prepared, active and idle do nothing by default.
     */
    abstract class SessionStateCallback  {
        public abstract void onConfigured(CaptureSession session);

        public abstract void onConfigureFailed(CaptureSession session);

        public abstract void onClosed(CaptureSession session);

        public void onReady(CaptureSession session) {}

        public void onSurfacePrepared(CaptureSession session, Surface surface) {}

        public void onActive(CaptureSession session) {}

        public void onIdle(CaptureSession session) {}

        public abstract void onSessionEnded(CaptureSession session);
    }

    CameraDevice getDevice();

    void setTemplate(int template);

    void stopRepeating() throws CameraAccessException;

    /**
     * Both capture methods return an int and may throw CameraAccessException, matching the shape
     * of the platform capture calls.
     */
    int captureBurst(List captures, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException;

    int capture(CaptureRequest capture, CameraCaptureSession.CaptureCallback listener) throws CameraAccessException;

    void close();

    void abortCaptures();

    void finalizeOutputConfigurations() throws CameraAccessException;

    SkeletonConfig getSessionConfig();

    SessionStateCallback getStateCallback();

    ListenableFuture getSessionFuture();

    interface SessionFactory {
        ListenableFuture openCamera(CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat, List deferrableSurfaces);

        ListenableFuture submitCaptures(List captureBundles, long captureMode);

        SessionConfigurationCompat createSessionConfiguration(int sessionType, List outputConfigs, CaptureSession.SessionStateCallback stateCallback);
        Executor getExecutor();
        boolean stop();
    }

    /**
     * All fields are final and set once in the constructor, so the references a Config holds never
     * change after it is created.
     */
    class Config {
        public final Executor executor;
        public final ScheduledExecutorService scheduledExecutor;
        public final Handler handler;
        public final CameraSessionTracker cameraHelper;
        public final ComponentList quirks;
        public final ComponentList extraQuirks;

        public Config(Executor executor, ScheduledExecutorService scheduledExecutor, Handler handler, CameraSessionTracker cameraHelper, ComponentList quirks, ComponentList extraQuirks) {
            this.executor = executor;
            this.scheduledExecutor = scheduledExecutor;
            this.handler = handler;
            this.cameraHelper = cameraHelper;
            this.quirks = quirks;
            this.extraQuirks = extraQuirks;
        }

        /**
         * Each call builds a fresh SessionFactoryImpl from the same stored executors, handler,
         * tracker and quirk lists.
         */
        public CaptureSession.SessionFactory createSessionFactory() {
            return new SessionFactoryImpl(quirks, extraQuirks, cameraHelper, executor, scheduledExecutor, handler);
        }
    }
}
