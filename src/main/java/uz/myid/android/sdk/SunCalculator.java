package uz.myid.android.sdk;

/**
 * Calculates sunrise and sunset times
 */
public class SunCalculator {

    public static SunCalculator sunCalculator = null;

    public long sunriseMillis;

    public long sunsetMillis;

    // 0 - day ; 1 - night
    public int polarState;

    /**
     * Lazily created shared instance. Each call to computeTimes overwrites its fields.
     */
    public static SunCalculator getInstance() {
        if (sunCalculator == null) {
            sunCalculator = new SunCalculator();
        }
        return sunCalculator;
    }

    /**
     * Calculate sunrise and sunset times for the given moment and position.
     */
    public void computeTimes(long now, double latitude, double longitude) {
        // Milliseconds from the epoch to Jan 1, 2000, 12:00 UTC
        long J2000 = 946728000000L;

        // Number of days since J2000 (including fractional days)
        float n = (now - J2000) / 86400000.0f;

        // Mean solar anomaly
        float M = 0.01720197f * n + 6.24006f;

        // Ecliptic longitude
        double L = M + 0.03341960161924362 * Math.sin(M) + 0.00034906598739326 * Math.sin(2 * M)
                + 0.000005236000106378924 * Math.sin(3 * M) + 1.796593063 + Math.PI;

        // Transit
        double daysLongitude = -longitude / 360.0;
        // Rounds to the nearest whole day, then adds the fractional offset and the
        // equation-of-time terms.
        double Jtransit = Math.round(n - 0.0009f - daysLongitude) + 0.0009f + daysLongitude
                + 0.0053 * Math.sin(M) - 0.0069 * Math.sin(2 * L);

        // Declination of the sun
        double dec = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));

        // Hour angle
        double cosHa = (Math.sin(-0.10471975803375244) - Math.sin(latitude * 0.01745329238474369)
                * Math.sin(dec)) / (Math.cos(latitude * 0.01745329238474369) * Math.cos(dec));

        // No crossing of the horizon angle is possible. cosHa >= 1 gives night all day, and cosHa
        // <= -1 gives day all day. Both set the times to -1.
        if (cosHa >= 1) {
            polarState = 1;
            sunriseMillis = sunsetMillis = -1;
        } else if (cosHa <= -1) {
            polarState = 0;
            sunriseMillis = sunsetMillis = -1;
        } else {
            // Hour angle in days
            double Hda = (float) (Math.acos(cosHa) / (2.0f * Math.PI));

            sunsetMillis = Math.round((Jtransit + Hda) * 86400000.0) + J2000;
            sunriseMillis = Math.round((Jtransit - Hda) * 86400000.0) + J2000;

            // A moment exactly at sunrise or sunset counts as night.
            if (sunriseMillis < now && sunsetMillis > now) {
                polarState = 0;
            } else {
                polarState = 1;
            }
        }
    }
}
