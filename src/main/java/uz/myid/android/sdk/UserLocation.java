/*
 * A mutable latitude/longitude pair that can be sent in a Parcel. writeToParcel writes latitude
 * then longitude as doubles, and Creator reads them back in that same order. Equality and hashing
 * use Double comparison semantics on both fields.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserLocation implements Parcelable {
    public static final Parcelable.Creator<UserLocation> CREATOR = new Creator();
    public double latitude;
    public double longitude;

    public static final class Creator implements Parcelable.Creator<UserLocation> {
        @Override
        public final UserLocation createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readDouble becomes latitude,
            // matching the write order in writeToParcel.
            return new UserLocation(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public final UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    }

    public UserLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserLocation)) {
            return false;
        }
        UserLocation userLocation = (UserLocation) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with hashCode.
        return Double.compare(this.latitude, userLocation.latitude) == 0 && Double.compare(this.longitude, userLocation.longitude) == 0;
    }

    public int hashCode() {
        // Combines the two field hashes with the usual multiplier 31, so swapped coordinates such
        // as (1, 2) and (2, 1) usually hash differently.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "UserLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }
}
