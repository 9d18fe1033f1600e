/*
 * Static helpers that read a JSON reply string whose top-level "result" object carries fields such
 * as "error", "error_note", "code", "pid" and "data". Each helper parses the string again on its
 * own and never throws: on any failure it returns a fixed value instead (false, 0, "" or null), so
 * callers must check that value. isGood also reads the top-level "time" field and stores the
 * server-minus-device clock difference in the shared Consts.SERVER_TIME_OFFSET.
 */
package air.com.ssdsoftwaresolutions.clickuz.internet;

import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParseResponse {
	
	//check the request for errors
	public static Boolean isGood(String response_str) {
		Log.d(Consts.CLICKUZ_LOG, "incomming response: " + response_str);
		Boolean good;
		String error_note;
    	try {
    		JSONObject tmpObj;
    		
			// If "result" is not an object, the cast throws ClassCastException, which the catch
			// turns into false.
			tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			int error = Integer.parseInt(tmpObj.get("error").toString());
			
			// This runs after the error code has parsed but before it is checked, so error replies
			// also update the clock offset; a reply whose "error" fails to parse leaves the offset
			// unchanged.
			setServerOffset(response_str);
		
    		if(error == 0 || error == 6 || error == 7 || error == -3) {
    			error_note = tmpObj.getString("error_note").toString();
    			
    			Log.d(Consts.CLICKUZ_LOG, "incomming response error_note: " + error_note);
    			if(error_note.contains("Ne ustanovlen CLICK-PIN")) good = false;
    			else good = true;
	        } else { 
	        	good = false;
	        }
		} catch (Exception e) { 
			good = false; 
		};
		return good;
	}
	
	//just a error code of server answer
	public static int returnErrorCode(String response_str) {
		int code;
		try {
			JSONObject tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			code = Integer.parseInt(tmpObj.get("error").toString());
		} catch (Exception e) {
			code = 0;
		}
		return code;
	}
	
	//error details
	public static String returnErrorDetails(String response_str) {
		String details;
		try {
			JSONObject tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			details = tmpObj.get("error_note").toString();
			if(details.length() > 0) {} else {
				Log.d(Consts.CLICKUZ_LOG, "returnErrorDetails: " + response_str);
				details = "упс, неизвестная ошибка";
			}
		} catch (Exception e) {
			details = null;
		}
		return details;
	}
	
	//return a local PIN code
	public static String returnCode(String response_str) {
		String code = "";
		try {
			JSONObject tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			code = tmpObj.get("code").toString();
		} catch (Exception e) {
			code = "";
		}
		return code;
	}
	
	//return string for few cases (request new PIN and others)
	public static String forWhatPin(String response_str) {
		String getString = null;
		try {
			JSONObject tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			getString = tmpObj.get("error_note").toString();
		} catch (Exception e) {}
		return getString;
	}
	
	public static String getPID(String response_str) {
		String getPID;
		JSONObject tmpObj;
		try {
			tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			getPID = tmpObj.get("pid").toString();
		} catch (Exception e) {
			getPID = null;
		}
		return getPID;
	}
	
	/**
	 * Same as returnErrorDetails but with every newline turned into a "<br>" tag, and with no
	 * fallback for an empty note.
	 */
	public static String dataResult(String response_str) {
		String details;
		JSONObject tmpObj;
		try {
			tmpObj = (JSONObject) new JSONObject(response_str).get("result");
			details = tmpObj.get("error_note").toString();
			details = details.replaceAll("\n", "<br>");
		} catch (Exception e) {
			details = null;
		}
		return details;
	}
	
	public static JSONObject dataResultJson(String response_str) {
		JSONObject tmpObj;
		try {
			tmpObj = (JSONObject) new JSONObject(response_str).get("result");
		} catch (Exception e) {
			tmpObj = null;
		}
		return tmpObj;
	}
	

	//get a raw data of list
    public static ArrayList<Map<String,Object>> get_data_array(String response_str) {
		ArrayList<Map<String, Object>> data = null;
	
	   try {
		  JSONObject jobj, tmpObj, jobj_data;

		  jobj = new JSONObject(response_str);
		  jobj = (JSONObject) jobj.get("result");
		  jobj_data = (JSONObject) jobj.get("data");

		  data = new ArrayList<Map<String, Object>>();
		  Map<String, Object> m;
		  
		  for (int i = 0; i < jobj_data.length(); i++) {
			  tmpObj = (JSONObject) jobj_data.get(""+i);
			  m = new HashMap<String, Object>();
			  m.put("service_short", tmpObj.getString("service_short"));
			  m.put("amount", tmpObj.getString("amount")+"sum."); 
			  m.put("cntrg_info_param2", tmpObj.getString("cntrg_info_param2"));
			  m.put("status", "Status: "+tmpObj.getString("status"));
			  m.put("created", tmpObj.getString("created"));
			  data.add(m);
		  }
		 } catch (Exception e) {
			 Log.e("JsonException", e.toString());
		 data = null;
		} 
	  return data;
	}
    
    //set a server time offset
    private static void setServerOffset(String response_str) {
    	String serv_current_time;
		JSONObject jsonObj;
		Date date = null;
		long current_time_stamp, server_time_stamp;
		
    	try {
    		jsonObj = new JSONObject(response_str);
			serv_current_time = jsonObj.get("time").toString();
			date = new Date();
			current_time_stamp = date.getTime();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date ser_date = (Date)formatter.parse(serv_current_time);
			server_time_stamp = ser_date.getTime();
			if(current_time_stamp > server_time_stamp) {
				Consts.SERVER_TIME_OFFSET = server_time_stamp - current_time_stamp;
			} else {
				Consts.SERVER_TIME_OFFSET = server_time_stamp - current_time_stamp;
			}
    	} catch (Exception e) {
    		Consts.SERVER_TIME_OFFSET = 0;
    	}
    }
}
