/*
 * Throws IllegalStateException naming the null subfield's number and the object's text.
 */
package uz.myid.android.sdk;

public final class NullChecks {
    public static void throwNullSubfield(Object obj, int subfieldNumber) {
        throw new IllegalStateException("Source subfield " + subfieldNumber + " is present but null: " + obj.toString());
    }
}
