/*
 * Collects device facts as a map from name to value. getDeviceInfo reads display size, build
 * fields and the tablet classification from getDeviceType into a fresh HashMap. getAndroidId and
 * isWifiConnected are separate lookups that read secure settings and connectivity through the same
 * stored context.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.HashMap;

public final class DeviceInfoProvider {
    public final Context context;

    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns a new map on each call; width and height are in pixels from the default display's
     * current metrics.
     */
    public final HashMap<String, Object> getDeviceInfo() {
        HashMap<String, Object> deviceInfo = new HashMap<>();

        DisplayMetrics screenMetrics = new DisplayMetrics();
        Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
        ((WindowManager) systemService).getDefaultDisplay().getMetrics(screenMetrics);
        deviceInfo.put("screenWidth", screenMetrics.widthPixels);

        DisplayMetrics screenMetrics2 = new DisplayMetrics();
        Object systemService2 = context.getSystemService(Context.WINDOW_SERVICE);
        ((WindowManager) systemService2).getDefaultDisplay().getMetrics(screenMetrics2);
        deviceInfo.put("screenHeight", screenMetrics2.heightPixels);

        String manufacturer = Build.MANUFACTURER;
        deviceInfo.put("manufacturer", manufacturer);

        String model = Build.MODEL;
        deviceInfo.put("modelName", model);
        deviceInfo.put("operatingSystem", "Android");
        deviceInfo.put("operatingSystemVersion", Build.VERSION.RELEASE);
        deviceInfo.put("sdkVersion", "1.1.7");

        int deviceType = getDeviceType();
        // Only type 1 is labelled Tablet; 0 maps to Mobile Phone.
        String primaryHardwareType = (deviceType == 1) ? "Tablet" : "Mobile Phone";
        deviceInfo.put("primaryHardwareType", primaryHardwareType);

        // From API level S on, the name starts with the system-on-chip manufacturer instead of
        // Build.MANUFACTURER.
        String standardisedFullName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Build.SOC_MANUFACTURER + " " + model
                : manufacturer + " " + model;
        deviceInfo.put("standardisedFullName", standardisedFullName);

        String standardisedDeviceVendor = Build.BRAND;
        deviceInfo.put("standardisedDeviceVendor", standardisedDeviceVendor);

        // isMobilePhone and isTablet are stored as 0 or 1 ints; isTablet is the raw getDeviceType
        // result.
        boolean isMobilePhone = getDeviceType() == 0;
        deviceInfo.put("isMobilePhone", isMobilePhone ? 1 : 0);

        deviceInfo.put("isTablet", getDeviceType());

        // The network generation flags are always 1, whatever the device.
        deviceInfo.put("3g", 1);
        deviceInfo.put("4g", 1);
        deviceInfo.put("5g", 1);

        return deviceInfo;
    }

    /**
     * Returns 1 only when the smallest screen width is at least 600 dp and the physical diagonal
     * is at least 7 inches, else 0. E.g. 1600 by 2560 pixels at 320 dpi on both axes is 5 by 8
     * inches, a diagonal of about 9.4, so with a smallest width of 800 dp the result is 1.
     */
    public final int getDeviceType() {
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float diagonalInches = (float) Math.sqrt(widthInches * widthInches + heightInches * heightInches);

        return (configuration.smallestScreenWidthDp >= 600 && diagonalInches >= 7)
                ? 1 : 0;
    }

    public final String getAndroidId() {
        // Reads the secure android_id setting through the application context's content resolver;
        // the result may be null.
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
    }

    public final boolean isWifiConnected() {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // With no active network, or no capabilities for it, the result is false rather than an
        // exception.
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return false;
        }
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
