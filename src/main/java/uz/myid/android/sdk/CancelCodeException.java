/*
 * Cancellation exception that carries an integer code, readable either from the public field or
 * through getCode.
 */
package uz.myid.android.sdk;

import java.util.concurrent.CancellationException;

public final class CancelCodeException extends CancellationException {
   public final int code;

   public CancelCodeException(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }
}
