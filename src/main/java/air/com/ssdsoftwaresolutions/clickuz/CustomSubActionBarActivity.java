/*
 * Base activity that gives its screens a custom action bar with one image button, and a broadcast
 * receiver that routes network-layer results to hooks subclasses can override. onCreate inflates
 * the bar and builds the receiver, onStart registers it for five actions, and onStop unregisters
 * it, so hooks fire only while the screen is started. Result intents carry "type", "isError",
 * "message" and "dialog_type" extras. showCustomDialog turns them into toasts or launches of PIN
 * and transaction forms, and onActivityResult sends those forms' outcomes back through
 * ServerCommunication. Shared state in Consts (current context, focus, online flag, USSD mode,
 * icon state) is read and written throughout.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeAgainFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterUserPhoneFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.TransactionHistoryResponseGoodFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.TransactionResponseGoodFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.UssdPriorityFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.WIFIFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.WifiOptionsDialogFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class CustomSubActionBarActivity extends AppCompatActivity implements View.OnClickListener{
/**
 * Created in onCreate, registered in onStart for all five actions below and unregistered in
 * onStop; subclasses share this one receiver, so overriding the hook methods is how they get the
 * broadcasts.
 */
protected BroadcastReceiver br;
/**
 * General results, handled by showCustomDialog; the other actions feed the card, default-card,
 * invoice and invite hooks.
 */
public final static String BROADCAST_ACTION = "air.com.ssdosoftwaresolutions.clickuz.verifycodebroadcastreceiver";
public final static String BROADCAST_ACTION_MYCARDS = "air.com.ssdosoftwaresolutions.clickuz.mycardsbroadcastreceiver";
public final static String BROADCAST_ACTION_MYCARDS_DEFAULT = "air.com.ssdosoftwaresolutions.clickuz.mycarddefaultbroadcastreceiver";
public final static String BROADCAST_ACTION_INVOICES = "air.com.ssdosoftwaresolutions.clickuz.invoicesbroadcastreceiver";
public final static String BROADCAST_ACTION_INVITE = "air.com.ssdosoftwaresolutions.clickuz.invitefriend";
/**
 * Both are looked up from the same wifiBtn view and only one is set per instance: clickLogoBtn on
 * ArbaActivity, wifiBtn elsewhere, so wifiBtn stays null on ArbaActivity and updateWWWIcon does
 * nothing there.
 */
protected ImageButton wifiBtn,clickLogoBtn;
/**
 * Holds the most recent icon transition animation started by updateWWWIcon.
 */
protected AnimationDrawable ad;
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	// Acts only when this activity is the one stored in Consts.context by onResume. IS_APP_FOCUS
	// is read before it is updated, so it holds the previous focus: if that was false,
	// getSMS(false) runs; if it was true, every screen except MainActivity calls killEmer.
	if(Consts.context.getClass()==getClass()){
		Log.d(Consts.CLICKUZ_LOG, "app focus (SUB) "+Consts.IS_APP_FOCUS);
	if(!Consts.IS_APP_FOCUS) SMSQuery.getSMS(false);
	 else if(!getClass().equals(MainActivity.class)) SMSQuery.killEmer();
	// Saved after the check so the next focus change compares against this value.
	Consts.IS_APP_FOCUS=hasFocus;
	}
	super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.wifiBtn:
			// An empty stored number means no phone has been entered yet, so the phone form opens
			// under request 107 instead of the options dialog.
			if(Consts.USER_PHONE_NUMBER.length()>0){
			Intent intent=new Intent(this,WifiOptionsDialogFormActivity.class);
			intent.putExtra("titleLabel", getResources().getString(R.string.wifi_options_label));
			// The first button names the mode the user would switch to: www while USSD-only, USSD
			// otherwise. Result 123 then returns type 0 to toggle the mode or type 1 to open the
			// WIFI form.
			if(Consts.ONLY_USSD)
			intent.putExtra("btn1Label", getResources().getString(R.string.www_mode_label));
			else intent.putExtra("btn1Label", getResources().getString(R.string.ussd_mode_label));
			intent.putExtra("btn2Label", getResources().getString(R.string.enter_smscode_label));
			startActivityForResult(intent,123);
			}
			else{
				Intent intent=new Intent(this,EnterUserPhoneFormActivity.class);
				startActivityForResult(intent,107);
			}
			break;
		}
	}
   @Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	   //turn actionbar to custom mode
	   ActionBar bar = getSupportActionBar();
	   //enable Up navigation
	   bar.setDisplayHomeAsUpEnabled(true);
	   bar.setDisplayShowTitleEnabled(false);
	   View mCustomView = LayoutInflater.from(this).inflate(R.layout.click_actionbar_layout, null);
	   Log.d(Consts.CLICKUZ_LOG, getClass().toString());
	   // Class names are compared, so only ArbaActivity itself gets the launcher icon and click
	   // listener on that button.
	   if(getClass().toString().equals(ArbaActivity.class.toString())){
	   clickLogoBtn=(ImageButton)mCustomView.findViewById(R.id.wifiBtn);
	   clickLogoBtn.setBackgroundResource(R.drawable.ic_launcher);
	   clickLogoBtn.setOnClickListener(this);
	   }
	   else{
	   wifiBtn=(ImageButton)mCustomView.findViewById(R.id.wifiBtn);
	   wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off_nocode);
	   wifiBtn.setOnClickListener(this);
	   }
	   bar.setCustomView(mCustomView);
	   bar.setDisplayShowCustomEnabled(true);
	   br = new BroadcastReceiver() {
		   // dispatch broadcasts from the network layer to the UI hooks
		   @Override
		   public void onReceive(Context context, Intent intent) {
		   if(intent.getAction().equals(BROADCAST_ACTION_INVITE)){
			   parseResult(intent);
		   } else 
			if(intent.getAction().equals(BROADCAST_ACTION)){
		  		   showCustomDialog(intent);
		  	   }
		   else
			   if(intent.getAction().equals(BROADCAST_ACTION_MYCARDS)){
				   // Status 0 with a non-null, non-empty MYCARDS gives myCardsReady(false); status
				   // 0 with a null or empty list gives myCardsReady(true); any other status calls
				   // nothing.
				   if((intent.getExtras().getInt("status")==0)&&(Consts.MYCARDS!=null)&&(Consts.MYCARDS.size()>0)) myCardsReady(false);
				   else if(intent.getExtras().getInt("status")==0) myCardsReady(true);
		   }
		   else if(intent.getAction().equals(BROADCAST_ACTION_MYCARDS_DEFAULT)){
			  // Status 0 counts as success; error_note is passed in both cases and may be null.
			  changeDefaultCard((intent.getExtras().getInt("status")==0)?true:false,intent.getStringExtra("error_note"));
			}
		   else if(intent.getAction().equals(BROADCAST_ACTION_INVOICES)){
			   int type=intent.getIntExtra("type", 0);
				Boolean isError=intent.getBooleanExtra("isError", false);
				String mess_info=intent.getStringExtra("message");
				// Invoice sub-types: 666 shows the list, 667 accepted, 668 rejected; any other
				// type is ignored.
				if(type==666){
					showInvoices(isError,mess_info);
				}else
				if(type==667)
					invoiceAccepted(isError, mess_info);
				else if(type==668)
					invoiceRejected(isError, mess_info);
		   }
		   }
	   };	   
}
   /**
    * A true "send" extra shows the success toast; otherwise the "error" extra is shown, or a
    * generic failure text when it is absent.
    */
   private void parseResult(Intent intent) {
	   if(intent.getBooleanExtra("send", false))
		   Toast.makeText(this, "Ваше приглашение успешно отправлено!", Toast.LENGTH_LONG).show();
	   else if(intent.getStringExtra("error")==null){
			Toast.makeText(this, "Не удалось отправить приглашение. Попробует еще раз.", Toast.LENGTH_LONG).show();
		}
	   else{
		   Toast.makeText(this, intent.getStringExtra("error"), Toast.LENGTH_LONG).show();
	   }
}
@Override
	protected void onStart(){
		// One IntentFilter per action, all bound to the same receiver and not exported, so only
		// broadcasts from this app arrive. Each registration here is undone by the single
		// unregisterReceiver in onStop.
		IntentFilter intentFilter = new IntentFilter(CustomSubActionBarActivity.BROADCAST_ACTION);
		 	ContextCompat.registerReceiver(this, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		 	intentFilter = new IntentFilter(CustomSubActionBarActivity.BROADCAST_ACTION_MYCARDS);
	 		 	ContextCompat.registerReceiver(this, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	 		 	intentFilter = new IntentFilter(CustomSubActionBarActivity.BROADCAST_ACTION_MYCARDS_DEFAULT);
	 		 	ContextCompat.registerReceiver(this, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	 		 	intentFilter = new IntentFilter(CustomSubActionBarActivity.BROADCAST_ACTION_INVOICES);
	 		 	ContextCompat.registerReceiver(this, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	 		 	intentFilter = new IntentFilter(CustomSubActionBarActivity.BROADCAST_ACTION_INVITE);
		 	ContextCompat.registerReceiver(this, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		super.onStart();
	}
    @Override
    protected void onResume() {
    	// Refreshes the icon, then marks this screen as the current context that
    	// onWindowFocusChanged checks against.
    	updateWWWIcon(Consts.IS_ONLINE);
    	Consts.context=this;
        super.onResume();
    }
	@Override
    protected void onStop() {
		unregisterReceiver(br);
		super.onStop();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ServerCommunication.clearall();
	}
  /**
   * Error path: type 2 keeps the message and dialog_type so a form can still open, 777 goes to
   * directResponse, any other type except -1 is shown as a toast. Success path: 0 toasts, 1 to 3
   * read dialog_type, and 777 returns right after directResponse. For example, isError false, type
   * 1 and dialog_type 1 open EnterPinCodeFormActivity under request 106.
   */
  public void showCustomDialog(Intent data_intent){
    	String mess_info="";
    	int dialog_type=-1;
    	Boolean isError=data_intent.getBooleanExtra("isError", false);
		int type=data_intent.getIntExtra("type", -1);
		// Type 2 refreshes the icon whether or not it is an error.
		if(type==2) updateWWWIcon(Consts.IS_ONLINE);
    	if(isError){
    		if(type==2) {
    			mess_info=data_intent.getStringExtra("message");
    			dialog_type=data_intent.getIntExtra("dialog_type", -1);
    			}
    		else  if(type==777) 
       			directResponse(data_intent.getStringExtra("message"));
    		else  if(type!=-1) 
    			Toast.makeText(this, data_intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
    		}
    	else if(!isError){
    		mess_info=data_intent.getStringExtra("message");
    		switch(type){
			case 0:
				Toast.makeText(this, mess_info, Toast.LENGTH_LONG).show();
				break;
    		case 1:
    			dialog_type=data_intent.getIntExtra("dialog_type", -1);
    			break;
    		case 2:
    			dialog_type=data_intent.getIntExtra("dialog_type", -1);
    			break;
    		case 3:
    			dialog_type=data_intent.getIntExtra("dialog_type", -1);
    			break;
    		case 777:
   			    directResponse(mess_info);
   			return;
    		}
    	}
    	// dialog_type selects the form and request code: 1 PIN (106), 2 transaction (121), 3
    	// history (120), 4 second PIN (105). onActivityResult matches on these codes.
    	if(dialog_type!=-1){
    	switch(dialog_type){
    	case 1: //ASK PIN_CODE
    		   final Intent intent=new Intent(this,EnterPinCodeFormActivity.class);
    	        intent.putExtra("data", mess_info);
    	        // Below API 11 the launch is posted with a 700 ms delay; from API 11 on it starts
    	        // at once.
    	        if((Build.VERSION.SDK_INT<11))// pre-Honeycomb only
    	        new Handler().postDelayed(new Runnable() {
    	    	    public void run() {
    	    	    	startActivityForResult(intent,106);
    	    	    	return;
    	    	    } 
    	    	}, 700L);
    	        else
    	        startActivityForResult(intent,106);
    	        break;
    	case 2://SHOW TRANSACTION
    		   final Intent int2=new Intent(this,TransactionResponseGoodFormActivity.class);
   	           int2.putExtra("data", mess_info);
   	           // The "pid" extra is passed through to the transaction form.
   	           int2.putExtra("pid", data_intent.getStringExtra("pid"));
   	           if((Build.VERSION.SDK_INT<11))// pre-Honeycomb only
   	           new Handler().postDelayed(new Runnable() {
   	    	    public void run() {
   	    	    	startActivityForResult(int2,121);
   	    	    	return;
   	    	    } 
   	           }, 700L);
   	             else
   	            startActivityForResult(int2,121);
    		break;
    	case 3://SHOW TRANSACTION HISTORY
    		   final Intent int3=new Intent(this,TransactionHistoryResponseGoodFormActivity.class);
 	        int3.putExtra("data", mess_info);
 	              if((Build.VERSION.SDK_INT<11))// pre-Honeycomb only
 	              new Handler().postDelayed(new Runnable() {
 	    	    public void run() {
 	    	    	startActivityForResult(int3,120);
 	    	    	return;
 	    	    } 
 	              }, 700L);
 	                  else
 	               startActivityForResult(int3,120);
    	    break;
    	case 4: //ASK SECOND PIN_CODE
 		   final Intent intent4=new Intent(this,EnterPinCodeAgainFormActivity.class);
 	        intent4.putExtra("data", mess_info);
 	        if((Build.VERSION.SDK_INT<11))// pre-Honeycomb only
 	        new Handler().postDelayed(new Runnable() {
 	    	    public void run() {
 	    	    	startActivityForResult(intent4,105);
 	    	    	return;
 	    	    } 
 	    	}, 700L);
 	        else
 	        startActivityForResult(intent4,105);
 	        break;
    	}
    }
    }
   
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Returning from the transaction or history form clears ServerCommunication and skips all
    	// further handling, whatever the result code.
    	if((requestCode==120)||(requestCode==121)){
    		ServerCommunication.clearall();
    		return;
    	}
    	if(requestCode==123){
    		if(resultCode==RESULT_OK){
    			// Type 0 toggles USSD-only mode and stores "YES" or "NO" under only_ussd. Turning
    			// it off refreshes the icon and calls getSMS(false); turning it on opens
    			// UssdPriorityFormActivity.
    			if(data.getIntExtra("type", -1)==0){
    				if(Consts.ONLY_USSD){
    					Consts.ONLY_USSD=false;
    					Helper.setLocalData(this, "only_ussd", "NO");
    					updateWWWIcon(Consts.IS_ONLINE);
    					SMSQuery.getSMS(false);
    					}
    					else {
    					Consts.ONLY_USSD=true;
    					Helper.setLocalData(this, "only_ussd", "YES");
    					Intent intent= new Intent(CustomSubActionBarActivity.this,UssdPriorityFormActivity.class);
    					startActivity(intent);}
    			}
    			else if(data.getIntExtra("type", -1)==1){
    				// Type 1 opens the WIFI form under request 122, using the same pre-API-11
    				// delay.
    				final Intent intent=new Intent(this,WIFIFormActivity.class);
    				if((Build.VERSION.SDK_INT<11))// pre-Honeycomb only
        			new Handler().postDelayed(new Runnable() {
            	    public void run() {
						startActivityForResult(intent,122);
						return;
            	    } 
            	}, 700L);
    				else
    					startActivityForResult(intent,122);
    			}
    		}
    	}
    	else if(requestCode==107){
    		if(resultCode==RESULT_OK){
    			String phone=data.getStringExtra("phone");
    			// The stored number is "998" plus the entered digits. A changed number sets
    			// isPERFECTUM from its first two digits (98 or 95), saves it, drops the
    			// verification code, calls getSMS(false), clears isTokenSended, calls sendAPPPT
    			// and returns. Example: "951234567" gives "95", so isPERFECTUM is true and
    			// "998951234567" is saved.
    			if(!Consts.USER_PHONE_NUMBER.equals("998"+phone)){    			
   		    	 String code_phone=phone.substring(0,2);
   		    	 if(((code_phone.equals("98"))||(code_phone.equals("95"))))
   		    	 Consts.isPERFECTUM=true;
   		    	 else Consts.isPERFECTUM=false;
   		    	 Helper.setLocalData(this,"user_phone_number",	"998"+phone);
				 Helper.killVerCode(Consts.context);
				 SMSQuery.getSMS(false);
   		    	 Consts.isTokenSended=false;
   				 ServerCommunication.sendAPPPT();
   				 return;
   		    	 }}
    		// Reached on cancel, or when the entered number matches the stored one.
    		Helper.setLocalData(this, "phoneAsked", true);
    	}
    	// For 106 with no "from" extra the PIN goes to sendPinCode; with "default_card" it goes to
    	// setDefaultCard along with the card id (0 if absent). For 105 the PIN is always sent.
    	if(resultCode==RESULT_OK){
    		if(requestCode==106){
        		String pin=data.getStringExtra("pin_code");
        		String from=data.getStringExtra("from");
        			if(from==null)
        		    ServerCommunication.sendPinCode(pin);
        			else if(from.equals("default_card"))
        				ServerCommunication.setDefaultCard(data.getIntExtra("id", 0),pin);
        		}
        		else if(requestCode==105){
            		String pin=data.getStringExtra("pin_code");
                    ServerCommunication.sendPinCode(pin);
            	}
        	}
    	else if(resultCode==RESULT_CANCELED){
    		// Cancelling the PIN form calls cancelChangeCard("") so subclasses can react; any
    		// other cancel just returns.
    		if(requestCode==106)
    			cancelChangeCard("");
    		return;
    	}
	}
	/**
	 * Drives a three-state icon kept in Consts.wifiState: readyToWork, waitingCode and disable.
	 * Online with a number longer than 9 characters and a stored, still-live verCode: it requests
	 * the card list and moves to readyToWork. Online otherwise: waitingCode. Offline or USSD-only:
	 * disable. Leaving readyToWork, or entering it from another state, plays an animation after
	 * 500 ms; other moves set a static image.
	 */
	public void updateWWWIcon(Boolean isOnline) {
		// Does nothing when there is no wifi button, as on ArbaActivity.
		if(wifiBtn!=null){
				if(!Consts.ONLY_USSD){
		Log.d(Consts.CLICKUZ_LOG, "updateWWWIcon isOnline:"+isOnline+" isVerCodeLive: "+Helper.isVerCodeLive(Helper.getLocalData(CustomSubActionBarActivity.this, "verCodeTime")));
		if(isOnline){
			 if ((Consts.USER_PHONE_NUMBER.length()>9)&&(Helper.getLocalData(this, "verCode").length()>0)&&(Helper.isVerCodeLive(Helper.getLocalData(this, "verCodeTime")))){
				 ServerCommunication.getMyCardsList();
				Log.d(Consts.CLICKUZ_LOG, "wifi icon set as ON");	
			    if(Consts.wifiState.equals("readyToWork")){
			    	wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_on);
			    	}
			    else{
			    Consts.wifiState="readyToWork";
			    new Handler().postDelayed(new Runnable() {
	        	    public void run() {
			 	// The animation resource is set as the background and read back as an
			 	// AnimationDrawable so it can be started.
			 	wifiBtn.setBackgroundResource(R.anim.wifi_iconto_on_animation);
				ad = (AnimationDrawable)wifiBtn.getBackground();
      		    ad.start();
	        	    } 
			    }, 500L);
		    }
			}
			else
				if(!Consts.wifiState.equals("waitingCode")){
					if(Consts.wifiState.equals("readyToWork")){
					Consts.wifiState="waitingCode";
					   new Handler().postDelayed(new Runnable() {
			        	    public void run() {
					 	wifiBtn.setBackgroundResource(R.anim.wifi_iconto_off_animation);
						ad = (AnimationDrawable)wifiBtn.getBackground();
           		    ad.start();
			        	    } 
					    }, 500L);
					    }
				else if(Consts.wifiState.equals("disable")){
					Consts.wifiState="waitingCode";
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off);
					}
				else
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off);
				}
				else
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off);//waiting code
			// The online branch returns, so the disable block below runs only when offline or in
			// USSD-only mode.
			return;
		}
		else {
			// When offline, myCardsReady(true) is called first with any exception swallowed, and
			// control then falls through to the disable block.
			try{
			myCardsReady(true);//no connection
			}catch(Exception err){}
		}
				}
				if(!Consts.wifiState.equals("disable")){
					if(Consts.wifiState.equals("readyToWork")){
					Consts.wifiState="disable";
					   new Handler().postDelayed(new Runnable() {
			        	    public void run() {
					 	wifiBtn.setBackgroundResource(R.anim.wifi_iconto_off_nocode_animation);
						ad = (AnimationDrawable)wifiBtn.getBackground();
          		    	ad.start();
			        	    } 
					    }, 500L);
					    }
				else if(Consts.wifiState.equals("waitingCode")){
					Consts.wifiState="disable";
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off_nocode);
					}
				else
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off_nocode);
				}
				else
					wifiBtn.setBackgroundResource(R.drawable.ic_wifi_icon_off_nocode);
			}
		}
	 /**
	  * Empty hook that subclasses override. It gets true when card data is missing or the device
	  * is offline, and false once a non-empty card list has arrived.
	  */
	 public void myCardsReady(boolean hide){

	}
	 public void changeDefaultCard(boolean isSUCCESS, String message){

	}
	public void cancelChangeCard(String message){
		
	}
    /**
     * The default implementation only logs the raw response.
     */
    public void directResponse(String data) {
    	Log.d(Consts.CLICKUZ_LOG,"DIRECT RESPONSE: "+data);
	}
	protected void showInvoices(Boolean isError, String mess_info) {
	}
	protected void invoiceRejected(Boolean isError, String mess_info) {
	}
	protected void invoiceAccepted(Boolean isError, String mess_info) {
	}
	@Override
	   public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
     // The Up arrow in the action bar acts as the back button.
     case android.R.id.home:
        onBackPressed();break;
       }
       return super.onOptionsItemSelected(item);
      }
}
