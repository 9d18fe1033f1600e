/*
 * Builds an IllegalArgumentException message by joining prefix, first, middle and last with no
 * separators, then always throws it.
 */
package uz.myid.android.sdk;

public final class ArgumentErrors {
   public static void throwIllegalArgument(String prefix, int first, Object middle, int last) {
      StringBuilder message = new StringBuilder(prefix);
      message.append(first);
      message.append(middle);
      message.append(last);
      throw new IllegalArgumentException(message.toString());
   }
}
