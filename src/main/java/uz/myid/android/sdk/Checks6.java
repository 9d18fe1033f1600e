package uz.myid.android.sdk;

public final class Checks6 {
    // Always throws
    public static void requireSet(Object obj) {
        // The message uses obj's string form, so null gives "null must be set".
        throw new IllegalStateException(obj + " must be set");
    }
}
