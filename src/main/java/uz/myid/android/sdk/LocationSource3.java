/*
 * Contract for a settable latitude and longitude pair with a readiness check.
 */
package uz.myid.android.sdk;

public interface LocationSource3 {
    double getLatitude();

    double getLongitude();

    boolean isReady();

    void setLocation(double latitude, double longitude);
}
