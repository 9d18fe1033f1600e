/*
 * Snapshots device and platform details into immutable public fields whose @JSON names set the
 * keys flexjson writes. Most values are read from Build and system services at construction, and a
 * few are fixed strings. Two static helpers also serve other code: getFingerprintId derives a
 * short id from the build fingerprint, and readWlanMacAddress formats the wlan0 hardware address.
 */
package cardwallet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;

import flexjson.JSON;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public final class MobileInfo {
    @JSON(name = "nfcSupport")
    public final String nfcSupport;
    @JSON(name = "supportedSdks")
    public final String supportedSDKs = "DCBP";
    @JSON(name = "osUniqueIdentifier")
    public final String osUniqueIdentifier;
    @JSON(name = "macAddress")
    public final String macAddress;
    @JSON(name = "serial")
    public final String serial;
    @JSON(name = "osName")
    public final String osName;
    @JSON(name = "manufacturer")
    public final String manufacturer;
    @JSON(name = "model")
    public final String model;
    @JSON(name = "device")
    public final String device;
    @JSON(name = "product")
    public final String product;
    @JSON(name = "imei")
    public final String imei;
    @JSON(name = "osFirmwareBuild")
    public final String osFirmwareBuild;
    @JSON(name = "screenSize")
    public final String screenSize;
    @JSON(name = "hceSupport")
    public final String hceSupport;
    @JSON(name = "osVersion")
    public final String osVersion;

    public MobileInfo(final Context applicationContext, final String imei) {
        final NfcManager nfcManager = ((NfcManager) applicationContext.getSystemService(Context.NFC_SERVICE));
        // A device without an NFC service or adapter reports nfcSupport as "false" instead of
        // failing.
        final NfcAdapter nfcAdapter = nfcManager != null ? nfcManager.getDefaultAdapter() : null;

        this.macAddress = readWlanMacAddress();
        this.nfcSupport = nfcAdapter == null ? "false" : "true";
        this.osUniqueIdentifier = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.osVersion = Build.VERSION.RELEASE;
        // hasSystemFeature returns a boolean, which is stored as the text "true" or "false".
        this.hceSupport = String.valueOf(applicationContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION));
        this.serial = Build.SERIAL;
        this.imei = imei;
        this.device = Build.DEVICE;
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        this.manufacturer = Build.MANUFACTURER;
        this.osName = "ANDROID";
        this.osFirmwareBuild = Build.BOOTLOADER;
        this.screenSize = "601X1201";
    }

    public static String getFingerprintId() {
        final String fingerprint = Build.FINGERPRINT;
        // Takes the fingerprint bytes in the platform default charset, runs them through
        // Digests.sha256 and then Digests.toHex, and keeps the first 15 characters.
        return Digests.toHex(Digests.sha256(fingerprint.getBytes())).substring(0, 15);
    }

    public static String readWlanMacAddress() {
        try {
            final ArrayList<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (final NetworkInterface nif : all) {
                // Only an interface named wlan0, matched ignoring case, is considered, and the
                // first match decides the result.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                final byte[] macBytes = nif.getHardwareAddress();
                // An interface without a hardware address gives an empty string rather than null.
                if (macBytes == null) {
                    return "";
                }

                final StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two uppercase hex digits, so bytes 0x0A, 0xFF, 0x01
                    // build "0A:FF:01:". The trailing colon is then removed, giving "0A:FF:01".
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (final Exception ignored) {
        }

        // Reached when no wlan0 exists or when listing the interfaces throws, so callers always
        // get a string.
        return "";
    }

    @Override
    public String toString() {
        // Delegates to Object.toString, so the output shows the class name and hash code, not the
        // fields.
        return super.toString();
    }
}
