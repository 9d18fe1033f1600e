/*
 * Builds and throws an IllegalArgumentException saying a length exceeds its limit, for example
 * "Length too large: 70 > 64". It does not compare the two numbers itself and never returns
 * normally.
 */
package uz.myid.android.sdk;

public final class ArrayChecks {
    public static void checkLength(int actualLength, int unsignedHttpHeaderSize) {
        StringBuilder sb = new StringBuilder(40);
        sb.append("Length too large: ");
        sb.append(actualLength);
        sb.append(" > ");
        sb.append(unsignedHttpHeaderSize);
        throw new IllegalArgumentException(sb.toString());
    }
}
