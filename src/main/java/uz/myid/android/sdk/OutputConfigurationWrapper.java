/*
 * Wraps a camera2 OutputConfiguration behind one interface, choosing the implementation class by
 * the running SDK level (33, 28, 26, or older). Every getter and setter forwards to that
 * implementation, and equality and hashing compare the wrapped implementations.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

public final class OutputConfigurationWrapper {
    public final OutputConfigurationImpl impl;

    public static OutputConfigurationWrapper wrap(Object outputConfiguration) {
        // Null input gives null, as does an implementation factory that returns null.
        if (outputConfiguration == null) {
            return null;
        }
        OutputConfigurationImpl outputConfigurationImpl;
        if (Build.VERSION.SDK_INT >= 33) {
            outputConfigurationImpl = OutputConfigApi33.wrapApi33((OutputConfiguration) outputConfiguration);
        } else if (Build.VERSION.SDK_INT >= 28) {
            outputConfigurationImpl = CameraOutputConfig.wrapConfig((OutputConfiguration) outputConfiguration);
        } else if (Build.VERSION.SDK_INT >= 26) {
            outputConfigurationImpl = OutputConfigBase.wrapBase((OutputConfiguration) outputConfiguration);
        } else {
            outputConfigurationImpl = OutputConfigLegacy.wrapLegacy((OutputConfiguration) outputConfiguration);
        }
        if (outputConfigurationImpl == null) {
            return null;
        }
        return new OutputConfigurationWrapper(outputConfigurationImpl);
    }

    public OutputConfigurationWrapper(int i, Surface surface) {
        if (Build.VERSION.SDK_INT >= 33) {
            this.impl = new OutputConfigApi33(i, surface);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new CameraOutputConfig(i, surface);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new OutputConfigBase(i, surface);
        } else {
            this.impl = new OutputConfigLegacy(i, surface);
        }
    }

    public OutputConfigurationWrapper(OutputConfigurationImpl outputConfigurationImpl) {
        this.impl = outputConfigurationImpl;
    }

    public OutputConfigurationWrapper(OutputConfiguration outputConfiguration) {
        // Requires a non-null configuration that yields an implementation, since wrap returns null
        // in those cases and .impl would then throw.
        this.impl = wrap(outputConfiguration).impl;
    }

    public Surface getSurface() {
        return this.impl.getSurface();
    }

    public void setMirrorMode(int i) {
        this.impl.setMirrorMode(i);
    }

    public Object getUserTag() {
        return this.impl.getUserTag();
    }

    public void setDynamicRangeProfile(long j) {
        this.impl.setDynamicRangeProfile(j);
    }

    public String getPhysicalCameraId() {
        return this.impl.getPhysicalCameraId();
    }

    public void setPhysicalCameraId(String str) {
        this.impl.setPhysicalCameraId(str);
    }

    public void setStreamUseCase(long j) {
        this.impl.setStreamUseCase(j);
    }

    public void addSurface(Surface surface) {
        this.impl.addSurface(surface);
    }

    public void release() {
        this.impl.release();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OutputConfigurationWrapper)) {
            return false;
        }
        // Two wrappers are equal only when their implementations are equal; hashCode follows the
        // same object.
        return this.impl.equals(((OutputConfigurationWrapper) obj).impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    public interface OutputConfigurationImpl {
        void addSurface(Surface surface);

        String getPhysicalCameraId();

        Surface getSurface();

        Object getUserTag();

        void release();

        void setDynamicRangeProfile(long j);

        void setMirrorMode(int i);

        void setPhysicalCameraId(String str);

        void setStreamUseCase(long j);
    }
}
