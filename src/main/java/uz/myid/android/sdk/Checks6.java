package uz.myid.android.sdk;

public final class Checks6 {
    // Always throws
    public static void requireSet(Object name) {
        // The message uses name's string form, so null gives "null must be set".
        throw new IllegalStateException(name + " must be set");
    }
}
