/*
 * Requests a verification SMS code from the server and caches it, using only static state shared
 * by every caller. getSMS reuses a cached code that is still live; otherwise it builds a signed
 * POST form, and doRequest sends it on a worker thread. The worker hands the reply back through a
 * Handler to parseResult, which stores the code or enters a waiting state. Retries are scheduled
 * with postDelayed: three minutes after a network failure, when a stored code expires, and three
 * minutes after a reply that carried no code. Consts.context must be a CustomSubActionBarActivity,
 * because it is cast to one.
 */
package air.com.ssdsoftwaresolutions.clickuz.internet;

import air.com.ssdsoftwaresolutions.clickuz.CustomSubActionBarActivity;
import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;

public class SMSQuery {
	/**
	 * Written by getSMS and read by the worker thread in doRequest, so it must be set before
	 * doRequest starts.
	 */
	private static List<NameValuePair> nameValuePairs;
	/**
	 * res_handler is created once and reused for every reply. emerH and emerR hold the single
	 * pending retry while the app waits for a code.
	 */
	private static Handler res_handler, emerH;
	private static Runnable emerR;
	private static String res_result;
	private static String API_URL = "https://mapi.service.example/api/";
	/**
	 * True from request start until the handler receives the reply, which blocks overlapping
	 * requests.
	 */
	private static Boolean inAction = false;
	public static Boolean isFailed = false;
	/**
	 * Set when the server accepted the request but returned no code.
	 */
	public static Boolean isRespSended = false;
	private static long respSendTime = 0;
	
	//ask the service to send a verification SMS
	public static void getSMS(Boolean isFisrtStart) {
		Log.d(Consts.CLICKUZ_LOG, "try to ask SMS");
		if(!inAction && !isRespSended) {
			killEmer();
			isFailed = false;
			String ver_code = Helper.getLocalData(Consts.context, "verCode"),
			cur_ser_time;
			// A cached code that is non-empty and still live stops a new request. Only on first
			// start is a re-call scheduled for the moment the code expires.
			if(ver_code.length() > 0 &&	Helper.isVerCodeLive(Helper.getLocalData(Consts.context, "verCodeTime"))) {
				Log.d(Consts.CLICKUZ_LOG, "try to ask SMS: old ver code is a live");
				if(isFisrtStart) {
					Log.d(Consts.CLICKUZ_LOG, "(first start) try ask SMS: after " + Helper.timeToSMSDie(Helper.getLocalData(Consts.context, "verCodeTime")));
					Handler handler = new Handler();
				    handler.postDelayed(new Runnable() { public void run() { getSMS(false); } }, Helper.timeToSMSDie(Helper.getLocalData(Consts.context, "verCodeTime")));
				    ((CustomSubActionBarActivity) Consts.context).updateWWWIcon(Consts.IS_ONLINE);
				}
			} else if(!Consts.ONLY_USSD && Consts.IS_ONLINE) {
				if(Consts.USER_PHONE_NUMBER.length() > 0) {
					Log.d(Consts.CLICKUZ_LOG, "try to ask SMS: OK");
					inAction = true;
					cur_ser_time = Helper.getServerTime();
					nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("msisdn", Consts.USER_PHONE_NUMBER));
					nameValuePairs.add(new BasicNameValuePair("act", "goSendSMS"));
					nameValuePairs.add(new BasicNameValuePair("time", cur_ser_time));
					nameValuePairs.add(new BasicNameValuePair("imei", Consts.IMEI));
					// The signature hashes IMEI, time and phone number concatenated in that order,
					// using the same time string sent in the "time" field.
					nameValuePairs.add(new BasicNameValuePair("sign", Helper.sha256(Consts.IMEI+cur_ser_time+Consts.USER_PHONE_NUMBER)));
					Log.d(Consts.CLICKUZ_LOG, "sms request: " + nameValuePairs.toString());
					doRequest();
				} else {
					Log.d(Consts.CLICKUZ_LOG, "try to ask SMS: NO PHONE NUMBER");
				}	
			} else {
				Log.d(Consts.CLICKUZ_LOG, "try to ask SMS: only USSD or is OFFLINE");
			}
		} else {
			Log.d(Consts.CLICKUZ_LOG, "ask SMS: is busy");
			if(isRespSended) {
				Log.d(Consts.CLICKUZ_LOG, "ask SMS: responce allready sended");
				Date date = new Date();
				// Example: respSendTime T and now T+60000 is less than T+180000, so the next
				// branch schedules a retry after 120000 ms.
				if(date.getTime() >= respSendTime+(3*(60*1000))) {
					Log.d(Consts.CLICKUZ_LOG, "ask SMS: 3 min past");
					isRespSended = false;
					getSMS(false);
				} else {
					long delay = respSendTime+(3*(60*1000))-date.getTime();;
					// The null check keeps repeated calls from stacking several delayed retries.
					if(emerR == null) {
						Log.d(Consts.CLICKUZ_LOG, "ask SMS: ask after " + delay);
						emerR = new Runnable() { public void run() { isRespSended = false; getSMS(false); } };
						emerH = new Handler();
						emerH.postDelayed(emerR, delay);
					}
				}
			}
		}
	}
	
	/**
	 * Both fields are cleared so that the emerR null check in getSMS can schedule a new retry
	 * later.
	 */
	public static void killEmer() {
		if(emerH != null && emerR != null) {
			Log.d(Consts.CLICKUZ_LOG, "ask SMS: kill emer");
			emerH.removeCallbacks(emerR); emerR = null; emerH = null;
		}
	}
	
	//make a request to the server
	private static void doRequest() {
    	// The no-argument Handler binds to the Looper of the thread that first calls this, and all
    	// replies are delivered on that thread.
    	if(res_handler == null) {
    		res_handler = new Handler() {
        		@Override
        		public void handleMessage(Message msg) {
        			// Cleared before branching, so the retry in either branch is not blocked as
        			// busy.
        			inAction = false;
        			if(msg.what == 0) {
        				((CustomSubActionBarActivity) Consts.context).updateWWWIcon(true);
        				isFailed = false;
        				parseResult();
        			} else {
        				Log.d(Consts.CLICKUZ_LOG, "connection to server failed (SMS) TRY AGAIN");
        				((CustomSubActionBarActivity) Consts.context).updateWWWIcon(false);
        				isFailed = true;
        				// The retry is posted on this same handler, three minutes later.
        				postDelayed(new Runnable() { @Override public void run() { getSMS(false); } }, 3*(60*1000));
        			}
        		}
        	};
        }    
        // The network call runs off the calling thread. The body is passed through the static
        // res_result, then message 0 signals success; any exception, including the one
        // BasicResponseHandler throws for a non-2xx status, sends 1.
        Thread server_response = new Thread(new Runnable() { @Override public void run() {
			try {
		    	HttpPost request = new HttpPost(new URI(API_URL));
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpClient client = AppHTTPClient.getHttpClient();
				HttpResponse response = client.execute(request);  
				BasicResponseHandler handler = new BasicResponseHandler();
				res_result = handler.handleResponse(response);
		        res_handler.sendEmptyMessage(0);
			}
	        catch (Exception e) { e.printStackTrace(); res_handler.sendEmptyMessage(1); }
		}});
        server_response.start();
    }
	
	//parse a result of request
	private static void parseResult() {
		// respSendTime is recorded on every accepted reply, whether or not it carried a code.
		if(res_result != null && ParseResponse.isGood(res_result)) {
			Date date = new Date();
			respSendTime = date.getTime();
			String code = ParseResponse.returnCode(res_result);
			Log.d(Consts.CLICKUZ_LOG, "SMSQuery code=" + code);
			// A fresh code ends any waiting state and cancels its pending retry, then stores the
			// code with the current date.
			if(code.length() > 0) {
				if(isRespSended) {
					isRespSended = false;
					killEmer();
				}
				Helper.setLocalData(Consts.context, "verCode", code);
				Helper.setLocalData(Consts.context, "verCodeTime", Helper.getCurrentDate());
				Handler handler = new Handler();
				// Schedules the next getSMS after the delay that Helper.timeToSMSDie returns.
				handler.postDelayed(new Runnable() { @Override public void run() { getSMS(false); } }, Helper.timeToSMSDie(""));
				Helper.networkChanged(Consts.context);
			} else {
				// No code yet: later getSMS calls within three minutes only schedule one retry.
				isRespSended = true;
				Log.d(Consts.CLICKUZ_LOG, Consts.context.getResources().getString(R.string.waitinig_sms));
			}
		} else {
			if(res_result != null) {
				// Shows the server's error note, if there is one; null means the reply could not
				// be parsed.
				String mess = ParseResponse.returnErrorDetails(res_result);
				if(mess != null && mess.length() > 0) {
					Toast.makeText(Consts.context, mess, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(Consts.context, "неверный формат данных", Toast.LENGTH_LONG).show();
			}
		}
	}
}
