/*
 * Concatenates the four arguments with no separators, appends a closing parenthesis, and always
 * throws the result as an IllegalArgumentException.
 */
package uz.myid.android.sdk;

public final class ErrorThrower3 {
    public static void throwIllegalArgumentException(String errorType, int regionNum, Object subregionNum, int position) {
        throw new IllegalArgumentException(new StringBuilder(errorType).append(regionNum).append(subregionNum).append(position).append(")").toString()
        );
    }
}
