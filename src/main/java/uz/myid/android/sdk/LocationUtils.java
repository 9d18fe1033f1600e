/*
 * Picks and judges device location fixes. The first four public methods only forward to the
 * implementation methods below them. getBestLocation keeps whichever of a fallback and a result's
 * last fix has the smaller accuracy radius, and isLocationAcceptable decides whether a fix may be
 * used yet. The rest convert a fix to a GeoPoint or a priority to an integer code.
 */
package uz.myid.android.sdk;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import location.GeoPoint;

public abstract class LocationUtils {
    public static final Location chooseLocation(LocationResult result, Location fallback) {
        return getBestLocation(result, fallback);
    }

    public static final boolean shouldUseLocation(boolean requireAccurate, Location location, int attempts) {
        return isLocationAcceptable(requireAccurate, location, attempts);
    }

    public static final GeoPoint toLatLng(Location location) {
        return createLatLng(location);
    }

    public static final int getPriorityCode(LocationPriority priority) {
        return convertPriority(priority);
    }

    /**
     * A current fix without accuracy loses to any candidate, and ties keep current. For example,
     * current at 20 m and candidate at 12 m returns the candidate, while a candidate without
     * accuracy keeps current.
     */
    public static final Location moreAccurate(Location current, Location candidate) {
        if (current == null) {
            return candidate;
        }
        if (!current.hasAccuracy()) {
            return candidate;
        }
        if (candidate.hasAccuracy() && candidate.getAccuracy() < current.getAccuracy()) {
            return candidate;
        }
        return current;
    }

    public static final Location getBestLocation(LocationResult result, Location fallback) {
        Location last = result.getLastLocation();
        if (last != null) {
            Location chosen = moreAccurate(fallback, last);
            if (chosen != null) {
                return chosen;
            }
        }
        return fallback;
    }

    public static final boolean isAccurate(Location location) {
        // The 15 m limit is inclusive, so an accuracy of exactly 15.0 counts as accurate; a null
        // location is never accurate.
        return location != null && location.hasAccuracy() && location.getAccuracy() <= 15.0f;
    }

    public static final boolean isLocationAcceptable(boolean requireAccurate, Location location, int attempts) {
        // With requireAccurate true and a 20 m fix, attempts 2 yields false and attempts 3 yields
        // true.
        return !requireAccurate || isAccurate(location) || attempts >= 3;
    }

    public static final GeoPoint createLatLng(Location location) {
        return new GeoPoint(location.getLatitude(), location.getLongitude());
    }

    public static final int convertPriority(LocationPriority priority) {
        // A null priority throws NullPointerException at the switch; any unlisted constant goes to
        // Unreachable.fail, with 0 returned if that call comes back.
        switch (priority) {
            case HIGH:
                return 100;
            case BALANCED:
                return 102;
            case LOW:
                return 104;
            default:
                Unreachable.fail();
                return 0;
        }
    }
}
