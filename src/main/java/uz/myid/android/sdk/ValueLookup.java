/*
 * Reads the value stored under one static key from transform options and returns it as a String.
 */
package uz.myid.android.sdk;

public abstract class ValueLookup {

    public static final ValueKeys.Key lookupKey = new ValueKeys.Key(null);

    public static final String extractString(ImageRequestOptions transformOptions) {
        Object value;
        value = ValueExtractor.get(transformOptions, lookupKey);
        // A null value passes through the cast unchanged, and a non-String value throws
        // ClassCastException.
        return (String) value;
    }
}
