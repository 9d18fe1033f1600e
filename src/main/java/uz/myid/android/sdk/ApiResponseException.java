/*
 * IOException that wraps an ErrorInfo2 and uses its message as the exception message, so the error
 * passed in must be non-null.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class ApiResponseException extends IOException {
   public final ErrorInfo2 error;

   public ApiResponseException(ErrorInfo2 error) {
      super(error.getMessage());
      this.error = error;
   }

   public final ErrorInfo2 getError() {
      return this.error;
   }
}
