package uz.myid.android.sdk;

public final class IndexChecks2 {
    /**
     * The message is the four parts joined, then ")."; callers supply the surrounding text.
     */
    public static final void throwIndexOutOfBounds(String str, int i, Object obj, int i2) {
        throw new IndexOutOfBoundsException(str + i + obj + i2 + ").");
    }
}
