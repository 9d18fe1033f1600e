/*
 * Holds one latitude/longitude pair as an immutable value that can be passed through an Android
 * Parcel. writeToParcel writes latitude then longitude, and the nested creator reads them back in
 * that same order, so the two must stay in step. Equality and hashing both go through the Double
 * helpers, so they agree with each other.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddressPoint implements Parcelable {
    public static final int BYTE_SIZE = 8;
    public static final Parcelable.Creator<AddressPoint> CREATOR = new AddressPointCreator();
    public final double latitude;
    public final double longitude;

    /**
     * Rebuilds a point from a parcel. Java evaluates constructor arguments left to right, so the
     * first readDouble becomes the latitude, which matches the order in writeToParcel.
     */
    public static final class AddressPointCreator implements Parcelable.Creator {
        @Override
        public final AddressPoint createFromParcel(Parcel in) {
            return new AddressPoint(in.readDouble(), in.readDouble());
        }

        @Override
        public final AddressPoint[] newArray(int size) {
            return new AddressPoint[size];
        }
    }

    public AddressPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressPoint)) {
            return false;
        }
        AddressPoint addressPoint = (AddressPoint) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // Because hashCode also uses Double.hashCode, equal points always hash alike.
        return Double.compare(this.latitude, addressPoint.latitude) == 0 && Double.compare(this.longitude, addressPoint.longitude) == 0;
    }

    public int hashCode() {
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    public String toString() {
        return "AddressPoint(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
