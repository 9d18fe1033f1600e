/*
 * Static helpers shared across the app: reading and writing two private preference files,
 * formatting times shifted by a server clock offset, hashing strings, reacting to connectivity
 * changes, looking up contact names, and turning stored payment rows into display text. Writing
 * the phone number or verification code through setLocalData also mirrors the value into Consts
 * fields, and clearUserData and killVerCode undo those same keys and fields. Verification-code
 * times use the same "yyyy-MM-dd HH:mm:ss" pattern and Consts.SERVER_TIME_OFFSET as getServerTime,
 * so isVerCodeLive and timeToSMSDie compare like with like. Both notification builders read one
 * payment row from AppDB and split its subtype string with getSubtype.
 */
package air.com.ssdsoftwaresolutions.clickuz.utils;

import air.com.ssdsoftwaresolutions.clickuz.CustomSubActionBarActivity;
import air.com.ssdsoftwaresolutions.clickuz.MainActivity;
import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Helper {

	/**
	 * Drawable resource ids for one logo group; an int array carries no names, so any code that
	 * picks a logo by index depends on this order, and the same holds for the three arrays below.
	 */
	public static final int[] INTERNET_PROVIDERS_LOGOS = {
			R.drawable.sharq_logo,
			R.drawable.comnet_logo,
			R.drawable.sarkor_logo,
			R.drawable.tps_logo,
			R.drawable.evo_logo,
			R.drawable.uzonline_logo,
			R.drawable.skyline_logo,
			R.drawable.platinum_logo,
			R.drawable.sonet_logo
	};

	public static final int[] TV_LOGOS = {
			R.drawable.uzdigital_logo,
			R.drawable.starstv_logo,
			R.drawable.telecomtv_logo
	};  

	public static final int[] SITES_LOGOS = {
			R.drawable.torg_logo,
			R.drawable.odnoklassniki_logo,
			R.drawable.kinopro_logo,
			R.drawable.webtv_logo,
			R.drawable.regname_logo,
			R.drawable.presseller_logo,
			R.drawable.mediabay_logo,
			R.drawable.dump_logo,
            R.drawable.combo_logo,
			R.drawable.fifa_logo,
			R.drawable.unifate_logo,
			R.drawable.gosuslugi_logo,
			R.drawable.avenyu_logo,
			R.drawable.avtech_logo,
			R.drawable.myjob_logo,
			R.drawable.dasturuz_logo,
			R.drawable.uzbazar_logo,
			R.drawable.uzjobs_logo,
			R.drawable.topsale_logo

	};
    
	public static final int[] INSURANCE_LOGOS = {
			R.drawable.alskom_logo,
			R.drawable.invest_logo
	};

	/**
	 * Reads a string from the "clickuzpref" file, giving "" when the key is absent; the context
	 * must be an Activity or the cast throws ClassCastException.
	 */
	public static String getLocalData(Context context, String data_type) {
		SharedPreferences sPref = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		String savedText = sPref.getString(data_type, "");
		return savedText;
	}

	/**
	 * Boolean counterpart of getLocalData on the same file, giving false when the key is absent.
	 */
	public static Boolean getLocalDataB(Context context, String data_type) {
		SharedPreferences sPref = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		Boolean savedText = sPref.getBoolean(data_type, false);
		return savedText;
	}

	/**
	 * Writes a string to "clickuzpref" with commit(), which writes synchronously, so a read right
	 * after sees the new value; two keys also update in-memory state.
	 */
	public static void setLocalData(Context context, String varName, String varValue) {
		SharedPreferences sPreff = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreff.edit();
		editor.putString(varName, varValue);
		editor.commit();

		// The stored phone number is mirrored into Consts and its own entry is removed from the
		// friends table, keyed by the number without its first three characters, e.g.
		// "998901112233" becomes "901112233"; a value shorter than three characters throws
		// StringIndexOutOfBoundsException.
		if(varName.equals("user_phone_number")) {
			Consts.USER_PHONE_NUMBER = varValue;

			// The database is initialised before deleteFriend so the call has a database to work
			// on even if nothing opened it earlier.
			AppDB.init(context);
			AppDB.deleteFriend(varValue.substring(3));
		} else if(varName.equals("verCode")) {
			// Keeps Consts.SMS_CODE in step with the stored verification code; killVerCode clears
			// both.
			Consts.SMS_CODE = varValue;
		}
	} 

	/**
	 * Boolean overload; unlike the String version it touches no Consts fields.
	 */
	public static void setLocalData(Context context, String varName, Boolean varValue) {
		SharedPreferences sPreff = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreff.edit();
		editor.putBoolean(varName, varValue);
		editor.commit();
	} 


	/**
	 * Reads from the separate "clickuzpref_temp" file, so these keys are untouched by
	 * clearUserData and killVerCode.
	 */
	public static String getLocalTempData(Context context, String data_type) {
		SharedPreferences sPref = ((Activity) context).getSharedPreferences("clickuzpref_temp", Context.MODE_PRIVATE);
		String savedText = sPref.getString(data_type, "");
		return savedText;
	}

	/**
	 * Writes to the temp preference file with a synchronous commit().
	 */
	public static void setLocalTempData(Context context, String varName, String varValue) {
		SharedPreferences sPreff = ((Activity) context).getSharedPreferences("clickuzpref_temp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreff.edit();
		editor.putString(varName, varValue);
		editor.commit();
	}



	/**
	 * Formats the current time shifted by Consts.SERVER_TIME_OFFSET in the device's default time
	 * zone, in the same pattern isVerCodeLive and timeToSMSDie parse.
	 */
	public static String getServerTime(){
		Date date = new Date();
		// With an offset of 5000, a device clock of 12:00:00.000 is reported as 12:00:05.
		long ser_time_stamp = date.getTime()+Consts.SERVER_TIME_OFFSET;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ser_time_stamp);
        return formatter.format(calendar.getTime());
	}

	/**
	 * Returns the lowercase hex SHA-256 of the trimmed UTF-8 string, always 64 characters.
	 */
	public static String sha256(String str){
		try   
		{
			// Trimming first means "abc" and " abc " hash the same; md5 below does not trim.
			str = str.trim(); 
			MessageDigest digest = MessageDigest.getInstance("SHA-256");  
			byte[] hash = digest.digest(str.getBytes("UTF-8"));   
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				// Masking with 0xff turns a negative byte into 0..255; a single digit gets a
				// leading '0', so byte 0x0a becomes "0a" and every byte adds exactly two
				// characters.
				String hex = Integer.toHexString(0xff & hash[i]); 
				if(hex.length() == 1) hexString.append('0');
				hexString.append(hex);
			}
			return hexString.toString();
		}   
		catch(Exception ex)   
		{
			// Any failure, including a null input, is rethrown unchecked, so callers never receive
			// a partial string.
			throw new RuntimeException(ex);   
		}
	}	

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 string, 32 characters, or null if the encoding or
	 * algorithm is unavailable, since both checked exceptions are caught and md5 keeps its initial
	 * null.
	 */
	public static String md5(String str){
		String md5 = null;
		try {

			MessageDigest md = MessageDigest.getInstance("MD5");

			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// "%02x" on the masked byte pads to two digits, matching the manual padding in
				// sha256.
				sb.append(String.format("%02x", b & 255));
			}
			md5 = sb.toString();

		} catch (UnsupportedEncodingException ex) {

		} catch (NoSuchAlgorithmException e) {
		}
		return md5;
	}



	/**
	 * Brings the online state up to date from the active network; it can be called with any
	 * context, and the first one seen is kept in Consts.context for the icon update.
	 */
	public static void networkChanged(Context context){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Only the first context is stored, so later calls with other contexts leave the icon
		// target unchanged.
		if(Consts.context == null){
			Consts.context = context;
		}
		// isConnectedOrConnecting counts a connection still being set up as online;
		// getActiveNetworkInfo returns null with no network, which goes to the offline branch.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			// The flag is set before the follow-up calls, so anything reading Consts.IS_ONLINE
			// during them sees the new state.
			Consts.IS_ONLINE = true;
			SMSQuery.getSMS(false);
			updateIcon(true);

			ServerCommunication.sendAPPPT();

		} else {
			// Offline only clears the flag and the icon; no pending work is started.
			Consts.IS_ONLINE = false;
			updateIcon(false);

		}

	}


	/**
	 * Pushes the connectivity state to the activity stored in Consts.context; that object must be
	 * a CustomSubActionBarActivity or the cast throws ClassCastException.
	 */
	private static void updateIcon(Boolean status) {
		if(Consts.context != null){
			((CustomSubActionBarActivity)Consts.context).updateWWWIcon(status);
		}
		
	}



	
	/**
	 * Signs the user out locally: removes the registration keys in one commit, clears the
	 * in-memory phone number, deletes the database and returns to MainActivity.
	 */
	public static void clearUserData(Context context){
		SharedPreferences sPreff = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreff.edit();
		editor.remove("user_phone_number");
		editor.remove("isREG");
		editor.remove("regRespSended");
		editor.remove("phoneAsked");
		editor.remove("isArbaEntered");
		editor.remove("arbauserphone");
		editor.commit();
		// Consts.USER_PHONE_NUMBER is reset here because removing the preference key does not
		// change the copy setLocalData placed in memory.
		Consts.USER_PHONE_NUMBER = "";
		
		
		// The database goes before the new activity starts, so MainActivity does not find the old
		// user's rows.
		AppDB.deleteDB(context);
		
		Intent intent = new Intent(context, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the
		// task, so Back does not return to screens of the cleared user.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Drops the stored verification code and its timestamp together and clears the in-memory copy,
	 * so the code and its time are never left half removed.
	 */
	public static void killVerCode(Context context) {

		SharedPreferences sPreff = ((Activity) context).getSharedPreferences("clickuzpref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreff.edit();
		editor.remove("verCode");
		editor.remove("verCodeTime");
		editor.commit();
		Consts.SMS_CODE = ""; 
		
	}

	/**
	 * True only when verCodeTime is a "yyyy-MM-dd HH:mm:ss" string and the server-adjusted now is
	 * earlier than that time plus Limits.SMS_LIVE_LIMIT; empty, null or unparsable input gives
	 * false, since every exception is caught.
	 */
	public static boolean isVerCodeLive(String verCodeTime){
		boolean res = false;
		try {
			if(verCodeTime.length() != 0){
				Date date = new Date();
				long current_ser_time_stamp = date.getTime()+Consts.SERVER_TIME_OFFSET;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				Date ser_date = formatter.parse(verCodeTime);
				long code_time_stamp = ser_date.getTime();
				// A code stamped 12:00:00 checked when the adjusted clock reads 12:04:00 is live
				// only if the limit exceeds 240000 ms; the boundary is exclusive.
				if(current_ser_time_stamp < code_time_stamp+Limits.SMS_LIVE_LIMIT)
					res = true;
			}
		} catch (Exception e) {
			
		}

		return res;
	}



	/**
	 * Returns the milliseconds left before the code expires, computed by the same rule as
	 * isVerCodeLive, so the result is positive exactly when that method returns true.
	 */
	public static long timeToSMSDie(String verCodeTime){
		// Returned unchanged when verCodeTime is empty or parsing fails.
		long timeToDie =  600000L;
		try {
			if(verCodeTime.length() != 0){
				Date date = new Date();
				long current_ser_time_stamp = date.getTime()+Consts.SERVER_TIME_OFFSET;
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				Date ser_date = formatter.parse(verCodeTime);
				long code_time_stamp = ser_date.getTime();
				// Remaining = limit minus elapsed; once expired the result is zero or negative,
				// e.g. 60000 ms past expiry gives -60000.
				timeToDie =  Limits.SMS_LIVE_LIMIT - (current_ser_time_stamp - code_time_stamp);
			}
		} catch (Exception e) {

		}

		return timeToDie;
	}

	/**
	 * Formats a device time 180000 ms before now, without the server offset, in the same pattern
	 * as getServerTime.
	 */
	public static String getCurrentDate(){
		long curtime = new Date().getTime() - 180000L;

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(curtime);
		return formatter.format(calendar.getTime());
	}


	/**
	 * Normalises a number to its local part: removes all whitespace, then every "+998", and keeps
	 * the result only if it is 7 or 9 characters long, otherwise returns "".
	 */
	public static String checkPhoneNumber(String number){
		String tmp_num = number.replaceAll("\\s","");
		// The "+" is escaped because replaceAll takes a regex; "+998 90 111 22 33" becomes
		// "901112233", nine characters, and is kept, while "998901112233" keeps its prefix, is
		// twelve characters and is rejected.
		tmp_num = tmp_num.replaceAll("\\+998","");
		switch(tmp_num.length()){
			case 7: break;
			case 9: break;
			default: tmp_num = "";
		}
		return tmp_num;
	}

	
	/**
	 * Formats an epoch-millisecond timestamp as "HH:mm dd-MM-yyyy" in the default time zone, a
	 * different pattern from the stored server times.
	 */
	public static String getDateFromTS(long time_stamp){
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd-MM-yyyy");  
		Date date = new Date(time_stamp);
		return formatter.format(date.getTime());
	}
	
	
	/**
	 * Finds the display name of the first contact matching the number through the PhoneLookup
	 * filter, or "" when nothing matches or the query returns null.
	 */
	public static String getContactName(Context context, String phoneNumber) {
		String res = "";
		String[] projection = new String[] {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID
		};

		// The number is URI-encoded because it becomes a path segment, and characters such as "+"
		// or "#" would otherwise alter the URI.
		Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

		if(cursor != null) {
			// Only the first matching row is used, so a number saved under several contacts gives
			// whichever the provider returns first.
			if (cursor.moveToFirst()) {
				res = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			} else {
				Log.v(Consts.CLICKUZ_LOG, "Contact Not Found @ " + phoneNumber);
			}
			cursor.close();
		}
		return res;
	}
	
	
	/**
	 * Accepts whatever Double.parseDouble accepts, including "1e3", "-0.5", "NaN", "Infinity" and
	 * text with surrounding whitespace; null throws NullPointerException, which this catch does
	 * not cover.
	 */
	public static boolean isNum(String strNum) {
	    boolean ret = true;
	    try {
	    	Double.parseDouble(strNum);
	    }catch (NumberFormatException e) {
	        ret = false;
	    }
	    return ret;
	}
	
	
	/**
	 * Builds a one-element filter array ready for TextView.setFilters, limiting input to length
	 * characters.
	 */
	public static InputFilter[] setMaxLength(int length){
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		return FilterArray;
	}
	
	
	
	/**
	 * Builds the notification text for one stored payment from localized string templates by
	 * replacing placeholders such as SUB_XXX and SUM_XXX; index 0 of the row is the order type, 1
	 * the subtype string, 2 the account and 3 the sum.
	 */
	public static String generateNotificationView(Context context,Integer pid){
		AppDB.init(context);
		
		// The row must hold at least four elements; an empty list makes data.get(0) throw
		// IndexOutOfBoundsException.
		ArrayList<String> data = AppDB.getPaymentByPID(pid);
		
		Integer order_type = Integer.parseInt(data.get(0));
		
		String mess = "";
		
		// Order types with no case, and subtype codes no branch matches, leave mess as "".
		switch(order_type){
		case 3:
			String type = context.getResources().getString(R.string.ph_abon);
			String[] hsub_types = getSubtype(data.get(1));
			// The message is built only when the subtype string is non-empty; subtype 32 switches
			// the label to ph_intern, anything else keeps ph_abon.
			if(hsub_types != null && hsub_types.length > 0 ){
				if(Integer.parseInt(hsub_types[0]) == 32){
					type =context.getResources().getString(R.string.ph_intern);
				}
				mess = context.getResources().getString(R.string.ph_homephone).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3)).replace("TYPE_XXX", type);
			}
			break;
		case 1:
			mess =  context.getResources().getString(R.string.ph_myphone).replace("SUM_XXX", data.get(3));
				break;
		case 2:
			mess = context.getResources().getString(R.string.ph_otherphone).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3));
			
			break;
		case 4:
			String login_prefix = "";
			String int_comp = "";
			// The subtype holds a provider code and, for most providers, a plan code, e.g.
			// "42%_%421" gives ["42", "421"]; branches that read index 1 throw
			// ArrayIndexOutOfBoundsException if only one part is present.
			String[] isub_types = getSubtype(data.get(1));
			if(isub_types != null && isub_types.length > 0 ){
				if(Integer.parseInt(isub_types[0]) == 42){
					int_comp = "COMNET";
					if(Integer.parseInt(isub_types[1]) == 421){
						login_prefix = "f";
					}else if(Integer.parseInt(isub_types[1]) == 422){
						login_prefix = "k";
					}else if(Integer.parseInt(isub_types[1]) == 423){
						login_prefix = "";
					}
				}else if(Integer.parseInt(isub_types[0]) == 43){
					int_comp = "Sarkor Telecom";
					if(Integer.parseInt(isub_types[1]) == 431){
						login_prefix = "he-";
					}else if(Integer.parseInt(isub_types[1]) == 432){
						login_prefix = "x-";
					}
				}else if(Integer.parseInt(isub_types[0]) == 41){
					int_comp = "Shark Stream";
					if(Integer.parseInt(isub_types[1]) == 411){
						login_prefix = "shs";
					}else if(Integer.parseInt(isub_types[1]) == 412){
						login_prefix = "shsts";
					}
				}else if(Integer.parseInt(isub_types[0]) == 44){
					int_comp = "TPS";
					if(Integer.parseInt(isub_types[1]) == 441){
						login_prefix = "tps";
					}
				}else if(Integer.parseInt(isub_types[0]) == 45){
					int_comp = "EVO";
					login_prefix = "";
				}else if(Integer.parseInt(isub_types[0]) == 46){
					int_comp = "UZONLINE";
					login_prefix = "";
				}else if(Integer.parseInt(isub_types[0]) == 47){
					int_comp = "SKYLINE";
					if(Integer.parseInt(isub_types[1]) == 471){
						login_prefix = "";
					}else if(Integer.parseInt(isub_types[1]) == 472){
						login_prefix = "ID:";
					}
				}else if(Integer.parseInt(isub_types[0]) == 48){
					int_comp = "Platinum Connect";
					
					if(Integer.parseInt(isub_types[1]) == 481){
						login_prefix = "номер телефона:";
					}else if(Integer.parseInt(isub_types[1]) == 482){
						login_prefix = "ID:";
					}else if(Integer.parseInt(isub_types[1]) == 483){
						login_prefix = "PIN CODE:";
					}
					
				}else if(Integer.parseInt(isub_types[0]) == 49){
					int_comp = "Sonet";
					if(Integer.parseInt(isub_types[1]) == 491){
						login_prefix = "номиналом: 5000 сум";
					}else if(Integer.parseInt(isub_types[1]) == 492){
						login_prefix = "номиналом: 10000 сум";
					}else if(Integer.parseInt(isub_types[1]) == 493){
						login_prefix = "номиналом: 20000 сум";
					}else if(Integer.parseInt(isub_types[1]) == 494){
						login_prefix = "номиналом: 50000 сум";
					}
				}
				// Provider 48 uses the internet template with the literal login label removed,
				// since its prefix already carries its own label.
				if(Integer.parseInt(isub_types[0]) == 48){
					mess = context.getResources().getString(R.string.ph_internet).replace("логин:", "").replace("COMP_XXX", int_comp.toUpperCase()).replace("LOGIN_XXX", login_prefix).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(isub_types[0]) == 49){
					// Provider 49 uses the card template, which takes only the provider name and
					// the prefix and no account or sum.
					mess = context.getResources().getString(R.string.ph_internet_card).replace("COMP_XXX", int_comp.toUpperCase()).replace("LOGIN_XXX", login_prefix);
				}else{
					mess = context.getResources().getString(R.string.ph_internet).replace("COMP_XXX", int_comp.toUpperCase()).replace("LOGIN_XXX", login_prefix).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3));
				}
			}
			
			break;
		case 5:
			String tv_comp = "UzDigitalTV";
			String[] tsub_types = getSubtype(data.get(1));
			if(tsub_types != null && tsub_types.length > 0 ){
				if(Integer.parseInt(tsub_types[0]) == 52){
					tv_comp = "StarsTV";
				}else if(Integer.parseInt(tsub_types[0]) == 53){
					tv_comp = "TelecomTV";
				}
				mess = context.getResources().getString(R.string.ph_tv).replace("COMP_XXX", tv_comp.toUpperCase()).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3));
			}
			break;
		case 6:
			String num_type = "";
			String sit_comp = "";
			String account_type = "";
			String[] sitsub_types = getSubtype(data.get(1));
			if(sitsub_types != null && sitsub_types.length > 0 ){
				// Codes are compared as parsed integers, so "610" through "619" are separate
				// values from 61.
				if(Integer.parseInt(sitsub_types[0]) == 61){
					sit_comp = "Torg.uz";
					num_type = "PB";
					account_type = context.getResources().getString(R.string.ph_acc);
					// Codes 61 and 62 use ph_site2, which also takes NUM_XXX and ACCOUNT_XXX; the
					// other codes choose between ph_site and ph_site_order, leaving account_type
					// and num_type unused.
					mess = context.getResources().getString(R.string.ph_site2).replace("SUM_XXX", data.get(3)).replace("NUM_XXX", num_type).replace("COMP_XXX", sit_comp).replace("ACCOUNT_XXX", account_type).replace("SUB_XXX", data.get(2));
				}else if(Integer.parseInt(sitsub_types[0]) == 62){
					sit_comp = "Odnoklassniki.ru";
					num_type = "ОК";
					account_type = context.getResources().getString(R.string.ph_phonenumber);
					mess = context.getResources().getString(R.string.ph_site2).replace("SUM_XXX", data.get(3)).replace("NUM_XXX", num_type).replace("COMP_XXX", sit_comp).replace("ACCOUNT_XXX", account_type).replace("SUB_XXX", data.get(2));
				}else if(Integer.parseInt(sitsub_types[0]) == 63){
					sit_comp = "Kinopro.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 64){
					sit_comp = "Webtv.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 65){
					sit_comp = "Regname.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 66){
					sit_comp = "Presseller.com";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 67){
					sit_comp = "Mediabay.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 68){
					sit_comp = "Dump.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
                }else if(Integer.parseInt(sitsub_types[0]) == 69){
                    sit_comp = "Combo.uz";
                    account_type = context.getResources().getString(R.string.ph_acc);
                    mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
                }else if(Integer.parseInt(sitsub_types[0]) == 610){
					sit_comp = "Fifa.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 611){
					sit_comp = "Unifate.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 612){
					sit_comp = "Gosuslugi.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 613){
					sit_comp = "Avenuepark.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(sitsub_types[0]) == 614){
					sit_comp = "Avtech.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}else if(Integer.parseInt(sitsub_types[0]) == 615){
					sit_comp = "Myjob.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}else if(Integer.parseInt(sitsub_types[0]) == 616){
					sit_comp = "Dastur.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}else if(Integer.parseInt(sitsub_types[0]) == 617){
					sit_comp = "Uzbazar.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}else if(Integer.parseInt(sitsub_types[0]) == 618){
					sit_comp = "Uzjobs.com";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}else if(Integer.parseInt(sitsub_types[0]) == 619){
					sit_comp = "Topsale.uz";
					account_type = context.getResources().getString(R.string.ph_acc);
					mess = context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));

				}
			}
			break;
		case 7:
			mess = context.getResources().getString(R.string.ph_card).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3));
			break;
			
		case 8:
			String company_name = "";
			String[] comsub_types = getSubtype(data.get(1));
			if(comsub_types != null && comsub_types.length > 0 ){
				if(Integer.parseInt(comsub_types[0]) == 81){
					company_name = "Газ (GarbGazTaminot)";
					mess  = context.getResources().getString(R.string.ph_communal).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", company_name).replace("SUM_XXX", data.get(3));
				}else if(Integer.parseInt(comsub_types[0]) == 82){
					company_name = "Махсустранс";
					mess  = context.getResources().getString(R.string.ph_communal).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", company_name).replace("SUM_XXX", data.get(3));
				}
			}
			break;
		case 9:
			company_name = "";
			String[] insurancesub_types = getSubtype(data.get(1));
			if(insurancesub_types != null && insurancesub_types.length > 0 ){
				if(Integer.parseInt(insurancesub_types[0]) == 91){
					company_name = "ALSKOM";
				}else if(Integer.parseInt(insurancesub_types[0]) == 92){
					company_name = "Uzbekinvest";
				}
			}
			// Unlike most cases, the message is built even when the subtype is empty or unmatched,
			// with COMP_XXX replaced by "".
			mess  = context.getResources().getString(R.string.ph_insurance).replace("SUB_XXX", data.get(2)).replace("SUM_XXX", data.get(3)).replace("COMP_XXX", company_name);
			break;
		}
		
		return mess;
	}
	
	/**
	 * Returns [account, amount, created date, service name, details] for one payment, or an empty
	 * list when AppDB has no row for pid; index 5 of the row is the creation date.
	 */
	public static ArrayList<String> generateNotificationView2(Context context,Integer pid){
		AppDB.init(context);
		
		ArrayList<String> data = AppDB.getPaymentByPID(pid);
		// The size check lets a missing payment return an empty list instead of throwing.
		if(data.size()>0){
			Integer order_type = Integer.parseInt(data.get(0));
			String contragent = data.get(2);
			String amount = data.get(3);
			String created_date = data.get(5);
			String service_name = "";
			String details = "";

			
			
			switch(order_type){
			case 3:
				String type = context.getResources().getString(R.string.ph_abon);
				String[] hsub_types = getSubtype(data.get(1));
				if(hsub_types != null && hsub_types.length > 0 ){
					if(Integer.parseInt(hsub_types[0]) == 32){
						type =context.getResources().getString(R.string.ph_intern);
					}
				}
				service_name = "Городской телефон";
				details = type;
				break;
			case 1:
				service_name = "Мобильная связь";
					break;
			case 2:
				service_name = "Мобильная связь";
				
				break;
			case 4:
				String login_prefix = "";
				String int_comp = "";
				String[] isub_types = getSubtype(data.get(1));
				if(isub_types != null && isub_types.length > 0 ){
					if(Integer.parseInt(isub_types[0]) == 42){
						int_comp = "COMNET";
						if(Integer.parseInt(isub_types[1]) == 421){
							login_prefix = "f";
						}else if(Integer.parseInt(isub_types[1]) == 422){
							login_prefix = "k";
						}else if(Integer.parseInt(isub_types[1]) == 423){
							login_prefix = "";
						}
					}else if(Integer.parseInt(isub_types[0]) == 43){
						int_comp = "Sarkor Telecom";
						if(Integer.parseInt(isub_types[1]) == 431){
							login_prefix = "he-";
						}else if(Integer.parseInt(isub_types[1]) == 432){
							login_prefix = "x-";
						}
					}else if(Integer.parseInt(isub_types[0]) == 41){
						int_comp = "Shark Stream";
						if(Integer.parseInt(isub_types[1]) == 411){
							login_prefix = "shs";
						}else if(Integer.parseInt(isub_types[1]) == 412){
							login_prefix = "shsts";
						}
					}else if(Integer.parseInt(isub_types[0]) == 44){
						int_comp = "TPS";
						if(Integer.parseInt(isub_types[1]) == 441){
							login_prefix = "tps";
						}
					}else if(Integer.parseInt(isub_types[0]) == 45){
						int_comp = "EVO";
						login_prefix = "";
					}else if(Integer.parseInt(isub_types[0]) == 46){
						int_comp = "UZONLINE";
						login_prefix = "";
					}else if(Integer.parseInt(isub_types[0]) == 47){
						int_comp = "SKYLINE";
						if(Integer.parseInt(isub_types[1]) == 471){
							login_prefix = "";
						}else if(Integer.parseInt(isub_types[1]) == 472){
							login_prefix = "ID:";
						}
					}else if(Integer.parseInt(isub_types[0]) == 48){
						int_comp = "Platinum Connect";
						
						if(Integer.parseInt(isub_types[1]) == 481){
							login_prefix = "номер телефона:";
						}else if(Integer.parseInt(isub_types[1]) == 482){
							login_prefix = "ID:";
						}else if(Integer.parseInt(isub_types[1]) == 483){
							login_prefix = "PIN CODE:";
						}
						
					}else if(Integer.parseInt(isub_types[0]) == 49){
						int_comp = "Sonet";
						if(Integer.parseInt(isub_types[1]) == 491){
							login_prefix = "номиналом: 5000 сум";
						}else if(Integer.parseInt(isub_types[1]) == 492){
							login_prefix = "номиналом: 10000 сум";
						}else if(Integer.parseInt(isub_types[1]) == 493){
							login_prefix = "номиналом: 20000 сум";
						}else if(Integer.parseInt(isub_types[1]) == 494){
							login_prefix = "номиналом: 50000 сум";
						}
					}
					
					// The service name comes from the same provider table as
					// generateNotificationView.
					service_name = int_comp;
					
					// Provider 49 gets the prefix alone as details; every other provider gets the
					// prefix joined to the account, e.g. prefix "f" with account "123" gives
					// "f123".
					if(!int_comp.equals("Sonet")){
						
						details = login_prefix+contragent;
					}else{
						details = login_prefix;
					}
				}
				
				break;
			case 5:
				String tv_comp = "UzDigitalTV";
				String[] tsub_types = getSubtype(data.get(1));
				if(tsub_types != null && tsub_types.length > 0 ){
					if(Integer.parseInt(tsub_types[0]) == 52){
						tv_comp = "StarsTV";
					}else if(Integer.parseInt(tsub_types[0]) == 53){
						tv_comp = "TelecomTV";
					}
				}
				service_name = tv_comp;
				break;
			case 6:
				String num_type = "";
				String sit_comp = "";
				String account_type = "";
				String[] sitsub_types = getSubtype(data.get(1));
				if(sitsub_types != null && sitsub_types.length > 0 ){
					if(Integer.parseInt(sitsub_types[0]) == 61){
						sit_comp = "Torg.uz";
						num_type = "PB";
						account_type = context.getResources().getString(R.string.ph_acc);
						
					}else if(Integer.parseInt(sitsub_types[0]) == 62){
						sit_comp = "Odnoklassniki.ru";
						num_type = "ОК";
						account_type = context.getResources().getString(R.string.ph_phonenumber);
					}else if(Integer.parseInt(sitsub_types[0]) == 63){
						sit_comp = "Kinopro.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 64){
						sit_comp = "Webtv.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 65){
						sit_comp = "Regname.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 66){
						sit_comp = "Presseller.com";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 67){
						sit_comp = "Mediabay.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 68){
						sit_comp = "Dump.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
                    }else if(Integer.parseInt(sitsub_types[0]) == 69){
                        sit_comp = "Combo.uz";
                        account_type = context.getResources().getString(R.string.ph_acc);
                    }else if(Integer.parseInt(sitsub_types[0]) == 610){
						sit_comp = "Fifa.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
						context.getResources().getString(R.string.ph_site).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
					}else if(Integer.parseInt(sitsub_types[0]) == 611){
						sit_comp = "Unifate.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 612){
						sit_comp = "Gosuslugi.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 613){
						sit_comp = "Avenuepark.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
					}else if(Integer.parseInt(sitsub_types[0]) == 614){
						sit_comp = "Avtech.uz";
						account_type = context.getResources().getString(R.string.ph_acc);

					}else if(Integer.parseInt(sitsub_types[0]) == 615){
						sit_comp = "Myjob.uz";
						account_type = context.getResources().getString(R.string.ph_acc);
						context.getResources().getString(R.string.ph_site_order).replace("SUB_XXX", data.get(2)).replace("COMP_XXX", sit_comp).replace("SUM_XXX", data.get(3));
					}else if(Integer.parseInt(sitsub_types[0]) == 616){
						sit_comp = "Dastur.uz";
						account_type = context.getResources().getString(R.string.ph_acc);

					}else if(Integer.parseInt(sitsub_types[0]) == 617){
						sit_comp = "Uzbazar.uz";
						account_type = context.getResources().getString(R.string.ph_acc);

					}else if(Integer.parseInt(sitsub_types[0]) == 618){
						sit_comp = "Uzjobs.com";
						account_type = context.getResources().getString(R.string.ph_acc);

					}else if(Integer.parseInt(sitsub_types[0]) == 619){
						sit_comp = "Topsale.uz";
						account_type = context.getResources().getString(R.string.ph_acc);

					}
					
					service_name = sit_comp;
					details = account_type + contragent;
					// num_type is appended straight to the amount, so "5000" with "PB" becomes
					// "5000PB"; codes without a num_type append "".
					amount = amount+num_type;
				}
				break;
			case 7:
				// For order type 7 the account value itself is shown as the service name.
				service_name = contragent;
				break;
				
			case 8:
				String company_name = "";
				String[] comsub_types = getSubtype(data.get(1));
				if(comsub_types != null && comsub_types.length > 0 ){
					if(Integer.parseInt(comsub_types[0]) == 81){
						company_name = "Газ (GarbGazTaminot)";
						service_name = company_name;
					}else if(Integer.parseInt(comsub_types[0]) == 82){
						company_name = "Махсустранс";
						service_name = company_name;
					}
				}
				// no break: communal payments also go through the insurance lookup
			case 9:
				// Shared by types 8 and 9; a subtype that is neither 91 nor 92 leaves service_name
				// as it was, so a type-8 name set above survives.
				String[] insurancesub_types = getSubtype(data.get(1));
				if(insurancesub_types != null && insurancesub_types.length > 0 ){
					if(Integer.parseInt(insurancesub_types[0]) == 91){
						service_name = "ALSKOM";
					}else if(Integer.parseInt(insurancesub_types[0]) == 92){
						service_name = "Uzbekinvest";
					}
				}
				break;
			case 10:
				// A generic tax label is the default, replaced only for subtypes 101 through 105.
				String tax_comp = "Налог";
				String[] taxsub_types = getSubtype(data.get(1));
				if(taxsub_types != null && taxsub_types.length > 0 ){
					if(Integer.parseInt(taxsub_types[0]) == 101){
						tax_comp = "Налог на имущество";
					}else if(Integer.parseInt(taxsub_types[0]) == 102){
						tax_comp = "Земельный налог";
					}else if(Integer.parseInt(taxsub_types[0]) == 103){
						tax_comp = "Подоходный налог";
					}else if(Integer.parseInt(taxsub_types[0]) == 104){
						tax_comp = "Страховой налог";
					}else if(Integer.parseInt(taxsub_types[0]) == 105){
						tax_comp = "ЭЦП ГНК";
					}
				}
				service_name = tax_comp;
				break;
			}
			
			// The output order is fixed, and callers read these five fields by position.
			ArrayList<String> tmp_data = new ArrayList<String>();
			tmp_data.add(contragent);
			tmp_data.add(amount);
			tmp_data.add(created_date);
			tmp_data.add(service_name);
			tmp_data.add(details);
			data = tmp_data;
		}else{
			data = new ArrayList<String>();
		}

		return data;
	}	
	
	/**
	 * Splits a subtype string into its parts; "%_%" is tried before "%" because splitting
	 * "42%_%421" on "%" alone would give ["42", "_", "421"].
	 */
	private static String[] getSubtype(String subtype){
		String[] res = null;
		if(subtype.indexOf("%_%") != -1 ){
			res = subtype.split("%_%");
		}else if(subtype.indexOf("%") != -1 ){
			res = subtype.split("%");
		}else {
			// A non-empty string with no separator becomes a one-element array, e.g. "52" gives
			// ["52"]; an empty string gives null, which every caller checks.
			if(subtype.length() > 0 ){
				res = subtype.split("%");
			}
		}
		
		return res;
	}
	
	/**
	 * Formats a second count as "MM:SS", padding minutes and seconds to two digits, e.g. 125 gives
	 * "02:05" and 59 gives "00:59".
	 */
	public static String getMIN_SEC(int seconds){
		int min;
		String res = "";
		if(seconds >=60){
			min = seconds/60;
			// Minutes are not capped, so 6000 seconds gives "100:00".
			if(min >= 10){
				res = min+"";
			}else res = "0"+min;
			
			// Takes out the whole minutes so only the remainder 0..59 is printed after the colon.
			seconds -= min*60;
			
			if(seconds >= 10){
				res += ":"+seconds;
			}else { 
				res += ":0"+seconds;
			}
		}else {
			// Below one minute the minutes field is a fixed "00".
			res = "00";
			if(seconds >=10 ){
				res +=":"+seconds;
			}else {
				res +=":0"+seconds;
			}
		}
		return res;
	}
}
