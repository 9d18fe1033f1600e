/*
 * Assembles the device-data component graph. createAppComponent delegates to createCoreComponent,
 * which hands Font2 a supplier that builds a ComponentBundle from an AppServices of fourteen
 * collectors and a ConfigSelector of three. Every Android lookup goes through runWithTimeout with
 * the same arguments, and a failed Result3 becomes null, so each collector must accept null
 * services. The static buildDeviceInfo and createAppServices take the instance as an explicit
 * receiver, and the supplier passes INSTANCE rather than this.
 */
package uz.myid.android.sdk;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.media.MediaCodecList;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Builds the device information collectors. Every system service is fetched through
 * {@link RunBlockingHelper#runWithTimeout}; a failed lookup is handed on as {@code null}.
 */
public final class DeviceServices {
    /**
     * Single shared instance, used by the static entry point and inside the component supplier.
     */
    public static final DeviceServices INSTANCE = new DeviceServices();
    /**
     * Non-final static, so any assignment changes the configuration for every later reader. It
     * starts from Font2.Defaults' default value.
     */
    public static SdkConfig config = new SdkConfig(Font2.Defaults.INSTANCE.getDefault().getValue(), null, 2, null);
    /**
     * Reassignable shared transformer that starts as a DefaultTextTransformer.
     */
    public static TextTransformer delegate = new DefaultTextTransformer();

    public static final Font2 createAppComponent(Context context) {
        return INSTANCE.createCoreComponent(context);
    }

    public final Font2 createCoreComponent(Context context) {
        // Nothing is built here: Font2 gets a supplier, and each time the supplier runs it creates
        // a new ComponentBundle with freshly looked-up services.
        return new Font2(() -> new ComponentBundle(null, createAppServices(DeviceServices.INSTANCE, context), buildDeviceInfo(DeviceServices.INSTANCE, context)), false);
    }

    public static final ConfigSelector buildDeviceInfo(DeviceServices $this, Context $context) {
        Context context = $context;
        return $this.createDeviceInfo(context);
    }

    /**
     * createContentInfo and createContentResolverWrapper each fetch the content resolver on their
     * own. A failure in one lookup therefore leaves the other wrapper unaffected.
     */
    public final ConfigSelector createDeviceInfo(Context context) {
        Context context2 = context;
        ContentInfoProvider contentInfo = createContentInfo(context2);
        ContentResolverWrapper contentResolver = createContentResolverWrapper(context2);
        return new ConfigSelector(contentInfo, contentResolver, createSensorHelper());
    }

    public static final AppServices createAppServices(DeviceServices $this, Context $context) {
        Context context = $context;
        return $this.createAppServicesImpl(context);
    }

    /**
     * Each factory runs exactly once, in this order, and the results go to the AppServices
     * constructor positionally. A reordering here must match that constructor's parameter order.
     */
    public final AppServices createAppServicesImpl(Context context) {
        Context context2 = context;
        ConfigHelper configHelper = createConfigHelper();
        StorageStatsProvider deviceStorageInfo = createStorageStats(context2);
        SensorRepository sensorInfo = createSensorInfo(context2);
        InputDeviceRepository inputInfo = createInputInfo(context2);
        ContextHelper2 contextHelper = createContextHelper(context2);
        WindowManagerHelper windowManagerHelper = createWindowManagerHelper();
        ActivityInfoProvider activityInfo = createActivityInfo(context2);
        ThreadHelper threadHelper = createThreadHelper();
        CodecCatalog mediaCodecInfo = createMediaCodecInfo();
        SecurityInfoProvider securityInfo = createSecurityInfo(context2);
        InstalledPackagesProvider packageInfo = createPackageInfo(context2);
        SettingsInfoProvider settingsInfo = createSettingsInfo(context2);
        MediaAssetsInfo mediaAssets = createMediaAssets(context2);
        StorageInfoProvider storageInfo = createStorageInfo(context2);
        return new AppServices(configHelper, deviceStorageInfo, sensorInfo, inputInfo, contextHelper, windowManagerHelper, activityInfo, threadHelper, mediaCodecInfo, securityInfo, packageInfo, settingsInfo, mediaAssets, storageInfo);
    }

    public final ContextHelper2 createContextHelper(Context context) {
        Context context2 = context;
        return new ContextHelper2(context2);
    }

    public final StorageInfoProvider createStorageInfo(Context context) {
        Context context2 = context;
        // runWithTimeout yields either the lambda's value or a failure. isFailure maps the failure
        // to null, so the cast and constructor see null instead of a failure object. The same
        // guard follows every lookup in this class.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> LocalStore.from(context2), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new StorageInfoProvider((LocalStore) result);
    }

    public final SecurityInfoProvider createSecurityInfo(Context context) {
        Context context2 = context;
        // "device_policy" and "keyguard" are the Context service names for DevicePolicyManager and
        // KeyguardManager. The two lookups are independent, so one failing still leaves the other
        // service set.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> (DevicePolicyManager) context2.getSystemService("device_policy"), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        Object result2 = RunBlockingHelper.runWithTimeout(0L, () -> (KeyguardManager) context2.getSystemService("keyguard"), 1, null);
        if (Result3.isFailure(result2)) {
            result2 = null;
        }
        return new SecurityInfoProvider((DevicePolicyManager) result, (KeyguardManager) result2);
    }

    public final MediaAssetsInfo createMediaAssets(Context context) {
        Context context2 = context;
        // Constructing a RingtoneManager can throw, so it goes through the same guarded path as
        // the service lookups.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> new RingtoneManager(context2), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        Object result2 = RunBlockingHelper.runWithTimeout(0L, () -> context2.getAssets(), 1, null);
        if (Result3.isFailure(result2)) {
            result2 = null;
        }
        // Reads the current resources Configuration once, at build time. Later configuration
        // changes are not reflected in this MediaAssetsInfo.
        Object result3 = RunBlockingHelper.runWithTimeout(0L, () -> context2.getResources().getConfiguration(), 1, null);
        if (Result3.isFailure(result3)) {
            result3 = null;
        }
        return new MediaAssetsInfo((RingtoneManager) result, (AssetManager) result2, (Configuration) result3);
    }

    public final ContentInfoProvider createContentInfo(Context context) {
        Context context2 = context;
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> context2.getContentResolver(), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new ContentInfoProvider((ContentResolver) result);
    }

    public final CodecCatalog createMediaCodecInfo() {
        // The argument 1 is MediaCodecList.ALL_CODECS, so the catalog covers all codecs rather
        // than only regular ones.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> new MediaCodecList(1), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new CodecCatalog((MediaCodecList) result);
    }

    /**
     * Needs no Context and no guarded lookup; it always returns a new DeviceIdHelper.
     */
    public final DeviceIdHelper createSensorHelper() {
        return new DeviceIdHelper();
    }

    public final StorageStatsProvider createStorageStats(Context context) {
        Context context2 = context;
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> (ActivityManager) context2.getSystemService("activity"), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        // Measures the partition holding the system root directory.
        Object result2 = RunBlockingHelper.runWithTimeout(0L, () -> new StatFs(Environment.getRootDirectory().getAbsolutePath()), 1, null);
        if (Result3.isFailure(result2)) {
            result2 = null;
        }
        Object result3 = RunBlockingHelper.runWithTimeout(0L, () -> {
            // Only a readable app-specific external directory is measured.
            File externalFilesDir = context2.getExternalFilesDir(null);
            // A missing or unreadable directory returns null instead of failing. Both that case
            // and a thrown exception end up as a null third StatFs.
            if (externalFilesDir == null || !externalFilesDir.canRead()) {
                return null;
            }
            return new StatFs(externalFilesDir.getAbsolutePath());
        }, 1, null);
        if (Result3.isFailure(result3)) {
            result3 = null;
        }
        // The constructor receives the ActivityManager, the root-directory StatFs and the
        // external-directory StatFs in that order, any of which may be null.
        return new DeviceStorageInfo((ActivityManager) result, (StatFs) result2, (StatFs) result3);
    }

    public final ThreadHelper createThreadHelper() {
        return new ThreadHelper();
    }

    public final ConfigHelper createConfigHelper() {
        return new ConfigHelper();
    }

    public final WindowManagerHelper createWindowManagerHelper() {
        return new CameraListProvider();
    }

    public final ContentResolverWrapper createContentResolverWrapper(Context context) {
        Context context2 = context;
        // This is a separate lookup from createContentInfo and createSettingsInfo. The three
        // wrappers may hold the same resolver, but each is guarded on its own.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> context2.getContentResolver(), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new ContentResolverWrapper((ContentResolver) result);
    }

    public final ActivityInfoProvider createActivityInfo(Context context) {
        Context context2 = context;
        // The ActivityManager is fetched again here, independently of createStorageStats. If one
        // lookup fails, the other can still succeed.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> (ActivityManager) context2.getSystemService("activity"), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new ActivityInfoProvider((ActivityManager) result);
    }

    public final InputDeviceRepository createInputInfo(Context context) {
        Context context2 = context;
        // "input" is the Context service name for InputManager.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> (InputManager) context2.getSystemService("input"), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new InputDeviceRepository((InputManager) result);
    }

    public final SettingsInfoProvider createSettingsInfo(Context context) {
        Context context2 = context;
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> context2.getContentResolver(), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new SettingsInfoProvider((ContentResolver) result);
    }

    public final InstalledPackagesProvider createPackageInfo(Context context) {
        Context context2 = context;
        // A failure here leaves InstalledPackagesProvider with a null PackageManager.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> context2.getPackageManager(), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new InstalledPackagesProvider((PackageManager) result);
    }

    public final SensorRepository createSensorInfo(Context context) {
        Context context2 = context;
        // "sensor" is the Context service name for SensorManager. A failed lookup passes null to
        // SensorRepository.
        Object result = RunBlockingHelper.runWithTimeout(0L, () -> (SensorManager) context2.getSystemService("sensor"), 1, null);
        if (Result3.isFailure(result)) {
            result = null;
        }
        return new SensorRepository((SensorManager) result);
    }
}
