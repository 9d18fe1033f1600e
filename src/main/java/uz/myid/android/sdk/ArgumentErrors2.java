/*
 * Appends the value's string form to the message and throws IllegalArgumentException carrying the
 * given cause.
 */
package uz.myid.android.sdk;

public final class ArgumentErrors2 {
   public static void throwIllegalArgument(String message, Object value, Throwable cause) {
      StringBuilder builder = new StringBuilder(message);
      builder.append(value);
      throw new IllegalArgumentException(builder.toString(), cause);
   }
}
