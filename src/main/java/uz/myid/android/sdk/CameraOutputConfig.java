/*
 * Wraps a camera2 OutputConfiguration in a Config holder together with a stream use case, and
 * hands that holder to the OutputConfigBase superclass. Instances either build a new
 * OutputConfiguration from a surface-sharing group ID and a Surface, or wrap an existing one.
 * getConfiguration unwraps the holder, and the setters write through it.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.Objects;

public class CameraOutputConfig extends OutputConfigBase {

    public CameraOutputConfig(int surfaceSharingGroupId, Surface surface) {
        // Builds the platform OutputConfiguration from the group ID and surface, then wraps it
        // with the default stream use case of 1.
        this(new Config(new OutputConfiguration(surfaceSharingGroupId, surface)));
    }

    /** Creates an {@link CameraOutputConfig} from {@link OutputConfiguration}. */
    public static CameraOutputConfig fromConfiguration(OutputConfiguration configuration) {
        return new CameraOutputConfig(new Config(configuration));
    }

    /**
     * Stores the use case on the holder only; the wrapped OutputConfiguration is not changed by
     * this call.
     */
    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((Config) configuration).streamUseCase = streamUseCase;
    }

    /**
     * Goes through getConfiguration, so the call reaches the wrapped OutputConfiguration and
     * requires the stored object to be a Config.
     */
    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfiguration) getConfiguration()).setPhysicalCameraId(physicalCameraId);
    }

    // The physical camera id is not read back; always returns null.
    @Override
    public String getPhysicalCameraId() {
        return null;
    }

    @Override
    public Object getConfiguration() {
        // The precondition fails when the superclass was given something other than a Config, for
        // example through the public Object constructor.
        Preconditions6.checkArgument(configuration instanceof Config);
        return ((Config) configuration).configuration;
    }

    public static final class Config {
        public final OutputConfiguration configuration;
        /**
         * Stays 1 until setStreamUseCase replaces it.
         */
        public long streamUseCase = 1L;

        public Config(OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (!(o instanceof Config)) {
                return false;
            }

            Config otherConfig = (Config) o;

            // Two holders are equal only when both the wrapped configuration and the use case
            // match.
            return Objects.equals(configuration, otherConfig.configuration)
                    && streamUseCase == otherConfig.streamUseCase;
        }

        @Override
        public int hashCode() {
            // (h << 5) - h equals h * 31, so the result is Long.hashCode(useCase) ^ (31 * h),
            // where h is the configuration hash xor 31.
            int hash = configuration.hashCode() ^ 31;
            return Long.hashCode(streamUseCase) ^ ((hash << 5) - hash);
        }
    }

    public CameraOutputConfig(Object configuration) {
        super(configuration);
    }
}
