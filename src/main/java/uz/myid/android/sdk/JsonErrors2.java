/*
 * Formats the message with String.format and throws flexjson's JSONException wrapping the cause.
 */
package uz.myid.android.sdk;

import flexjson.JSONException;

public final class JsonErrors2 {
   public static void throwFormatted(String format, Object[] args, Throwable cause) {
      String message = String.format(format, args);
      throw new JSONException(message, cause);
   }
}
