/*
 * Reads device, locale, battery, display, telephony and build details from Android system
 * services, settings and Build fields, and returns them as one map keyed by TrackerVariableType.
 * collect() is the entry point: it passes each variable type, paired with a reference to one of
 * the getters, to the inherited collectIfNeeded helper. The getters do not depend on each other
 * and query the system afresh on each call. Most of them catch exceptions and return null, false,
 * 0.0, "0" or a label instead of throwing. The only state is the context and fingerprint source
 * set in the constructor, the cache handed to the base class, and a static emulator flag shared by
 * every instance.
 */
package ai.renteria.tracker.collector;

import ai.renteria.tracker.core.base.BaseDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.TrackerVariableType;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import uz.myid.android.sdk.TrackerLog;
import androidx.core.content.ContextCompat;
import uz.myid.android.sdk.VariableStore;
import uz.myid.android.sdk.SimFingerprint;

public final class DeviceDataCollector extends BaseDataCollector
        implements DataCollector {

    /**
     * Supplies the content resolver, system services, resources and battery broadcasts that most
     * getters query.
     */
    public final Context context;
    /**
     * Produces the value stored under SIM_SERIAL_HASH; this class never inspects it.
     */
    public final SimFingerprint payloadSource;

    /**
     * The cache goes only to the base class; this class never reads it directly.
     */
    public DeviceDataCollector(Context context,
            VariableStore cache,
            SimFingerprint payloadSource) {
        super(cache);

        this.context = context;
        this.payloadSource = payloadSource;
    }

    /**
     * Returns the system screen brightness setting, which Android keeps in the 0–255 range, or
     * null when the setting does not exist.
     */
    public final Integer getBrightness() {
        try {
            return Settings.System.getInt(
                context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }


    /**
     * Tries each candidate key in array order, and for each key looks in Secure, then Global, then
     * System settings; the first value that is not blank after trimming wins, so a later key is
     * read only when every store lacks the earlier one.
     */
    public final String getCdid() {
        try {
            String[] keys = {
                "cdid",
                "custom_device_id",
                "device_id",
                "cdid_id"
            };

            int i = 0;

            for (int keyCount = keys.length; i < keyCount; ++i) {
                String key = keys[i];

                // Try Settings.Secure
                String value = Settings.Secure.getString(context.getContentResolver(), key);

                // Try Settings.Global if no value found in Secure
                if (value == null || value.isEmpty()) {
                    // The fallback tests use isEmpty without trimming. A whitespace-only Secure
                    // value therefore stops the search in Global and System for that key, is
                    // rejected by the trimmed check below, and the loop moves on to the next key.
                    value = Settings.Global.getString(context.getContentResolver(), key);
                }

                // Try Settings.System if no value found in Global
                if (value == null || value.isEmpty()) {
                    value = Settings.System.getString(context.getContentResolver(), key);
                }

                // Return the first non-empty CDID found
                if (value != null && !value.trim().isEmpty()) {
                    return value.trim();
                }
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve CDID", e);
        }

        return null;
    }

    /**
     * Reads the plug source from the last battery broadcast and maps it to "AC", "USB" or
     * "WIRELESS". A missing extra (-1), an unplugged device (0) and any other plug kind all map to
     * "NONE".
     */
    public final String getChargingType() {

        try {
            // Passing a null receiver registers nothing; the call only returns the current sticky
            // battery intent, or null if none has been broadcast.
            Intent intentBattery = context.registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (intentBattery == null) {
                return null;
            }

            int plugged = intentBattery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    return "AC";

                case BatteryManager.BATTERY_PLUGGED_USB:
                    return "USB";

                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    return "WIRELESS";

                default:
                    return "NONE";
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The default locale's region is preferred; the SIM country and then the network country are
     * consulted only when the locale has no region, and null is returned if all three are blank.
     */
    public final String getCountry2() {
        try {
            String localeCountry = Locale.getDefault().getCountry();

            if (!localeCountry.trim().isEmpty()) {
                return localeCountry;
            }

            TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                String simCountry = telephonyManager.getSimCountryIso();

                if (simCountry != null && !simCountry.trim().isEmpty()) {
                    return simCountry;
                }

                String networkCountry = telephonyManager.getNetworkCountryIso();

                if (networkCountry != null && !networkCountry.trim().isEmpty()) {
                    return networkCountry;
                }
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to determine country", e);
        }

        return null;
    }

    /**
     * Reports milliseconds since the payload's startTime as a decimal string. For example, a start
     * 1500 ms ago gives "1500". The result falls back to "0" when the start time is null or
     * getPayload fails.
     */
    public final String getElapsedTime() {
        try {
            Long appLaunchTime = this.getPayload().startTime;

            if (appLaunchTime != null) {
                long elapsed = System.currentTimeMillis() - appLaunchTime;

                return String.valueOf(elapsed);
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to compute elapsed time", e);
        }

        return "0";
    }

    public final String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public final String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Falls back from the user-visible device name to the Bluetooth name and then to Build.DEVICE.
     * A failure inside the chain returns null rather than Build.DEVICE.
     */
    public final String getNodeName() {
        try {
            String nodeName = null;

            // API 25 is the first level where Settings.Global.DEVICE_NAME is read here; older
            // devices go straight to the Bluetooth name.
            if (Build.VERSION.SDK_INT >= 25) {
                nodeName = Settings.Global.getString(
                    context.getContentResolver(), Settings.Global.DEVICE_NAME);
            }

            if (nodeName == null || nodeName.trim().isEmpty()) {
                nodeName = Settings.Secure.getString(
                    context.getContentResolver(), "bluetooth_name");
            }

            // Only the emptiness check trims; the name is returned with any surrounding spaces
            // intact.
            if (nodeName != null && !nodeName.trim().isEmpty()) {
                return nodeName;
            }

            return Build.DEVICE;

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve node name", e);
            return null;
        }
    }

    /**
     * The Configuration value ORIENTATION_UNDEFINED, or any other value, maps to "UNKNOWN".
     */
    public final String getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "LANDSCAPE";

            case Configuration.ORIENTATION_PORTRAIT:
                return "PORTRAIT";

            default:
                return "UNKNOWN";
        }
    }

    /**
     * Builds a label such as "Android 13 (API 33)", with " patch " and the security patch string
     * appended when that string is present. A null release gives "Android (API 33)".
     */
    public final String getOsVersion() {
        try {
            String release = Build.VERSION.RELEASE;

            if (release == null) {
                release = "";
            }

            int apiLevel = Build.VERSION.SDK_INT;
            String patch = Build.VERSION.SECURITY_PATCH;

            StringBuilder sb = new StringBuilder();

            if (!release.isEmpty()) {
                sb.append("Android ").append(release);

            } else {
                sb.append("Android");
            }

            sb.append(" (API ").append(apiLevel).append(')');

            if (patch != null && !patch.isEmpty()) {
                sb.append(" patch ").append(patch);
            }

            return sb.toString();

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve OS version", e);
            return null;
        }
    }

    public final String getPhoneHost() {
        try {
            return Build.HOST;

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve phone host", e);
            return null;
        }
    }

    /**
     * Prefers the value from Build.getRadioVersion and falls back to the baseband system property.
     * Both results are trimmed, and null is returned when neither yields text.
     */
    public final String getPhoneRadioVersion() {
        try {
            String radioVersion = Build.getRadioVersion();

            if (radioVersion != null && !radioVersion.trim().isEmpty()) {
                return radioVersion.trim();
            }

            // Fall back to the baseband system property
            try {
                // SystemProperties is not part of the public SDK, so its static get(key, default)
                // is reached by reflection and invoked with a null receiver. A failure is logged
                // and the method falls through to return null.
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class, String.class);

                String baseband = (String) get.invoke(null, "gsm.version.baseband", "");

                if (baseband != null && !baseband.trim().isEmpty()) {
                    return baseband.trim();
                }

            } catch (Exception e) {
                TrackerLog.d("DeviceCollector",
                    "Failed to access radio version via reflection", e);
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve phone radio version", e);
        }

        return null;
    }

    public final String getPlatform() {
        return "ANDROID";
    }

    /**
     * Returns total RAM in GiB rounded to two decimals. For example, 6,000,000,000 bytes /
     * 1,073,741,824 ≈ 5.58794, which is formatted as "5.59" and parsed back to 5.59. Any failure
     * yields 0.0.
     */
    public final double getRamSize() {
        double totalRam = 0.0;

        try {
            ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

            activityManager.getMemoryInfo(memoryInfo);

            totalRam = (double) memoryInfo.totalMem / (1024 * 1024 * 1024);
            DecimalFormat format = new DecimalFormat("##.##");
            // DecimalFormat follows the default locale, which may use a comma separator ("5,59").
            // Replacing it with a dot keeps Double.parseDouble from throwing.
            String roundedRam = format.format(totalRam).replace(",", ".");

            totalRam = Double.parseDouble(roundedRam);

        } catch (Exception ignore) {
            totalRam = 0.0;
        }

        return totalRam;
    }

    /**
     * Returns the default time zone ID, for example "Asia/Tashkent", the same value getTimeZone
     * gives.
     */
    public final String getRegion() {
        return TimeZone.getDefault().getID();
    }

    /**
     * getRealMetrics reports the full physical display, including areas taken by system bars. The
     * int pixel count is widened to double, and any failure gives 0.0.
     */
    public final double getResolutionHeight() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();

            wm.getDefaultDisplay().getRealMetrics(metrics);

            return metrics.heightPixels;

        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Same lookup as getResolutionHeight, but returns the width in pixels, or 0.0 on failure.
     */
    public final double getResolutionWidth() {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();

            wm.getDefaultDisplay().getRealMetrics(metrics);

            return metrics.widthPixels;

        } catch (Exception e) {
            return 0.0;
        }
    }

    public final String getSimSerialHash() {
        return payloadSource.computeFingerprint();
    }

    /**
     * Masks uiMode down to its night-mode bits and maps them to "DARK", "LIGHT" or "UNKNOWN". Null
     * is returned only if reading the configuration throws.
     */
    public final String getThemeMode() {
        try {
            int nightModeFlags = context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;

            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    return "DARK";

                case Configuration.UI_MODE_NIGHT_NO:
                    return "LIGHT";

                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                default:
                    return "UNKNOWN";
            }

        } catch (Exception e) {
            return null;
        }
    }

    public final String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Current wall-clock time in epoch milliseconds, as a decimal string.
     */
    public final String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Prefers the telephony device identifier when READ_PHONE_STATE is granted, then falls back to
     * the Android ID under the same rule as getAndroidId. Null is returned when neither yields a
     * usable value.
     */
    public final String getUniqueDeviceId() {
        try {

            int permission = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.READ_PHONE_STATE);

            if (permission == PackageManager.PERMISSION_GRANTED) {

                try {
                    TelephonyManager tm =
                            (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);

                    if (tm != null) {

                        // Android O (API 26) added getImei; older releases use getDeviceId. Both
                        // are checked for null or empty before returning.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            String imei = tm.getImei();

                            if (imei != null && !imei.isEmpty()) {
                                return imei;
                            }

                        } else {
                            String imei = tm.getDeviceId();

                            if (imei != null && !imei.isEmpty()) {
                                return imei;
                            }
                        }
                    }

                } catch (SecurityException ignore) {
                }
            }

            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (androidId != null && !androidId.isEmpty()) {

                // One specific fixed ID value is rejected, and that case returns null just like an
                // absent ID.
                if (!"9774d56d682e549c".equals(androidId)) {
                    return androidId;
                }
            }

            return null;

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve unique device identifier", e);
            return null;
        }
    }

    /**
     * Returns true if any supported ABI contains "x86" in any letter case, so "x86" and "x86_64"
     * both match. Null entries are skipped, and an empty or missing list gives false.
     */
    public final boolean hasX86Abi() {

        try {
            String[] abis = Build.SUPPORTED_ABIS;

            if (abis == null || abis.length == 0) {
                return false;
            }

            Pattern pattern =
                    Pattern.compile("x86", Pattern.CASE_INSENSITIVE);

            for (String abi : abis) {

                if (abi == null) {
                    continue;
                }

                if (pattern.matcher(abi).find()) {
                    return true;
                }
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to evaluate x86 support", e);
        }

        return false;
    }

    /**
     * Returns the first, most preferred entry of SUPPORTED_ABIS, such as "arm64-v8a", or "unknown"
     * when the list is empty or unreadable.
     */
    public final String getArch() {
        try {
            String[] primaryAbis = Build.SUPPORTED_ABIS;

            if (primaryAbis != null && primaryAbis.length > 0) {
                return primaryAbis[0];
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to determine primary architecture", e);
        }

        return "unknown";
    }

    /**
     * Despite the name, returns level divided by scale as a fraction rounded to two decimals, not
     * a percentage. For example, level 57 with scale 100 gives 0.57, and 2 of 3 gives 0.666…,
     * formatted as "0.67".
     */
    public final Double getBatteryLevel () {
        try {

            Intent batteryIntent = context.registerReceiver(
                    null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryIntent == null) {
                return null;
            }

            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            double batteryPercent = (double) level / scale;
            DecimalFormat format = new DecimalFormat("##.##");
            // As in getRamSize, a comma decimal separator from the default locale is replaced so
            // parsing succeeds.
            String roundedPercent = format.format(batteryPercent).replace(",", ".");

            return Double.parseDouble(roundedPercent);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds the result of the first successful isEmulator run for all instances; null means no
     * result has been stored yet.
     */
    public static Boolean cachedEmulatorCheck = null;

    /**
     * Checks Build fingerprint, model, manufacturer, hardware, product, board, bootloader, serial
     * and brand/device in that order. Each later group runs only while no earlier group has
     * matched. Some checks are case-sensitive substring tests, and others lowercase the field with
     * Locale.ROOT first.
     */
    public static boolean isEmulator() {

        // Once a result is cached, the Build fields are never read again in this process.
        if (cachedEmulatorCheck != null) {
            return cachedEmulatorCheck;
        }

        try {
            boolean result = false;

            if (Build.FINGERPRINT != null) {

                if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) {
                    result = true;
                }
            }

            if (!result && Build.MODEL != null) {

                if (Build.MODEL.contains("google_sdk") ||
                        Build.MODEL.toLowerCase(Locale.ROOT).contains("droid4x") ||
                        Build.MODEL.contains("Emulator") ||
                        Build.MODEL.contains("Android SDK built for x86") ||
                        Build.MODEL.toLowerCase(Locale.ROOT).contains("mumu")) {
                    result = true;
                }
            }

            if (!result && Build.MANUFACTURER != null) {

                if (Build.MANUFACTURER.contains("Genymotion") ||
                        Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("bluestacks")) {
                    result = true;
                }
            }

            if (!result && Build.HARDWARE != null) {

                if (Build.HARDWARE.contains("goldfish") ||
                        Build.HARDWARE.contains("ranchu") ||
                        Build.HARDWARE.contains("vbox86") ||
                        Build.HARDWARE.toLowerCase(Locale.ROOT).contains("nox") ||
                        Build.HARDWARE.toLowerCase(Locale.ROOT).contains("bluestacks") ||
                        Build.HARDWARE.toLowerCase(Locale.ROOT).contains("mumu")) {
                    result = true;
                }
            }

            if (!result && Build.PRODUCT != null) {

                if (Build.PRODUCT.contains("sdk") ||
                        Build.PRODUCT.contains("google_sdk") ||
                        Build.PRODUCT.contains("sdk_google") ||
                        Build.PRODUCT.contains("sdk_x86") ||
                        Build.PRODUCT.contains("vbox86p") ||
                        Build.PRODUCT.contains("emulator") ||
                        Build.PRODUCT.contains("simulator") ||
                        Build.PRODUCT.toLowerCase(Locale.ROOT).contains("nox") ||
                        Build.PRODUCT.toLowerCase(Locale.ROOT).contains("bluestacks") ||
                        Build.PRODUCT.toLowerCase(Locale.ROOT).contains("mumu")) {
                    result = true;
                }

            }

            if (!result && Build.BOARD != null) {

                if (Build.BOARD.toLowerCase(Locale.ROOT).contains("nox")) {
                    result = true;
                }
            }

            if (!result && Build.BOOTLOADER != null) {

                if (Build.BOOTLOADER.toLowerCase(Locale.ROOT).contains("nox")) {
                    result = true;
                }
            }

            if (!result && Build.SERIAL != null) {

                if (Build.SERIAL.toLowerCase(Locale.ROOT).contains("nox")) {
                    result = true;
                }
            }

            // This last rule needs both brand and device to start with "generic"; one alone does
            // not count.
            if (!result && Build.BRAND != null && Build.DEVICE != null) {

                if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                    result = true;
                }

            }

            // Only a completed check is cached. When an exception leads to the false returned
            // below, nothing is stored, so the next call runs the checks again.
            cachedEmulatorCheck = result;
            return result;

        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * BATTERY_STATUS_FULL counts as charging here, along with CHARGING. A missing status (-1), a
     * missing battery intent or an exception gives false.
     */
    public final boolean isCharging() {
        try {
            Intent batteryIntent = context.registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryIntent == null) {
                return false;
            }

            int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the telephony service exists and reports any phone type other than
     * PHONE_TYPE_NONE; otherwise, including on exceptions, false.
     */
    public final boolean isPhone() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                return true;
            }

        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * Treats the LARGE and XLARGE screen-size buckets as a tablet, because they are the only size
     * constants at or above LARGE; SMALL, NORMAL and UNDEFINED give false.
     */
    public final boolean isTablet() {
        try {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            int size = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID unless it is empty, null or the excluded fixed value,
     * in which case null is returned.
     */
    public final String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (androidId != null && !androidId.isEmpty()) {

                if (!"9774d56d682e549c".equals(androidId)) {
                    return androidId;
                }
            }

        } catch (Exception e) {
            TrackerLog.d("DeviceCollector", "Failed to retrieve Android ID", e);
        }

        return null;
    }

    /**
     * The map is raw-typed and untyped in both key and value. Each value is whatever the
     * referenced getter returns, boxed where it is primitive, so it may be a String, Integer,
     * Double or Boolean.
     */
    @Override
    public final Map collect() {
        HashMap data = new HashMap<>();

        // Each getter is passed as a method reference rather than a value, so it runs only if
        // collectIfNeeded invokes it. The getters can therefore be skipped by that helper without
        // doing any system queries.
        collectIfNeeded(data, TrackerVariableType.ANDROID_ID, this::getAndroidId);
        collectIfNeeded(data, TrackerVariableType.ARCH, this::getArch);
        collectIfNeeded(data, TrackerVariableType.BATTERY_LEVEL, this::getBatteryLevel);
        collectIfNeeded(data, TrackerVariableType.BRIGHTNESS, this::getBrightness);
        collectIfNeeded(data, TrackerVariableType.CDID, this::getCdid);
        collectIfNeeded(data, TrackerVariableType.CHARGING_TYPE, this::getChargingType);
        collectIfNeeded(data, TrackerVariableType.COUNTRY, this::getCountry2);
        collectIfNeeded(data, TrackerVariableType.DEVICE_MODEL, this::getDeviceModel);
        collectIfNeeded(data, TrackerVariableType.ELAPSED_TIME, this::getElapsedTime);
        collectIfNeeded(data, TrackerVariableType.HAS_X86_ABI, this::hasX86Abi);
        collectIfNeeded(data, TrackerVariableType.IS_CHARGING, this::isCharging);
        collectIfNeeded(data, TrackerVariableType.IS_PHONE, this::isPhone);
        // isEmulator is static, so a class method reference is used. Its cached result is shared
        // across all collectors.
        collectIfNeeded(data, TrackerVariableType.IS_SIMULATOR, DeviceDataCollector::isEmulator);
        collectIfNeeded(data, TrackerVariableType.IS_TABLET, this::isTablet);
        collectIfNeeded(data, TrackerVariableType.LANGUAGE, this::getLanguage2);
        collectIfNeeded(data, TrackerVariableType.NODE_NAME, this::getNodeName);
        collectIfNeeded(data, TrackerVariableType.ORIENTATION, this::getOrientation);
        collectIfNeeded(data, TrackerVariableType.OS_VERSION, this::getOsVersion);
        collectIfNeeded(data, TrackerVariableType.PHONE_HOST, this::getPhoneHost);
        collectIfNeeded(data, TrackerVariableType.PHONE_RADIO_VERSION, this::getPhoneRadioVersion);
        collectIfNeeded(data, TrackerVariableType.PLATFORM, this::getPlatform);
        collectIfNeeded(data, TrackerVariableType.RAM_SIZE, this::getRamSize);
        collectIfNeeded(data, TrackerVariableType.REGION, this::getRegion);
        collectIfNeeded(data, TrackerVariableType.RESOLUTION_HEIGHT, this::getResolutionHeight);
        collectIfNeeded(data, TrackerVariableType.RESOLUTION_WIDTH, this::getResolutionWidth);
        collectIfNeeded(data, TrackerVariableType.SIM_SERIAL_HASH, this::getSimSerialHash);
        collectIfNeeded(data, TrackerVariableType.THEME_MODE, this::getThemeMode);
        collectIfNeeded(data, TrackerVariableType.TIME_ZONE, this::getTimeZone);
        collectIfNeeded(data, TrackerVariableType.TIMESTAMP, this::getTimestamp);
        collectIfNeeded(data, TrackerVariableType.UNIQUE_DEVICE_ID, this::getUniqueDeviceId);

        return data;
    }

}
