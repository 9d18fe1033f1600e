/*
 * Sends the app's payment, invoice, card and registration requests to remote HTTP services on
 * background threads, and reports each outcome as an Android broadcast. The verification, PIN,
 * invoice, invite and direct requests share static state. Each such method fills the shared
 * parameter list, sets res_type and calls doRequest. Its worker thread stores the body in
 * res_result and signals a lazily created Handler, which hides the progress dialog and runs
 * parseResult or an error branch. res_type picks how the reply is read and, reset to -1 or stepped
 * back afterwards, blocks repeats of some requests while one is pending. The card, push and Arba
 * methods each run their own thread; all of them except push-token registration, which only logs,
 * broadcast their own status codes.
 */
package air.com.ssdsoftwaresolutions.clickuz.internet;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the state below is shared by every caller in the process and persists
 * from one request to the next.
 */
public class ServerCommunication {
	
	//prod
	private static String API_URL = "https://m.paysvc.example/api/";
	
	/**
	 * Wait dialog opened by doRequest for requests that block the user; null means none is open,
	 * and the reply handler dismisses and clears it before doing anything else.
	 */
	private static ProgressDialog mDialog;
	/**
	 * Built once by the first doRequest call on the thread that made that call; worker threads
	 * post 0 when a body was received or 1 for any exception. Setting it to null makes the next
	 * doRequest build a new one.
	 */
	private static Handler res_handler;
	/**
	 * Parameters of the request being built. Each request method assigns a new list instead of
	 * clearing this one, and the network threads copy the reference into a final local first, so a
	 * later call cannot alter a request already in flight.
	 */
	private static List<NameValuePair> nameValuePairs;
	private static JSONObject obj;
	/**
	 * Response body written by the doRequest worker just before it posts message 0; parseResult
	 * reads it afterwards on the handler thread.
	 */
	private static String res_result;
	/*
	 * тип текущего запроса к серверу:
	 *  
	 * 0 - запрос СМС
	 * 1 - проверка кода из СМС
	 * 2 - отправка пин
	 * 3 - отправка инвойса
	 * 666, 667, 668 - инвойсы
	 * 777 - прямой запрос
	 * 999 - приглашение друга
	 * 
	 */
	public static int res_type = -1;
	
	/**
	 * Verification code typed by hand rather than matching Consts.SMS_CODE, kept until the server
	 * accepts it so parseResult can save it with a timestamp; reset to empty after saving.
	 */
	private static String tempSMScode = "";
	
	/**
	 * Set before the card list request starts and cleared if it throws, so after a fetch that left
	 * cards in Consts.MYCARDS, getMyCardsList answers from memory instead of calling the server
	 * again.
	 */
	private static boolean isUpdatedFromServer = false;
	
	/**
	 * Begins verification as type 0. A stored code still within its lifetime goes straight to the
	 * server and no USSD is sent. An expired one is deleted and the SMS inbox rescanned, after
	 * which, as with no stored code at all, the USSD command is sent.
	 */
	public static void startAction(String ussd_command){
		res_type = 0;
		// An empty stored value means no code has been saved; parseResult saves one under this key
		// after a hand-typed code is accepted.
		String ver_code = Helper.getLocalData(Consts.context, "verCode");
		if(ver_code.length() > 0){
			//находим время действия верификационного кода
			if(Helper.isVerCodeLive(Helper.getLocalData(Consts.context, "verCodeTime"))){
				//время кода не вышло
				sendVerifyCode(ver_code);
				// Returning here keeps the USSD command from going out while a valid code is
				// already on file.
				return;
			}
			else{
				//в профиле найден СМС код, но он уже неактуальный
				//удаляем из профиля код
				Helper.killVerCode(Consts.context);
				//проверяем абсолютно все СМС сообщения
				SMSQuery.getSMS(false);
			}
		}
		USSDSend.send(ussd_command, Consts.context, true, false);
	}
	
	
	/**
	 * Runs only when idle (-1) or right after the SMS request (0), so a second call while a check
	 * is pending does nothing; it then switches to type 1 and posts the code with a sha256
	 * signature.
	 */
	public static void sendVerifyCode(String ver_code){
		if(res_type == 0|| res_type == -1){
			res_type = 1;
			// A code that differs from the one held in Consts.SMS_CODE, or that is entered when
			// none is held, counts as typed by hand and is remembered so it can be saved on
			// success.
			if(Consts.SMS_CODE.length() == 0 || !Consts.SMS_CODE.equals(ver_code)){
				Log.d(Consts.CLICKUZ_LOG, "код введен вручную "+ver_code);
				tempSMScode = ver_code;
			}
			String cur_ser_time = Helper.getServerTime();
			String cur_ussd = Consts.CURRENT_USSD_COMMAND;
			nameValuePairs = new ArrayList<NameValuePair>(6);
			
			nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
			String test = "";
			//simple commands
			if(cur_ussd.indexOf("*880*") == -1){
				nameValuePairs.add(new BasicNameValuePair("act", "goPrepareBalance"));
				nameValuePairs.add(new BasicNameValuePair("acc_id", cur_ussd));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(ver_code+cur_ser_time+Consts.USER_PHONE_NUMBER+cur_ussd)
						));
				test = ver_code+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cur_ussd;
			}
			//rest commands
			else{
				// For *880* commands the trailing character is cut from cmd, and the sign covers
				// the command from index 4 with that character also cut: for *880*00*3# that gives
				// cmd *880*00*3 and signed part *00*3.
				nameValuePairs.add(new BasicNameValuePair("act", "goPrepare"));
				nameValuePairs.add(new BasicNameValuePair("cmd", cur_ussd.substring(0, cur_ussd.length()-1)));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(ver_code+cur_ser_time+Consts.USER_PHONE_NUMBER+cur_ussd.substring(4, cur_ussd.length()-1))
						));
				test = ver_code+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cur_ussd.substring(4,cur_ussd.length()-1);
			}
			nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
			nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
			
			Log.d(Consts.CLICKUZ_LOG, "send data step2: "+nameValuePairs.toString()+"|"+test);
			// The reply returns through res_handler to parseResult case 1; a transport failure
			// sets the type back to 0 so the check can be sent again.
			doRequest();			
		}
	}
	
	
	/**
	 * Has no res_type guard, so each call starts a new confirm request as type 2. The PIN goes out
	 * only as its md5 inside the sha256 sign, combined with the stored Consts.SMS_CODE rather than
	 * a code passed in.
	 */
	public static void sendPinCode(String pin_code){
		res_type = 2;
		String cur_ser_time = Helper.getServerTime();
		String cur_ussd = Consts.CURRENT_USSD_COMMAND;
		nameValuePairs = new ArrayList<NameValuePair>(6);
		nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
		String test = "";
		// simple commands
		if(cur_ussd.indexOf("*880*") == -1){
		nameValuePairs.add(new BasicNameValuePair("act", "goConfirmBalance"));
		nameValuePairs.add(new BasicNameValuePair("acc_id", cur_ussd));
		nameValuePairs.add(new BasicNameValuePair("sign", Helper.sha256(Helper.md5(pin_code)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+cur_ussd)));
		test =  "****"+"^"+Consts.SMS_CODE+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cur_ussd;
		}
		//rest commands
		else{
			nameValuePairs.add(new BasicNameValuePair("act", "goConfirm"));
			nameValuePairs.add(new BasicNameValuePair("cmd", cur_ussd.substring(0, cur_ussd.length()-1)));
			nameValuePairs.add(new BasicNameValuePair("sign", 
					Helper.sha256(Helper.md5(pin_code)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+cur_ussd.substring(4, cur_ussd.length()-1))
					));
			test = "****"+"^"+Consts.SMS_CODE+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cur_ussd.substring(4,cur_ussd.length()-1);
		}
		nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
		nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
		Log.d(Consts.CLICKUZ_LOG, "send data step3");
		// If the transport step fails, the handler's error branch lowers the type from 2 to 1.
		doRequest();
	}
	
	/**
	 * @param phone - invited phone
	 */
	public static void sendInvite(String phone){
		// Skipped while an invite is already pending; res_type returns to -1 once the reply or
		// error is handled. The request is unsigned and carries only the action, the invited
		// number and the user's own number.
		if(res_type != 999){
			res_type = 999;
			nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("act", "inviteFriend"));
			nameValuePairs.add(new BasicNameValuePair("invited_phone", phone));
			nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
			Log.d(Consts.CLICKUZ_LOG, "send invite: "+nameValuePairs.toString());
			doRequest();
		}
	}
	
	/**
	 * послать инвоис, 
	 */
	public static void sendInvoice(){
		// Skipped while an invoice send is pending. The sign uses the stored SMS code with no PIN,
		// followed by time, phone and the command from index 4 without its last character.
		if(res_type != 3){
			res_type = 3;
			String cur_ser_time = Helper.getServerTime();
			String cur_ussd = Consts.CURRENT_USSD_COMMAND;
			nameValuePairs = new ArrayList<NameValuePair>(6);
			nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
			nameValuePairs.add(new BasicNameValuePair("act", "goSendInvoice"));
			nameValuePairs.add(new BasicNameValuePair("cmd", cur_ussd.substring(0, cur_ussd.length()-1)));
			nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
			nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
			nameValuePairs.add(new BasicNameValuePair("sign", 
					Helper.sha256(Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+cur_ussd.substring(4, cur_ussd.length()-1)))
					);
			String test = Consts.SMS_CODE+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cur_ussd.substring(4,cur_ussd.length()-1);
			
			Log.d(Consts.CLICKUZ_LOG, "send invoice: "+nameValuePairs.toString()+"|"+test);
			// On success parseResult asks for the PIN with dialog_type 2; on failure the error
			// branch broadcasts type 3 with isError set.
			doRequest();
		}
	}
	
	/**
	 * получение списка инвойсов
	 */
	public static void getInvoices(){
		// Skipped while a list request is pending. With no phone number, no IMEI, or while
		// offline, it returns without any broadcast, so the caller gets no reply at all.
		if(res_type != 666){
			if(Consts.USER_PHONE_NUMBER.length() <= 0){
				return;
			}
			if(Consts.IMEI.length() <= 0){
				return;
			}
			if(Consts.IS_ONLINE){
				res_type = 666;
				String cur_ser_time = Helper.getServerTime();
				nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
				nameValuePairs.add(new BasicNameValuePair("act", "goInvoiceList"));
				nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
				nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER)
						));
				String test = Consts.SMS_CODE+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER;
				Log.d(Consts.CLICKUZ_LOG, "get invoices: "+nameValuePairs.toString()+" **|** "+test);
				// Types 666 to 668 run without a wait dialog; on success the raw body goes out on
				// the invoices broadcast.
				doRequest();
			}
		}//res_type != 666
	}
	
	/**
	 * оплатить инвойс
	 * @param invoice_id - id инвойса
	 * @param pin_code - пин код для оплаты
	 * @param acc_id - acc_id счета для оплаты
	 */
	public static void payInvoice(String invoice_id, String pin_code, String acc_id){
		// Same guards and silent returns as getInvoices. The sign is md5 of the PIN, then the SMS
		// code, time and phone, then the account id and invoice id, in that order.
		if(res_type != 667){
			if(Consts.USER_PHONE_NUMBER.length() <= 0){
				return;
			}
			if(Consts.IMEI.length() <= 0){
				return;
			}
			if(Consts.IS_ONLINE){
				res_type = 667;
				String cur_ser_time = Helper.getServerTime();
				nameValuePairs = new ArrayList<NameValuePair>(7);
				nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
				nameValuePairs.add(new BasicNameValuePair("act", "confirmInvoice"));
				nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
				nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
				nameValuePairs.add(new BasicNameValuePair("acc_id", acc_id));
				nameValuePairs.add(new BasicNameValuePair("invoice_id", invoice_id));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(Helper.md5(pin_code)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+acc_id+invoice_id)
						));
				
				String sign = "****"+"/"+Consts.SMS_CODE+"/"+cur_ser_time+"/"+Consts.USER_PHONE_NUMBER+"/"+acc_id+"/"+invoice_id;
				Log.d(Consts.CLICKUZ_LOG, "pay invoice");
				// On success parseResult also attaches the payment id read from the body.
				doRequest();
			}
		}//res_type != 667
	}
	
	/**
	 * отклонить инвойс
	 * @param invoice_id
	 * @param pin_code
	 */
	public static void rejectInvoice(String invoice_id, String pin_code){
		// Same guards as getInvoices; signed like payInvoice but without an account id.
		if(res_type != 668){
			if(Consts.USER_PHONE_NUMBER.length() <= 0){
				return;
			}
			if(Consts.IMEI.length() <= 0){
				return;
			}
			if(Consts.IS_ONLINE){
				res_type = 668;
				String cur_ser_time = Helper.getServerTime();
				nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
				nameValuePairs.add(new BasicNameValuePair("act", "deleteInvoice"));
				nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
				nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
				nameValuePairs.add(new BasicNameValuePair("invoice_id", invoice_id));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(Helper.md5(pin_code)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+invoice_id)
						));
				
				String sign = "****"+"/"+Consts.SMS_CODE+"/"+cur_ser_time+"/"+Consts.USER_PHONE_NUMBER+"/"+invoice_id;
				Log.d(Consts.CLICKUZ_LOG, "reject invoices");
				doRequest();
			}
		}//res_type != 668
	}
	
	/**
	 * Uses its own thread and endpoint and never touches res_type or the shared handler, so it can
	 * run alongside a pending API request; with no phone or IMEI it returns without sending.
	 */
	public static void sendAPPPT(){
		if(Consts.USER_PHONE_NUMBER.length() <= 0){
			return;
		}
		if(Consts.IMEI.length() <= 0){
			return;
		}
		
		// Posts only when a token exists and has not yet been sent. The flag is set only on HTTP
		// 200, so any other status or an exception leaves the token to be sent by a later call.
		if(Consts.PUSH_TOKEN.length() > 0 && !Consts.isTokenSended){
			nameValuePairs = new ArrayList<NameValuePair>(7);
			nameValuePairs.add(new BasicNameValuePair("action", "register"));
			nameValuePairs.add(new BasicNameValuePair("phone",Consts.USER_PHONE_NUMBER));
			nameValuePairs.add(new BasicNameValuePair("token", Consts.PUSH_TOKEN));
			nameValuePairs.add(new BasicNameValuePair("device_type_id", "1"));
			nameValuePairs.add(new BasicNameValuePair("device_vendor", Build.MANUFACTURER));
			nameValuePairs.add(new BasicNameValuePair("device_model", Build.MODEL));
			nameValuePairs.add(new BasicNameValuePair("device_id", Consts.IMEI));
			

			Log.d(Consts.CLICKUZ_LOG, "sendAPPPT: "+nameValuePairs.toString() +"|");
			//starting second thread
			final List<NameValuePair> params = nameValuePairs;
			Thread server_response = new Thread(new Runnable() {
				public void run() {
					try{
						HttpPost request = new HttpPost("https://mapi.paysvc.example/push/");
						request.setEntity(new UrlEncodedFormEntity(params));
						HttpClient client = AppHTTPClient.getHttpClient();
						HttpResponse response = client.execute(request);
						StatusLine    status = response.getStatusLine();
					       
					    if (status.getStatusCode() == 200) {
					    	Consts.isTokenSended = true;
						}
					    // The body is read only for the log; success is judged by the status code
					    // alone.
					    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
						Log.d(Consts.CLICKUZ_LOG, "RESPONSE (https://mapi.paysvc.example/push/): " + tmp);
					}
					catch (Exception e) {				
						e.printStackTrace();
					}
				}
			});
			server_response.start();
		}
	}
	
	/**
	 * Checks whether a phone is registered, using a GET with the number in the path. The code
	 * comes from messages.error[0].code: 200 with message "1" broadcasts status 1, 200 with any
	 * other message gives 0, and another code gives -1. An exception, a missing key or bad JSON
	 * also gives -1.
	 */
	public static void authArba(final String phone){
		//network connection thread
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpGet request = new HttpGet("https://shop-partner.example/api/rest/check_user/"+phone);
					request.addHeader("Accept", "*/*");
					request.addHeader("Accept-Encoding", "gzip, deflate");

					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);
					StatusLine    status = response.getStatusLine();
					
				    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					String message;
					JSONObject total = new JSONObject(tmp);
					int responseCode = total.getJSONObject("messages").getJSONArray("error").getJSONObject(0).getInt("code");
					if(responseCode == 200){
						String result = total.getJSONObject("messages").getJSONArray("error").getJSONObject(0).getString("message");
						if(result.equals("1")){
							localIntent.putExtra("action", "AUTH");
							localIntent.putExtra("status", 1);
							Consts.context.sendBroadcast(localIntent);
						}
						else{
							localIntent.putExtra("action", "AUTH");
							localIntent.putExtra("status", 0);
							Consts.context.sendBroadcast(localIntent);
						}
					}
					else{
						message = total.getJSONObject("messages").getJSONArray("error").getJSONObject(0).getString("message");
						localIntent.putExtra("action", "AUTH");
						localIntent.putExtra("status", -1);
						Consts.context.sendBroadcast(localIntent);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					localIntent.putExtra("action", "AUTH");
					localIntent.putExtra("status", -1);
					Consts.context.sendBroadcast(localIntent);
				}
			}
		});
		server_response.start();
	}// authArba
	
	
	/**
	 * The JSON body is built on the caller's thread; a JSONException there is only printed, and
	 * the object is still sent as filled so far.
	 */
	public static void regArba(String firstName, String lastName, String password, String phone){
		final JSONObject obj = new JSONObject();
	    try {
			obj.put("firstname", firstName);
		    obj.put("lastname",  lastName );
		    obj.put("password",  password );
		    obj.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	    

		//network connection thread
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpPost request = new HttpPost("https://shop-partner.example/api/rest/user");
					request.addHeader("Accept", "*/*");
					request.addHeader("Accept-Encoding", "gzip, deflate");
					request.addHeader("Content-Type", "application/json; charset=UTF-8");
					
					request.setEntity(new StringEntity(obj.toString(), "UTF-8"));
					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);
					StatusLine    status = response.getStatusLine();
					
				    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					int responseCode = new JSONObject(tmp).getJSONObject("messages").getJSONArray("error").getJSONObject(0).getInt("code");
					
					// Code 200 means registered (status 1), 401 or 403 gives 0, and anything else
					// gives -1; every outcome is broadcast with action REG.
					if(responseCode == 200){
						localIntent.putExtra("action", "REG");
						localIntent.putExtra("status", 1);
						Consts.context.sendBroadcast(localIntent);
					}
					else if(responseCode == 403 || responseCode == 401){
						//неавторизованный запрос
						localIntent.putExtra("action", "REG");
						localIntent.putExtra("status", 0);
						Consts.context.sendBroadcast(localIntent);
					}
					else{
						localIntent.putExtra("action", "REG");
						localIntent.putExtra("status", -1);
						Consts.context.sendBroadcast(localIntent);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					localIntent.putExtra("action", "REG");
					localIntent.putExtra("status", -1);
					Consts.context.sendBroadcast(localIntent);
				}
			}
		});
		server_response.start();
	}
	
	/**
	 * Asks the service to send a code to the phone. It broadcasts status 1 for code 200, 0 for any
	 * other code and -1 when the call or parsing fails.
	 */
	public static void getVerCodeArba(String phone){
		final JSONObject obj = new JSONObject();
	    try {
			obj.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	    

		//network connection thread
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpPost request = new HttpPost("https://shop-partner.example/api/rest/sendcode");
					request.addHeader("Accept", "*/*");
					request.addHeader("Accept-Encoding", "gzip, deflate");
					request.addHeader("Content-Type", "application/json; charset=UTF-8");
					request.setEntity(new StringEntity(obj.toString(), "UTF-8"));
					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);
					StatusLine    status = response.getStatusLine();
					
				    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					if(new JSONObject(tmp).getJSONObject("messages").getJSONArray("error").getJSONObject(0).getInt("code") == 200){
						localIntent.putExtra("action", "GETVERCODE");
						localIntent.putExtra("status", 1);
						Consts.context.sendBroadcast(localIntent);
					}
					else{
						localIntent.putExtra("action", "GETVERCODE");
						localIntent.putExtra("status", 0);
						Consts.context.sendBroadcast(localIntent);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					localIntent.putExtra("action", "GETVERCODE");
					localIntent.putExtra("status", -1);
					Consts.context.sendBroadcast(localIntent);
				}
			}
		});
		server_response.start();
	}
	
	
	/**
	 * Unlike the other calls here, it reads a top-level integer result and broadcasts it unchanged
	 * as the status, so the values come straight from the server; only a failure forces -1. The
	 * phone and code go into the URL path as given.
	 */
	public static void checkVerCodeArba(final String phone, final String code){
		//network connection thread
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpGet request = new HttpGet("https://shop-partner.example/api/rest/checkcode/"+phone+"/code/"+code);
					request.addHeader("Accept", "*/*");
					request.addHeader("Accept-Encoding", "gzip, deflate");

					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);
					StatusLine    status = response.getStatusLine();
						
				    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					int result = new JSONObject(tmp).getInt("result");
					localIntent.putExtra("action", "CHEKCVERCODE");
					localIntent.putExtra("status", result);
					Consts.context.sendBroadcast(localIntent);
				}
				catch (Exception e) {
					e.printStackTrace();
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					localIntent.putExtra("action", "CHEKCVERCODE");
					localIntent.putExtra("status", -1);
					Consts.context.sendBroadcast(localIntent);
				}
			}
		});
		server_response.start();
	}
	
	
	/**
	 * On code 200 the server's message is passed on in the message extra with status 1; other
	 * codes give 0 without a message, and failures give -1.
	 */
	public static void callIVRArba(String phone){
		final JSONObject obj = new JSONObject();
		try {
			obj.put("phone", phone);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	    

		//network connection thread
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpPost request = new HttpPost("https://shop-partner.example/api/rest/ivr");
					request.addHeader("Accept", "*/*");
					request.addHeader("Accept-Encoding", "gzip, deflate");
					request.addHeader("Content-Type", "application/json; charset=UTF-8");
					request.setEntity(new StringEntity(obj.toString(), "UTF-8"));
					
					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);

					StatusLine    status = response.getStatusLine();
					
				    String tmp = EntityUtils.toString(response.getEntity(), "UTF-8");
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					
					JSONObject total = new JSONObject(tmp);
					int responseCode = total.getJSONObject("messages").getJSONArray("error").getJSONObject(0).getInt("code");
					if(responseCode == 200){
						String msg = total.getJSONObject("messages").getJSONArray("error").getJSONObject(0).getString("message");
						localIntent.putExtra("action", "IVRARBA");
						localIntent.putExtra("status", 1);
						localIntent.putExtra("message", msg);
						Consts.context.sendBroadcast(localIntent);
					}
					else{						
						localIntent.putExtra("action", "IVRARBA");
						localIntent.putExtra("status", 0);
						Consts.context.sendBroadcast(localIntent);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.arbabroadcastreceiver");
					localIntent.putExtra("action", "IVRARBA");
					localIntent.putExtra("status", -1);
					Consts.context.sendBroadcast(localIntent);
				}
			}
		});
		server_response.start();
	}
	
	/**
	 * Returns silently with no phone or IMEI and does nothing while offline. After one fetch it
	 * broadcasts status -1 at once instead of reloading; this is the same value sent when the
	 * request fails.
	 */
	public static void getMyCardsList(){
		if(Consts.USER_PHONE_NUMBER.length() <= 0){
			return;
		}
		if(Consts.IMEI.length() <= 0){
			return;
		}
		if(Consts.IS_ONLINE){
			if(isUpdatedFromServer && 
					Consts.MYCARDS != null && Consts.MYCARDS.size() != 0){
				Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycardsbroadcastreceiver");				
				localIntent.putExtra("status", -1);
				Consts.context.sendBroadcast(localIntent);
			}
			else{
				// Set before the thread starts. A second call during the fetch therefore takes the
				// cached branch only if Consts.MYCARDS already holds cards; otherwise it starts
				// another fetch.
				isUpdatedFromServer = true;
				String cur_ser_time = Helper.getServerTime();
				nameValuePairs = new ArrayList<NameValuePair>(5);
				nameValuePairs.add(new BasicNameValuePair("act", "goAccountList"));
				nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
				nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
				nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
				nameValuePairs.add(new BasicNameValuePair("sign", 
						Helper.sha256(Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER)
						));
				//network connection thread
				final List<NameValuePair> params = nameValuePairs;
				Thread server_response = new Thread(new Runnable() {
					public void run() {
						try{
							HttpPost request = new HttpPost(new URI(API_URL));
							request.setEntity(new UrlEncodedFormEntity(params));
							HttpClient client = AppHTTPClient.getHttpClient();
							HttpResponse response = client.execute(request);
							HttpEntity responseEntity = response.getEntity();
							
							String tmp = EntityUtils.toString(responseEntity, "UTF-8");
							Log.d(Consts.CLICKUZ_LOG, tmp);
							JSONObject totalResponse = new JSONObject(tmp);
							// A result that is not a JSON object throws ClassCastException here;
							// the outer catch turns it into status -1 and clears the flag.
							JSONObject items = (JSONObject) totalResponse.get("result");
							final ArrayList<MyCard> selectedItem = new ArrayList<MyCard>();
							
							// Cards are parsed into a local list first, so Consts.MYCARDS is
							// replaced only after every entry has parsed. A missing accounts array
							// or any bad field empties the list and still broadcasts status 0.
							try{
								JSONArray arr = items.getJSONArray("accounts");
								for (int i = 0; i < arr.length(); i++) {
									JSONObject item = arr.getJSONObject(i);
									MyCard tmpCard = new MyCard(
											item.getInt("is_default_acc"),
											item.getString("mfo"),
											item.getString("bank_name"),
											item.getInt("bank_code"),
											item.getString("ussd_descript"),
											item.getString("card_num4"),
											item.getInt("acc_id"),
											item.getString("abs_type")
									);
									selectedItem.add(tmpCard);
								}
							}
							catch (JSONException e) {
								Consts.MYCARDS = new ArrayList<MyCard>();
								Intent errIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycardsbroadcastreceiver");
								errIntent.putExtra("status", 0);
								Consts.context.sendBroadcast(errIntent);
								return;
							}
							// A new list is assigned rather than the old one being cleared, so
							// code still holding the previous list keeps its old entries.
							Consts.MYCARDS = new ArrayList<MyCard>();
							Consts.MYCARDS.addAll(selectedItem);
							
							
							final Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycardsbroadcastreceiver");				
							localIntent.putExtra("status", 0);
							Consts.context.sendBroadcast(localIntent);
						}
						catch (final Exception e) {
							e.printStackTrace();
							// Clearing the flag lets the next call fetch again. An existing card
							// list is kept, and only a null one is replaced by an empty list.
							isUpdatedFromServer = false;
							if(Consts.MYCARDS == null){
								Consts.MYCARDS = new ArrayList<MyCard>();
							}
							Intent errIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycardsbroadcastreceiver");
							errIntent.putExtra("status", -1);
							Consts.context.sendBroadcast(errIntent);
						}
					}
				});
				server_response.start();
			}
		}
	}
	
	/**
	 * Returns silently with no phone or IMEI and does nothing while offline. The sign hashes md5
	 * of the PIN with the SMS code, time, phone and the card id as text.
	 */
	public static void setDefaultCard(final int cardID, String pin_code){
		if(Consts.USER_PHONE_NUMBER.length() <= 0){
			return;
		}
		if(Consts.IMEI.length() <= 0){
			return;
		}
		if(Consts.IS_ONLINE){
			String cur_ser_time = Helper.getServerTime();
			nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair("act", "setDefaultAccount"));
			nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
			nameValuePairs.add(new BasicNameValuePair("acc_id", Integer.toString(cardID)));
			nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
			nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
			
			nameValuePairs.add(new BasicNameValuePair("sign", 
					Helper.sha256(Helper.md5(pin_code)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+Integer.toString(cardID))
					));
			Log.d(Consts.CLICKUZ_LOG, "set default card");
			//network connection thread
			final List<NameValuePair> params = nameValuePairs;
			Thread server_response = new Thread(new Runnable() {
				public void run() {
					try{
						HttpPost request = new HttpPost(new URI(API_URL));
						request.setEntity(new UrlEncodedFormEntity(params));
						HttpClient client = AppHTTPClient.getHttpClient();
						HttpResponse response = client.execute(request);
						HttpEntity responseEntity = response.getEntity();
						
						String tmp = EntityUtils.toString(responseEntity, "UTF-8");
						JSONObject totalResponse = new JSONObject(tmp);								
						JSONObject items = totalResponse.getJSONObject("result");						
						String binary = (String) items.get("error_note");
						
						final Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycarddefaultbroadcastreceiver");
						// An empty or SUCCESS error_note counts as success, and the local list is
						// updated to match: with cardID 7, each card whose account id is 7 gets 1
						// and every other card gets 0.
						if(binary.equals("") || binary.equals("SUCCESS")){
							//выполнение успешно							
							for(int i = 0; i < Consts.MYCARDS.size(); i++){
								if(Consts.MYCARDS.get(i).getAccID() == cardID){
									Consts.MYCARDS.get(i).setIsDefault(1);
								} 
								else{
									Consts.MYCARDS.get(i).setIsDefault(0);
								}
							}
							
							localIntent.putExtra("status", 0);
							Consts.context.sendBroadcast(localIntent);
						}
						else{
							// A server refusal sends status 1 with its note; an exception also
							// sends 1, but without error_note.
							localIntent.putExtra("status", 1);
							localIntent.putExtra("error_note", binary);
							Consts.context.sendBroadcast(localIntent);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						final Intent localIntent = new Intent("air.com.ssdosoftwaresolutions.clickuz.mycarddefaultbroadcastreceiver");
						localIntent.putExtra("status", 1);
						Consts.context.sendBroadcast(localIntent);	
					}
				}
			});
			server_response.start();
		}
	}	
	
	/**
	 * Sends any action as type 777, with goConfirm used when act is null, without a wait dialog
	 * and without a pending guard.
	 */
	public static void directRequest(String cmd, String user_pin, String act){
		res_type = 777;
		String cur_ser_time = Helper.getServerTime();
		String action = "goConfirm";
		if(act != null){
			action = act;
		}
		nameValuePairs = new ArrayList<NameValuePair>(6);
		// Any cmd containing * is treated as a USSD string and cut from index 4 to before its last
		// character, so *880*00*3# becomes *00*3; that short form is both the cmd value and part
		// of the sign. A cmd of four characters or fewer throws here. Input without * is sent as
		// acc_id.
		if(cmd.indexOf("*") != -1){
			cmd = cmd.substring(4, cmd.length()-1);
			nameValuePairs.add(new BasicNameValuePair("cmd", cmd));
		}
		else{
			nameValuePairs.add(new BasicNameValuePair("acc_id", cmd));
		}
		nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
		
		nameValuePairs.add(new BasicNameValuePair("act", action));
		nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
		nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
		
		// With a PIN the sign begins with its md5; with a null or empty PIN that part is left out.
		if(user_pin != null && user_pin.length() > 0){
			nameValuePairs.add(new BasicNameValuePair("sign", 
					Helper.sha256(Helper.md5(user_pin)+Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+cmd)
					));
		}
		else{
			nameValuePairs.add(new BasicNameValuePair("sign", 
					Helper.sha256(Consts.SMS_CODE+cur_ser_time+Consts.USER_PHONE_NUMBER+cmd)
					));
		}
				
		String test = "****"+"^"+Consts.SMS_CODE+"^"+cur_ser_time+"^"+Consts.USER_PHONE_NUMBER+"^"+cmd;
		
		Log.d(Consts.CLICKUZ_LOG, "send data directRequest");
		doRequest();
	}
	
	
	
	/*
	 * // --------------request ================//
	 */
	private static void doRequest(){
		// Opens a non-cancelable wait dialog for every type except 4, 666 to 668 and 777; no new
		// dialog is made while one is still open.
		if(mDialog == null && res_type != 4 && res_type != 777 && 
				res_type != 666 && res_type != 667 && res_type != 668){
			mDialog = new ProgressDialog(Consts.context);
			mDialog.setMessage(Consts.context.getString(R.string.waiting_dialog_text));			
			mDialog.setCancelable(false);
			mDialog.show();
		}
		// Created only once. new Handler() with no Looper argument binds to the calling thread's
		// Looper, so the first doRequest must run on a thread that has one, and all replies are
		// then handled on that thread.
		if(res_handler == null){
			res_handler = new Handler() {
				public void handleMessage(Message msg) {					
					if(mDialog != null){
						try {					
							mDialog.hide();
							mDialog.dismiss();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						mDialog = null;
					}
					// Message 0 means a body arrived. parseResult reads res_type, so the reply is
					// interpreted by whatever type is set when it lands.
					if(msg.what == 0){
						if(res_type != 4){
							parseResult();
						}
						else{
							res_type = -1;
						}
					}
					else{
						//error
						if(res_type == 1){
							// After a transport error the verification type falls back to 0, which
							// lets sendVerifyCode run again.
							res_type = 0;
						}
						else if(res_type == 4){
							res_type = -1;
						}
						else if(res_type == 3 || res_type == 666 || res_type == 667 || 
								res_type == 668 || res_type == 777 || res_type == 999){
							Intent intent;
							if(res_type == 666 || res_type == 667 || res_type == 668){
								intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.invoicesbroadcastreceiver");
							}
							else if(res_type == 999){
								intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.invitefriend");
								intent.putExtra("send", false);
							}
							else{
								intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.verifycodebroadcastreceiver");
							}
							// Errors for types 3, 666 to 668, 777 and 999 are broadcast with an
							// empty message, and the type is reset to -1 first, so a receiver can
							// start a new request at once.
							intent.putExtra("type", res_type);
							intent.putExtra("isError", true);
							intent.putExtra("message", "");
							res_type = -1;
							Consts.context.sendBroadcast(intent);
						}
						else{
							// All remaining types step down by one without a broadcast: a failed
							// PIN request (2) becomes 1 and a failed SMS request (0) becomes -1.
							res_type = res_type-1;
						}	
					}
				};			
			};
		}
		final List<NameValuePair> params = nameValuePairs;
		Thread server_response = new Thread(new Runnable() {
			public void run() {
				try{
					HttpPost request = new HttpPost(new URI(API_URL));
					request.setEntity(new UrlEncodedFormEntity(params));
					HttpClient client = AppHTTPClient.getHttpClient();
					HttpResponse response = client.execute(request);
					// BasicResponseHandler throws for statuses of 300 and above, so such replies
					// take the error path as message 1 instead of being parsed.
					BasicResponseHandler handler = new BasicResponseHandler();
					res_result = handler.handleResponse(response);
					res_handler.sendEmptyMessage(0);
				}
				catch (Exception e) {
					if(res_handler != null){
						res_handler.sendEmptyMessage(1);
					}
					e.printStackTrace();
				}				
			}
		});	
		server_response.start();	
	}
	
	
	/**
	 * Runs on the handler thread after a body has arrived. It picks the broadcast action by type:
	 * invoices for 666 to 668, invite for 999, and the verify receiver for the rest. It sets
	 * isError from ParseResponse.isGood and adds type-specific extras; both branches reset
	 * res_type to -1.
	 */
	private static void parseResult(){
		if(res_result != null){
			Intent intent;
			if(res_type == 666 || res_type == 667 || res_type == 668){
				intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.invoicesbroadcastreceiver");
			}
			else if(res_type == 999){
				intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.invitefriend");
			}
			else{
				intent = new Intent("air.com.ssdosoftwaresolutions.clickuz.verifycodebroadcastreceiver");
			}
			intent.putExtra("type", res_type);			
			if(ParseResponse.isGood(res_result)){				
				intent.putExtra("isError", false);
				switch (res_type) {
					//СМС запрошен
					case 0:
						intent.putExtra("message", Consts.context.getResources().getString(R.string.waitinig_sms));										
						break;
			
					case 1:
						// Only a hand-typed code is stored, with the current date, so a later
						// startAction can reuse it while Helper.isVerCodeLive accepts that date.
						if(tempSMScode.length() > 0){
							String curDate = Helper.getCurrentDate();
							Log.d(Consts.CLICKUZ_LOG, "введеный вручную код прошел "+tempSMScode);
							Log.d(Consts.CLICKUZ_LOG, "введеный вручную код прошел время "+curDate);
							Helper.setLocalData(Consts.context, "verCode", tempSMScode);
							Helper.setLocalData(Consts.context, "verCodeTime", curDate);
							tempSMScode = "";
						}
						intent.putExtra("message", ParseResponse.returnErrorDetails(res_result));
						intent.putExtra("dialog_type",1);
						break;
			
					case 2:
						// The reply to *880*00*3# is shown raw as a balance with dialog_type 3;
						// other confirms get the payment id and the parsed data with dialog_type
						// 2.
						if(Consts.CURRENT_USSD_COMMAND.equals("*880*00*3#")){
							intent.putExtra("message", res_result);
							intent.putExtra("dialog_type",3);//показать баланс
						}
						else{
							intent.putExtra("pid", ParseResponse.getPID(res_result));
							intent.putExtra("message", ParseResponse.dataResult(res_result));
							intent.putExtra("dialog_type",2);//попросить пин
						}		
						break;
					
					case 3:							
						intent.putExtra("message", ParseResponse.dataResult(res_result));
						intent.putExtra("dialog_type",2);//попросить пин
						break;
					//инвойсы
					case 666:
						intent.putExtra("message", res_result);
						break;
					case 667:
						intent.putExtra("pid", ParseResponse.getPID(res_result));
						intent.putExtra("message", res_result);
						break;
					case 668:
						intent.putExtra("message", res_result);
						break;
					case 777:
						intent.putExtra("message", res_result);
						break;
					case 999:
						intent.putExtra("send", true);
						break;
					default:
						break;
				}
				res_type = -1;
			}
			else{
				intent.putExtra("isError", true);
				
				switch (res_type) {
					case 0://ошибка запроса СМС
						intent.putExtra("message", ParseResponse.returnErrorDetails(res_result));
						break;
					case 1://ошибка проверки кода из смс
						intent.putExtra("message", ParseResponse.returnErrorDetails(res_result));
						break;
					case 2:
						// A failed PIN step asks ParseResponse what the PIN was for and uses
						// dialog_type 4.
						intent.putExtra("message", ParseResponse.forWhatPin(res_result));
						intent.putExtra("dialog_type",4);
						break;
					case 3:
					case 666:
					case 667:
					case 668:
					case 777:
						intent.putExtra("message", res_result);
						break;
			
					//ошибка отправки инвайта
					case 999:
						intent.putExtra("send", false);
						intent.putExtra("error", ParseResponse.returnErrorDetails(res_result));
						break;
						
					default:
						break;
				}			
				res_type = -1;
			}
			Log.d(Consts.CLICKUZ_LOG, "broadcast send");
			Consts.context.sendBroadcast(intent);			
		}			
		else{
			// A null body shows a toast instead of sending a broadcast, so receivers hear nothing
			// in that case.
			res_type = -1;
			Toast.makeText(Consts.context, "неверный формат данных", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Returns to the idle state, and the next doRequest builds a fresh handler on its calling
	 * thread; mDialog and the parameter list are left as they are.
	 */
	public static void clearall(){ 
		res_type = -1;
		res_result = null;
		res_handler = null;
	}
	
}
