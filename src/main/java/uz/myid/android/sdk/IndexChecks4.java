package uz.myid.android.sdk;

public final class IndexChecks4 {
    /**
     * Always throws; for -3 the message is "Beginning index: -3 < 0".
     */
    public static void checkBeginIndex(int i10) {
        throw new IndexOutOfBoundsException(new StringBuilder(32).append("Beginning index: ").append(i10)
                .append(" < 0").toString());
    }
}
