/*
 * Throws AssertionError whose message is s followed by String.valueOf(t).
 */
package uz.myid.android.sdk;

public final class AssertionHelper {
   public static void fail(String s, Object t) {
      String message = new StringBuilder(s).append(t).toString();
      throw new AssertionError(message);
   }
}
