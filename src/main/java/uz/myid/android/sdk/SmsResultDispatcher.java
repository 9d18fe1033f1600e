/*
 * Routes an activity result to an InputViewModel. A successful result with data is matched against
 * four extras in a fixed order, and any other result cancels.
 */
package uz.myid.android.sdk;

import android.content.Intent;

public abstract class SmsResultDispatcher {
   public static final void handleSmsCodeResult(final InputViewModel viewModel, int resultCode, Intent data) {
      // -1 is Activity.RESULT_OK. Only the first matching extra is acted on, and a successful
      // result carrying none of them leaves the view model untouched.
      if (resultCode == -1 && data != null) {
         if (data.hasExtra("INPUTTED_SMS_CODE")) {
            String smsCode = data.getStringExtra("INPUTTED_SMS_CODE");
            boolean autoPut = data.getBooleanExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", false);
            viewModel.inputCode(smsCode, autoPut);
            return;
         } else if (data.hasExtra("RETRY_GOT_REQUEST_ERROR")) {
            Object requestError = data.getSerializableExtra("RETRY_GOT_REQUEST_ERROR");
            viewModel.retryFailed((ErrorInfo2) requestError);
            return;
         } else if (data.hasExtra("RETRY_GOT_TIMEOUT")) {
            viewModel.retryTimedOut();
         } else if (data.hasExtra("RETRY_GOT_WRONG_SUCCESS")) {
            final String token = data.getStringExtra("RETRY_GOT_WRONG_SUCCESS");
            viewModel.retrySucceeded(token);
         }
      } else {
         viewModel.cancel();
      }
   }
}
