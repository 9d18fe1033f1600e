package uz.myid.android.sdk;

public final class IndexCheckHelper {
    /**
     * This always throws. Arguments 5 and 3 give the message "Index > length: 5, 3".
     */
    public static void throwIndexOutOfBounds(int v, int v2) {
        throw new ArrayIndexOutOfBoundsException(new StringBuilder(40).append((Object) "Index > length: ").append(v).append((Object) ", ").append(v2).toString());
    }
}
