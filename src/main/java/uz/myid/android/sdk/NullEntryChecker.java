package uz.myid.android.sdk;

public final class NullEntryChecker {
    /**
     * Always throws. Calling toString on obj puts the key into the message.
     */
    public static void throwNullEntry(Object obj) {
        throw new NullPointerException("null value in entry: " + obj.toString() + "=null");
    }
}
