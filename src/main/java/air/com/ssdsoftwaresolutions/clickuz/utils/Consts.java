/*
 * Holds process-wide mutable static state that the other classes read and write directly, with no
 * synchronization. It covers session values such as the phone number, online flags and the pending
 * USSD command, plus dialog ids and a lookup table from bank index to logo drawable. Values
 * persist across screens until overwritten or reset by `clearConsts`.
 */
package air.com.ssdsoftwaresolutions.clickuz.utils;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;

import android.content.Context;

import java.util.ArrayList;

public class Consts {
	public static final String SENDER_ID = "YOUR_SENDER_ID";
    public static final String APP_ID = "YOUR_APP_ID";
	
	public static boolean broadcastPush = true;
	public static String SMS_CODE = null;
	/**
	 * Set by `USSDSend.send` just before the server path is taken, and cleared by `clearConsts`.
	 */
	public static String CURRENT_USSD_COMMAND;
	/**
	 * An empty value makes `USSDSend.send` dial the USSD command directly instead of using the
	 * server.
	 */
	public static String USER_PHONE_NUMBER = "";
	public static String IMEI = "";
	/**
	 * Static context read by `USSDSend` for local storage lookups; it must be assigned before
	 * those calls run.
	 */
	public static Context context;
	public static String PUSH_TOKEN = "";
	public static long SERVER_TIME_OFFSET = 0L;

	public static Boolean IS_ONLINE = false;
	public static Boolean ONLY_USSD = false;
	public static Boolean IS_HELPER = true;
	public static String CLICKUZ_LOG = "clickuz";
	
	public static Boolean isAPPStarted = false;
	public static boolean IS_APP_FOCUS = true;
	/**
	 * When true, `USSDSend.send` skips the direct-dial branch even when offline or USSD-only,
	 * unless dialing priority is requested.
	 */
	public static boolean isPERFECTUM = false;
	
	public static int API_VER = 0;
	
	public static boolean isTokenSended = false;
	
	public static String wifiState = "disable";
	
	public static ArrayList<MyCard> MYCARDS = null;
	
	/**
	 * Dialog ids `0` through `4` are distinct so they can be used as keys when showing dialogs.
	 */
	public final static int WAIT_SMS_DIALOG = 0;
	public final static int WAIT_PIN_DIALOG = 1;
	
	public final static int RESP_OK_DIALOG = 2;
	public final static int RESP_HISTORY_OK_DIALOG = 3;
	
	public final static int WAIT_PIN_AGAIN_DIALOG = 4;
	
	/**
	 * Indexed by bank number; slots that `setBankLogos` does not fill stay `0`. Indexes outside
	 * `0`–`59` throw `ArrayIndexOutOfBoundsException`.
	 */
	public static int[] bank_logos =  new int[60];
	
	/**
	 * Resets only the SMS code and pending USSD command; every other field keeps its value.
	 */
	public static void clearConsts() {
		SMS_CODE = null;
		CURRENT_USSD_COMMAND = null;
	}
	
	/**
	 * Must run before `bank_logos` is read, or every slot is `0`. Several indexes, e.g. `5`, `8`
	 * and `18`, share the same card drawable.
	 */
	public static void setBankLogos() {
		bank_logos[2] =  R.drawable.bank_logo_nbu;
		bank_logos[3] =  R.drawable.bank_logo_psb;
		bank_logos[4] =  R.drawable.bank_logo_agro;
		bank_logos[5] =  R.drawable.click_logo_card;
		bank_logos[6] =  R.drawable.bank_logo_halqb;
		bank_logos[8] =  R.drawable.click_logo_card;
		bank_logos[9] =  R.drawable.bank_logo_qishlok;
		bank_logos[11] =  R.drawable.bank_logo_turonb;
		bank_logos[12] =  R.drawable.bank_logo_hamkorb;
		bank_logos[13] =  R.drawable.bank_logo_asakab;
		bank_logos[14] =  R.drawable.bank_logo_iyb;
		bank_logos[18] =  R.drawable.click_logo_card;
		bank_logos[20] =  R.drawable.bank_logo_utb;
		bank_logos[28] =  R.drawable.click_logo_card;
		bank_logos[30] =  R.drawable.click_logo_card;
		bank_logos[31] =  R.drawable.bank_logo_aloqab;
		bank_logos[33] =  R.drawable.bank_logo_ipotekab;
		bank_logos[34] =  R.drawable.bank_logo_uzkdbb;		
		bank_logos[38] = R.drawable.bank_logo_turkb;
		bank_logos[48] = R.drawable.bank_logo_universalb;
		bank_logos[49] = R.drawable.bank_logo_kapitalb;
		bank_logos[50] = R.drawable.bank_logo_ravnakb;
		bank_logos[51] = R.drawable.bank_logo_davrb;
		bank_logos[53] = R.drawable.bank_logo_infinb;
		bank_logos[55] = R.drawable.bank_logo_aab;		
		bank_logos[56] = R.drawable.bank_logo_htb;
		bank_logos[57] = R.drawable.bank_logo_ofb;
	}
}
