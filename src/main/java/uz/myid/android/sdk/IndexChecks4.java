/*
 * Builds and throws an IndexOutOfBoundsException for a negative beginning index and never returns
 * normally.
 */
package uz.myid.android.sdk;

public final class IndexChecks4 {
    public static void checkBeginIndex(int beginIndex) {
        // For beginIndex -3, the message reads "Beginning index: -3 < 0".
        throw new IndexOutOfBoundsException(new StringBuilder(32).append("Beginning index: ").append(beginIndex)
                .append(" < 0").toString());
    }
}
