package uz.myid.android.sdk;

public final class NullEntryChecker {
    /**
     * Always throws. Calling toString on the key puts it into the message.
     */
    public static void throwNullEntry(Object key) {
        throw new NullPointerException("null value in entry: " + key.toString() + "=null");
    }
}
