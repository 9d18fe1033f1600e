/*
 * A named long counter that can be passed in an Android Parcel. The count is kept in an
 * AtomicLong, so add and setCount can run from several threads without losing updates. The name
 * and count are written to the parcel in that order, and the Parcel constructor reads them back in
 * the same order.
 */
package uz.myid.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class ParcelableCounter implements Parcelable {
    public final String name;
    public final AtomicLong counter;

    /**
     * Must read fields in the order writeToParcel writes them: the name string first, then the
     * count as a long.
     */
    public ParcelableCounter(Parcel in) {
        name = in.readString();
        counter = new AtomicLong(in.readLong());
    }

    /**
     * Used by the Android framework to rebuild counters from a Parcel and to create typed arrays
     * of them.
     */
    public static final Creator<ParcelableCounter> CREATOR = new Creator<ParcelableCounter>() {
        @Override
        public ParcelableCounter createFromParcel(Parcel in) {
            return new ParcelableCounter(in);
        }

        @Override
        public ParcelableCounter[] newArray(int size) {
            return new ParcelableCounter[size];
        }
    };

    public ParcelableCounter(String name) {
        this.name = name;
        this.counter = new AtomicLong(0);
    }

    public long getCount() {
        return counter.get();
    }

    public String getName() {
        return name;
    }

    public void add(long amount) {
        // Atomic add. A negative amount lowers the count, and overflow wraps around as with any
        // long.
        counter.addAndGet(amount);
    }

    public void setCount(long ct) {
        counter.set(ct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Writes the current count at this moment. Updates made after this call are not included.
        dest.writeLong(counter.get());
    }
}
