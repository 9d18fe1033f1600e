package uz.myid.android.sdk;

import android.content.Intent;
import android.os.Parcelable;

public abstract class SmsResultDispatcher {
   public static final void handleSmsCodeResult(final InputViewModel viewModel, int resultCode, Intent data) {
      if (resultCode == -1 && data != null) {
         if (data.hasExtra("INPUTTED_SMS_CODE")) {
            String smsCode = data.getStringExtra("INPUTTED_SMS_CODE");
            boolean autoPut = data.getBooleanExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", false);
            viewModel.saveFlag(smsCode, autoPut);
            return;
         } else if (data.hasExtra("RETRY_GOT_REQUEST_ERROR")) {
            Parcelable requestError = data.getParcelableExtra("RETRY_GOT_REQUEST_ERROR");
            viewModel.setSettings((RequestError) requestError);
            return;
         } else if (data.hasExtra("RETRY_GOT_TIMEOUT")) {
            viewModel.logout();
         } else if (data.hasExtra("RETRY_GOT_WRONG_SUCCESS")) {
            final String token = data.getStringExtra("RETRY_GOT_WRONG_SUCCESS");
            viewModel.setToken(token);
         }
      } else {
         viewModel.clearCache();
      }
   }
}
