/*
 * Adapts the platform CameraManager to the CallbackRegistry interface. It turns
 * CameraAccessException into CameraException and pairs client callbacks with executor-bound
 * wrappers. The shared CallbackHolder supplies the Handler handed to the platform calls that take
 * one. It also maps each registered availability callback to its wrapper, so unregistering finds
 * the same wrapper object that was registered. Register and unregister both touch that map only
 * under a lock on the map itself.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class CameraManagerImpl implements CameraCallbacks.CallbackRegistry {

    /**
     * Holds the Handler used for platform callback delivery and the callback-to-wrapper map; the
     * map is only read or changed while synchronized on itself.
     */
    public static final class CallbackHolder {
        public final Handler handler;
        public final Map callbacks = new HashMap();


        public CallbackHolder(Handler handler) {
            this.handler = handler;
        }
    }

    /**
     * Declared as Object but cast to CallbackHolder in every method that reads it, so the
     * constructor must receive a CallbackHolder; create supplies one.
     */
    public final Object callbackHolder;
    public final CameraManager manager;

    public CameraManagerImpl(Context getSystemService, Object cameraDeviceCompat$StateCallback) {
        // The string "camera" is the value of Context.CAMERA_SERVICE, so the cast yields the
        // system CameraManager.
        this.manager = (CameraManager) getSystemService.getSystemService("camera");
        this.callbackHolder = cameraDeviceCompat$StateCallback;
    }

    public static CameraManagerImpl create(Context context, Handler handler) {
        return new CameraManagerImpl(context, new CallbackHolder(handler));
    }

    @Override
    public void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback callback) {
        if (executor != null) {
            CallbackHolder cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder = (CallbackHolder) this.callbackHolder;
            CameraCallbacks.CallbackWrapper cameraManagerCompat$AvailabilityCallbackExecutorWrapper = null;
            // A null callback leaves the wrapper null, and that null is what gets passed to the
            // platform.
            if (callback != null) {
                synchronized (cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.callbacks) {
                    // Registering the same callback twice reuses the first wrapper, so its
                    // original executor stays in effect and the map keeps one entry per callback.
                    cameraManagerCompat$AvailabilityCallbackExecutorWrapper = (CameraCallbacks.CallbackWrapper) cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.callbacks.get(callback);
                    if (cameraManagerCompat$AvailabilityCallbackExecutorWrapper == null) {
                        cameraManagerCompat$AvailabilityCallbackExecutorWrapper = new CameraCallbacks.CallbackWrapper(executor, callback);
                        cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.callbacks.put(callback, cameraManagerCompat$AvailabilityCallbackExecutorWrapper);
                    }
                }
            }
            this.manager.registerAvailabilityCallback(cameraManagerCompat$AvailabilityCallbackExecutorWrapper, cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.handler);
        } else {
            // A null executor goes to ArgumentFailer.fail and nothing is registered with the
            // platform.
            unnamed.ArgumentFailer.fail("executor was null");
        }
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraException {
        try {
            return this.manager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraException.fromAccessException(e);
        }
    }

    @Override
    public Set getConcurrentCameraIds() throws CameraException {
        // Always reports no concurrent camera combinations, whatever the device supports.
        return Collections.EMPTY_SET;
    }

    @Override
    public void openCamera(String cameraId, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraException {
        Preconditions6.checkNotNull(executor);
        Preconditions6.checkNotNull(stateCallback);
        // The platform receives this wrapper, not the caller's callback, and delivers to it on the
        // holder's Handler.
        CameraDeviceCallbacks.StateCallbackWrapper wrappedStateCallback = new CameraDeviceCallbacks.StateCallbackWrapper(executor, stateCallback);

        CallbackHolder holder = (CallbackHolder) this.callbackHolder;
        try {
            this.manager.openCamera(cameraId, wrappedStateCallback, holder.handler);
        } catch (CameraAccessException e) {
            throw CameraException.fromAccessException(e);
        }
    }

    @Override
    public String[] getCameraIdList() throws CameraException {
        try {
            return this.manager.getCameraIdList();
        } catch (CameraAccessException cameraAccessException) {
            throw CameraException.fromAccessException(cameraAccessException);
        }
    }

    @Override
    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        CameraCallbacks.CallbackWrapper cameraManagerCompat$CameraManagerCompatApi21Impl$AvailabilityCallbackExecutorWrapper = null;
        if (callback != null) {
            CallbackHolder cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder = (CallbackHolder) this.callbackHolder;
            synchronized (cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.callbacks) {
                // remove both looks up and drops the entry in one locked step, so a second
                // unregister of the same callback finds nothing.
                cameraManagerCompat$CameraManagerCompatApi21Impl$AvailabilityCallbackExecutorWrapper = (CameraCallbacks.CallbackWrapper) cameraManagerCompat$CameraManagerCompatApi23Impl$CallbackHolder.callbacks.remove(callback);
            }
        }
        if (cameraManagerCompat$CameraManagerCompatApi21Impl$AvailabilityCallbackExecutorWrapper != null) {
            // The wrapper is disabled before the platform unregister call, and a callback that was
            // never registered passes null through to the platform.
            cameraManagerCompat$CameraManagerCompatApi21Impl$AvailabilityCallbackExecutorWrapper.disable();
        }
        this.manager.unregisterAvailabilityCallback(cameraManagerCompat$CameraManagerCompatApi21Impl$AvailabilityCallbackExecutorWrapper);
    }
}
