/*
 * Callback interface notified with the radar device activity instance when it opens.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity;

public interface RadarDeviceListener {
    public void onRadarDeviceOpened(ClickRadarDeviceActivity clickRadarDeviceActivity);
}
