/*
 * Supplies device details: app and OS versions, model, languages and time zone.
 */
package uz.myid.android.sdk;

public interface DeviceInfoSource {
    String getAppVersion();

    String getDeviceModel();

    String[] getLanguages();

    String getOsVersion();

    String timezone();
}
