/*
 * Converts a long to a 16-character hex string and checks whether text is a valid string of that
 * form.
 */
package uz.myid.android.sdk;

public abstract class LongHexCodec {
    private static final String ZERO = "0000000000000000";

    public static final String getZero() {
        return ZERO;
    }

    public static final String toHex(long j) {
        // Zero short-circuits to the shared ZERO string without allocating a buffer.
        if (j == 0) {
            return getZero();
        }
        char[] allocate = CharBuffers.allocate(16);
        HexCodec.encodeLong(j, allocate, 0);
        return new String(allocate, 0, 16);
    }

    public static final int getLength() {
        return 16;
    }

    public static final boolean isValid(CharSequence str) {
        // Rejects null, any length other than 16, the ZERO string and non-hex text, so the string
        // returned by toHex(0) fails this check.
        if (str == null || str.length() != 16 || ZERO.contentEquals(str) || !HexCodec.isHex(str)) {
            return false;
        }
        return true;
    }
}
