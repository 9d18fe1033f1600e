/*
 * Wraps one camera's characteristics behind a provider picked by API level (28 and up, or older)
 * and memoises key lookups in a map guarded by the instance lock. getCharacteristic feeds
 * getStreamConfigurationMap, which builds a StreamSizeMap once, with an output-size corrector for
 * this camera id, and keeps it. isOverrideSettingsAvailable asks the provider directly.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class CameraCharacteristicsCache {

    public final String cameraId;
    public final CharacteristicsProvider provider;
    /**
     * Raw map from key to value. It holds only non-null results, and all access goes through
     * synchronized(this) in getCharacteristic.
     */
    public final Map cache = new HashMap();
    /**
     * Filled lazily by getStreamConfigurationMap, which reads and writes it without taking the
     * lock.
     */
    public StreamSizeMap cachedStreamMap = null;


    public CameraCharacteristicsCache(CameraCharacteristics cameraCharacteristics, String cameraId) {
        if (Build.VERSION.SDK_INT >= 28) {
            provider = new CameraCharacteristicsInfo(cameraCharacteristics);
        } else {
            provider = new CameraCharacteristicsLegacyProvider(cameraCharacteristics);
        }
        this.cameraId = cameraId;
    }

    public static CameraCharacteristicsCache create(CameraCharacteristics cameraCharacteristics, String cameraId) {
        return new CameraCharacteristicsCache(cameraCharacteristics, cameraId);
    }

    /**
     * Sensor orientation always goes straight to the provider and is never cached. Other keys are
     * looked up under the lock. A null result is not stored, so a missing key is asked of the
     * provider again on every call.
     */
    public Object getCharacteristic(CameraCharacteristics.Key key) {
        if (isSensorOrientationKey(key)) {
            return provider.get(key);
        }
        synchronized (this) {
            Object cached = cache.get(key);
            if (cached == null) {
                cached = provider.get(key);
                if (cached != null) {
                    cache.put(key, cached);
                }
            }
            return cached;
        }
    }

    /**
     * Builds the size map from the scaler configuration at most once. A NullPointerException or
     * AssertionError from the lookup, or a null map, is passed to ArgumentFailer.fail. If that
     * returns, the method returns null and caches nothing, so the next call tries again.
     */
    public StreamSizeMap getStreamConfigurationMap() {
        StreamSizeMap streamMap = cachedStreamMap;
        if (streamMap == null) {
            StreamConfigurationMap map;
            try {
                map = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError e) {
                unnamed.ArgumentFailer.fail(e.getMessage());
                return null;
            }
            if (map != null) {
                return cachedStreamMap = StreamSizeMap.create(map, new OutputSizesCorrector(cameraId));
            }
            unnamed.ArgumentFailer.fail("StreamConfigurationMap is null!");
            return null;
        }
        return streamMap;
    }

    public final boolean isSensorOrientationKey(CameraCharacteristics.Key key) {
        return key.equals(CameraCharacteristics.SENSOR_ORIENTATION);
    }

    /**
     * True only on API 34 and up when the override list contains the zoom override. It reads the
     * provider directly and bypasses the cache.
     */
    public boolean isOverrideSettingsAvailable() {
        if (Build.VERSION.SDK_INT >= 34) {
            int[] availableSettings = (int[]) provider.get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES);
            if (availableSettings != null) {
                for (int setting : availableSettings) {
                    if (setting == CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public interface CharacteristicsProvider {
        Object get(CameraCharacteristics.Key key);
    }
}
