/*
 * API exception for Integrity errors: the status message embeds the code and the text from
 * IntegrityErrorMessages, so code -2 gives Integrity API error (-2): followed by that text and a
 * period. Code 0 is rejected through ArgumentChecks.fail, and getCause returns the stored cause.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

import unnamed.ArgumentChecks;

public class IntegrityApiException extends ApiException {
   public final Throwable cause;

   public IntegrityApiException(int errorCode, Throwable cause) {
      super(new Status(errorCode, String.format(Locale.ROOT, "Integrity API error (%d): %s.", errorCode, IntegrityErrorMessages.forCode(errorCode))));
      if (errorCode != 0) {
         this.cause = cause;
      } else {
         ArgumentChecks.fail("ErrorCode should not be 0.");
         throw null;
      }
   }

   @Override
   public final
    synchronized  Throwable getCause() {
      return this.cause;
   }
}
