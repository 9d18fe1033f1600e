/*
 * Lists the user's past payments and opens a detail screen for any of them. In online mode each
 * resume checks the SMS code, its freshness and the phone number, then asks once for the PIN
 * through a separate form. The PIN goes out with the history request, and the JSON reply, parsed
 * in directResponse, fills the list. In USSD mode the screen only sends the request code and
 * closes. user_pin, popupIsVisible and the parsed items survive recreation through the
 * instance-state bundle, so rotation neither re-prompts nor loses the list, and a payment id
 * passed in the intent opens that payment's details once the list arrives.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.PaymentsAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.PayObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsHistoryActivity extends CustomSubActionBarActivity implements AdapterView.OnItemClickListener {
	
	private ProgressBar waiterPB;
	private ListView appHistoryList;
	/**
	 * Null until the PIN form returns OK; while it is null, onResume keeps asking for it.
	 */
	private String user_pin = null;
	private ArrayList<PayObject> items;
	/**
	 * Set while the PIN form is open so a second onResume does not start it twice; cleared as soon
	 * as that form's result arrives.
	 */
	private boolean popupIsVisible = false;
	/**
	 * Payment id to open automatically after loading. -1 means none, and only values above zero
	 * trigger it.
	 */
	private int show_notify_id = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.history_layout);
		
		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
    	
    	View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
				startActivity(browserIntent);
			}
        };
        copyrightUrl.setOnClickListener(listener1);
        
        waiterPB = (ProgressBar) findViewById(R.id.waiterPB);
        waiterPB.setVisibility(View.GONE);
        
        appHistoryList = (ListView) findViewById(R.id.appPaymentsList);
        appHistoryList.setOnItemClickListener(this);
        
        Intent in = getIntent();
        if (in.getStringExtra("show_notify_id") != null){
        	// The id arrives as a string extra; a non-numeric value makes parseInt throw
        	// NumberFormatException here.
        	show_notify_id = Integer.parseInt(in.getStringExtra("show_notify_id"));
        }
        
	}
	
	@Override
	protected void onResume(){
		super.onResume(); 
		
		if (Consts.IS_ONLINE && !Consts.ONLY_USSD){
			
			// The section needs a non-empty SMS code that Helper still judges live for the stored
			// "verCodeTime"; otherwise the screen closes at once.
			if (Consts.SMS_CODE == null || Consts.SMS_CODE.length() == 0 || !Helper.isVerCodeLive(Helper.getLocalData(this,"verCodeTime"))){
				
				Toast.makeText(this, "Дождитесь СМС-кода для входа в данный раздел.", Toast.LENGTH_LONG).show();
				
				finish();
				
			}else{
			
				if (Consts.USER_PHONE_NUMBER.length() == 0){
					
					Toast.makeText(this, "Вы не можете получить доступ к разделу. Укажите номер телефона.", Toast.LENGTH_LONG).show();
					
					finish();
					
				}else{
					
					// Returning from the PIN form runs onActivityResult before onResume. By then
					// popupIsVisible is false and either user_pin is set (OK) or the activity is
					// finishing (cancel), so no new prompt starts.
					if (user_pin == null && !popupIsVisible){
						
						popupIsVisible = true;
						waiterPB.setVisibility(View.VISIBLE);
						
						final Intent intent = new Intent(this, EnterPinCodeFormActivity.class);
						intent.putExtra("data", "Для того что бы войти в раздел введи CLICK-PIN");
						
						// On versions before Honeycomb the form starts after a 700 ms delay
						// instead of immediately.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
							Handler handler2 = new Handler();
							handler2.postDelayed(new Runnable() {
								@Override
								public void run() {
									startActivityForResult(intent, 106);
								}
						    }, 700);
						}else{
							startActivityForResult(intent, 106);
						}
					}
					
				}
			
			}
			
		}else{
			
			// Without online access, or when only USSD is allowed, the history request goes out as
			// a USSD code and this screen closes without showing a list.
			USSDSend.send("*880*00*3#", this, true, false);
			
			finish();
			
		}
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 106 is the PIN form. Results from the detail screen (PaymentDetailsActivity.RQ)
        // are swallowed, and any other code goes to the superclass.
        if (requestCode == 106){
        	
        	popupIsVisible = false;
        	
        	if (resultCode == RESULT_OK){
        		
        		user_pin = data.getStringExtra("pin_code");
        		
        		// The stored PIN goes with the same request code used in USSD mode; the list is
        		// built when the reply reaches directResponse.
        		ServerCommunication.directRequest("*880*00*3#", user_pin, null);
        		
        	}else if (resultCode == RESULT_CANCELED){
        		
        		finish();
        		
        	}
        }else if (requestCode != PaymentDetailsActivity.RQ){
        	
            super.onActivityResult(requestCode, resultCode, data);
            
        }
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		outState.putString("user_pin", user_pin);
		outState.putBoolean("popupIsVisible", popupIsVisible);
		// The list is null until the first successful reply, and restoring it depends on PayObject
		// being Parcelable.
		outState.putParcelableArrayList("array_data", items);
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		user_pin = savedInstanceState.getString("user_pin");
		popupIsVisible = savedInstanceState.getBoolean("popupIsVisible");
		items = savedInstanceState.getParcelableArrayList("array_data");
		// The adapter is rebuilt only when a list was saved; otherwise the list stays empty until
		// directResponse fills it.
		if (items != null){
			appHistoryList.setAdapter(new PaymentsAdapter(this, items));
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void directResponse(String data) {
		
		try {
			
			JSONObject json = new JSONObject(data);
			// A missing key or wrong type, here or in the loop, throws JSONException and sends
			// control to the error branch, which closes the screen. In that case a partly built
			// items list is left behind.
			JSONArray data_ = json.getJSONObject("result").getJSONArray("data");
			
			items = new ArrayList<PayObject>();
			
			for (int i = 0; i < data_.length(); i++){
				
				JSONObject obj = data_.getJSONObject(i);
				
				// "abs_type" is trimmed because the detail screen compares it with exact strings
				// such as "DUET"; each row keeps the account id so a saved card can be matched
				// later.
				items.add(new PayObject(
						obj.getInt("id"),
						obj.getString("cntrg_info_param2"),
						obj.getString("amount"),
						obj.getInt("paydoc_state"),
						obj.getString("service_short"),
						obj.getString("created"),
						obj.getInt("acc_id"),
						obj.getString("descript"),
						obj.getString("abs_type").trim(),
						obj.getString("er_descript_web")
						));
			}
			
			appHistoryList.setAdapter(new PaymentsAdapter(this, items));
			
			// This runs after the adapter is set, so getItemByID searches the fresh items.
			if(show_notify_id > 0){
				autoShowDetails();
			}
			
		} catch (JSONException e) {
			
			try {
				
				JSONObject json = new JSONObject(data).getJSONObject("result");
				
				// The reply is re-read as an error object. Only the listed codes show a message
				// (the server's own note for -1 and -5), but every path through here finishes the
				// activity, including one where the reply is not JSON at all.
				if (json.getInt("error") == -6666 && json.getString("error_note").equals("NO OPERATIONS")){
					
					Toast.makeText(this, "Не удалось получить историю платежей", Toast.LENGTH_LONG).show();
					
				}else if (json.getInt("error") == -1 || json.getInt("error") == -5){
					
					Toast.makeText(this, json.getString("error_note"), Toast.LENGTH_LONG).show();
					
				}
				
				finish();
				
			} catch (JSONException e2) {
				
				e2.printStackTrace();
				
				finish();
				
			}
		}
		// Reached on success and on error alike, hiding the spinner shown while the PIN was
		// requested.
		waiterPB.setVisibility(View.GONE);
		
		super.directResponse(data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		PayObject item = (PayObject) appHistoryList.getAdapter().getItem(position);
		
		MyCard card = null;
		// Links the payment to a saved card by account id, and the first match wins. With no
		// match, the detail screen shows the placeholder "****".
		for (int i = 0; i < Consts.MYCARDS.size(); i++){
			
			if (Consts.MYCARDS.get(i).getAccID() == item.getAccId()){
				card = Consts.MYCARDS.get(i);
				break;
			}
			
		}
		
		Intent intent = new Intent(this, PaymentDetailsActivity.class);
		intent.putExtra("id", item.getId());
		intent.putExtra("abs_type", item.getABSType());
		intent.putExtra("acc_id", item.getAccId());
		intent.putExtra("amount", item.getAmount());
		intent.putExtra("contragent", item.getContragent());
		intent.putExtra("created_date", item.getCreatedDate());
		intent.putExtra("service_name", item.getServiceName());
		intent.putExtra("status", item.getStatus());
		intent.putExtra("error_details", item.getEr_descript_web());
		
		if (card != null){
			intent.putExtra("cardNumber4", card.getCardNum4());
		}else{
			intent.putExtra("cardNumber4", "****");
		}
		
		startActivityForResult(intent, PaymentDetailsActivity.RQ);
	}
	
	/**
	 * Opens the details of the payment named by show_notify_id, with the same extras onItemClick
	 * builds. The id is reset to -1 before the detail screen starts, so it fires only once even if
	 * the list reloads; an id not found in the list is dropped.
	 */
	private void autoShowDetails(){
		
		PayObject item = getItemByID(show_notify_id);
		
		if (item == null){
			show_notify_id = -1;
			return;
		}
		
		MyCard card = null;
		for (int i = 0; i < Consts.MYCARDS.size(); i++){
			
			if (Consts.MYCARDS.get(i).getAccID() == item.getAccId()){
				card = Consts.MYCARDS.get(i);
				break;
			}
			
		}
		
		show_notify_id = -1;
		
		Intent intent = new Intent(this, PaymentDetailsActivity.class);
		intent.putExtra("id", item.getId());
		intent.putExtra("abs_type", item.getABSType());
		intent.putExtra("acc_id", item.getAccId());
		intent.putExtra("amount", item.getAmount());
		intent.putExtra("contragent", item.getContragent());
		intent.putExtra("created_date", item.getCreatedDate());
		intent.putExtra("service_name", item.getServiceName());
		intent.putExtra("status", item.getStatus());
		intent.putExtra("error_details", item.getEr_descript_web());
		
		if (card != null){
			intent.putExtra("cardNumber4", card.getCardNum4());
		}else{
			intent.putExtra("cardNumber4", "****");
		}
		
		startActivityForResult(intent, PaymentDetailsActivity.RQ);
		
	}
	
	/**
	 * Linear search that returns the first payment with the given id, or null. items must already
	 * be built, as it is when called from directResponse.
	 */
	private PayObject getItemByID(int id){
		
		for (int i = 0; i < items.size(); i++) {
			
			if(items.get(i).getId() == id){
				return items.get(i);
			}
			
		}
		
		return null;
	}
	
}
