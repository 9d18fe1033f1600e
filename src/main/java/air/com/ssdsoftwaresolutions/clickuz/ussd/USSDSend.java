/*
 * Runs a USSD command either by dialing it directly or by handing it to server calls that use a
 * stored verification code. Direct dialing starts an `ACTION_CALL` activity with the command
 * percent-encoded into a `tel:` URI. It is used when the caller asks for it, or when the app is
 * offline, USSD-only or has no phone number. Otherwise the command is saved in
 * `Consts.CURRENT_USSD_COMMAND` for the server path. An expired or absent code falls back to
 * dialing.
 */
package air.com.ssdsoftwaresolutions.clickuz.ussd;

import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class USSDSend {

	/**
	 * The `Boolean` parameters are unboxed in the tests, so passing null for either one throws a
	 * `NullPointerException`.
	 */
	public static void send(String ussd, Context context, Boolean ussdPriority, Boolean isInvoice) {
		Log.d(Consts.CLICKUZ_LOG, ussd);
		Intent intent;
		if (ussdPriority) {
			intent = new Intent(Intent.ACTION_CALL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// `Uri.encode` escapes characters such as `*` and `#`, so the command reaches the
			// dialer unchanged.
			intent.setData(Uri.parse("tel:" + Uri.encode(ussd)));
			context.startActivity(intent);
		} else if(!Consts.isPERFECTUM && (Consts.ONLY_USSD || !Consts.IS_ONLINE || Consts.USER_PHONE_NUMBER.length() == 0)) {
			intent = new Intent(Intent.ACTION_CALL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("tel:" + Uri.encode(ussd)));
			context.startActivity(intent);
		} else {
			String ver_code = Helper.getLocalData(Consts.context, "verCode");
			Consts.CURRENT_USSD_COMMAND = ussd;
			// An empty stored code, or an expired one after it has been cleared and a new SMS
			// requested, skips the server branch and falls through to the recursive dial.
			if (ver_code.length() > 0) {
				Boolean isCodeLive = Helper.isVerCodeLive(Helper.getLocalData(Consts.context, "verCodeTime"));
				if (isCodeLive) {
					if (!isInvoice) {
						ServerCommunication.sendVerifyCode(ver_code);
					}  else {
						ServerCommunication.sendInvoice();						
					}
					return;
				} else {
					Helper.killVerCode(context);
					SMSQuery.getSMS(false);
				}
			}
			// Recursing with `ussdPriority` true always lands in the first branch, so this call
			// dials and cannot loop.
			send(ussd, context, true, isInvoice);
		}
	}
}
