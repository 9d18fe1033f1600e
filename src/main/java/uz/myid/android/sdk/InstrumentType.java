/*
 * Seven instrument kinds. allTypes builds a new array in declaration order on each call, so a
 * caller may change it without affecting others.
 */
package uz.myid.android.sdk;

public enum InstrumentType {
    COUNTER,
    UP_DOWN_COUNTER,
    HISTOGRAM,
    OBSERVABLE_COUNTER,
    OBSERVABLE_UP_DOWN_COUNTER,
    OBSERVABLE_GAUGE,
    GAUGE;

    public static InstrumentType[] allTypes() {
        return new InstrumentType[]{COUNTER, UP_DOWN_COUNTER, HISTOGRAM, OBSERVABLE_COUNTER, OBSERVABLE_UP_DOWN_COUNTER, OBSERVABLE_GAUGE, GAUGE};
    }
}
