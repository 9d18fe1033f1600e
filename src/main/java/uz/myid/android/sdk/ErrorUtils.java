/*
 * Formats the message with String.format and always throws it as an
 * ArrayIndexOutOfBoundsException.
 */
package uz.myid.android.sdk;

public final class ErrorUtils {
	public static void throwFormatted(String format, Object[] args) {
		String formatted = String.format(format, args);
		throw new ArrayIndexOutOfBoundsException(formatted);
	}
}
