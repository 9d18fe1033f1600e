/*
 * Configures a home-screen widget instance by letting the user pick payment details for each
 * stored widget action. onCreate reads the widget id from the launching intent, prepares an
 * ACTION_APPWIDGET_UPDATE result carrying that id, and loads the actions from AppDB into
 * WidgetActionsListAdapter. Tapping a row opens the payment form for its type with a request code.
 * onActivityResult saves the returned fields into AppDB, refreshes the adapter and broadcasts a
 * "manual_update" to ClickWidget. The save button returns the prepared result and closes the
 * screen.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayHomePhoneFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayInternetFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayOtherMobileFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTVFormActivity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class WidgetSettngsActivity extends AppCompatActivity implements View.OnClickListener {
	public static final String WIDGET_PREF = "clickuz_widget_pref";
	/**
	 * Remains INVALID_APPWIDGET_ID when the intent carries no extras or no widget id.
	 */
	private int widgetID = AppWidgetManager.INVALID_APPWIDGET_ID;
	private Intent resultValue;
	private ListView actionsList;
	private Button saveBTN;
	private WidgetActionsListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetID = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // finish() only marks the activity to close; the rest of onCreate still runs.
        if(widgetID==AppWidgetManager.INVALID_APPWIDGET_ID)finish();
		
        resultValue = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        // Setting the result up front means any later close of the activity returns RESULT_OK with
        // this intent, not only a press of the save button.
        setResult(RESULT_OK, resultValue);
        
		setContentView(R.layout.widget_settings_layout);
		
		saveBTN = (Button)findViewById(R.id.saveWidgetSettingsBTN);
		saveBTN.setOnClickListener(this);
		
		// AppDB must be initialised with a context before getWidgetActions is called.
		AppDB.init(this);
		ArrayList<WidgetActionItem> arr_data = AppDB.getWidgetActions();
		adapter = new WidgetActionsListAdapter(this, arr_data);
		
		actionsList = (ListView)findViewById(R.id.widgetActionsList);
		actionsList.setAdapter(adapter);
		actionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped row's type alone decides which form opens; the row's current values
				// are not passed to the form.
				showSettingsPopup( ((WidgetActionItem) actionsList.getItemAtPosition(arg2)).getType() );
			}
		});
	}
	/**
	 * Opens the form for the type with "ok_label" set to the save label. The request codes 114,
	 * 111, 118 and 113 must match the cases in onActivityResult; an unknown type opens nothing.
	 */
	private void showSettingsPopup(int type){
		Intent intent;
		switch(type){
		case 1://mobile
			intent = new Intent(this, PayOtherMobileFormActivity.class);
			intent.putExtra("ok_label", this.getResources().getString(R.string.btn_save_label));
	    	startActivityForResult(intent, 114);
			break;
		case 2://home-phone
			intent = new Intent(this, PayHomePhoneFormActivity.class);
			intent.putExtra("ok_label", getResources().getString(R.string.btn_save_label));
		    startActivityForResult(intent, 111);
			break;
		case 3://tv
	    	intent = new Intent(this, PayTVFormActivity.class);
	    	intent.putExtra("ok_label", getResources().getString(R.string.btn_save_label));
		    startActivityForResult(intent, 118);
			break;
		case 4://internet
	    	intent = new Intent(this, PayInternetFormActivity.class);
	    	intent.putExtra("ok_label", getResources().getString(R.string.btn_save_label));
		    startActivityForResult(intent, 113);
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
		String phone, money, ussd, ttype, f_phone, f_name;
		Boolean helpme;
    	switch(requestCode){
    	case 111://home-phone: phone, money, ussd, subtype, helpme
    		if(resultCode==RESULT_OK){

				phone = data.getStringExtra("phone");
				money = data.getStringExtra("money");
				ussd = data.getStringExtra("ussd");
				ttype = data.getStringExtra("subtype");
				helpme = data.getBooleanExtra("helpme", false);
				// Friend fields default to empty strings, so a result without "helpme" stores ""
				// for both.
				f_phone ="";
				f_name = "";
				if(helpme){
					f_name = data.getStringExtra("friendName");
					f_phone = data.getStringExtra("friendPhone");
				}
				
				// Stored as three parts joined by "%_%". For example phone "712345678", money
				// "5000", subtype "12" gives "712345678%_%5000%_%12", the count of details the
				// adapter indexes for types 2 to 4.
				AppDB.updateWidgetActions(2, 
						phone+"%_%"+
						money+"%_%"+
						ttype, 
						ussd, f_name, f_phone);
			}
    		break;
    	case 113://internet: account, money, ussd, subtype, helpme
    		if(resultCode==RESULT_OK){

				phone = data.getStringExtra("account");
				money = data.getStringExtra("money");
				ussd = data.getStringExtra("ussd");
				ttype = data.getStringExtra("subtype");
				helpme = data.getBooleanExtra("helpme", false);
				f_phone ="";
				f_name = "";
				if(helpme){
					f_name = data.getStringExtra("friendName");
					f_phone = data.getStringExtra("friendPhone");
				}
				
				AppDB.updateWidgetActions(4, 
						phone+"%_%"+
						money+"%_%"+
						ttype, 
						ussd, f_name, f_phone);
			}
    		break;
    	case 114://mobile: phone, money, ussd, helpme
    		if(resultCode==RESULT_OK){

				phone = data.getStringExtra("phone");
				money = data.getStringExtra("money");
				ussd = data.getStringExtra("ussd");
				helpme = data.getBooleanExtra("helpme", false);
				f_phone ="";
				f_name = "";
				if(helpme){
					f_name = data.getStringExtra("friendName");
					f_phone = data.getStringExtra("friendPhone");
				}
				
				// Mobile stores only number and amount, matching the two details the adapter reads
				// for type 1.
				AppDB.updateWidgetActions(1, 
						phone+"%_%"+
						money, 
						ussd, f_name, f_phone);
			}
    		break;
    	case 118://tv: account, money, ussd, subtype, helpme
    		if(resultCode==RESULT_OK){

				phone = data.getStringExtra("account");
				money = data.getStringExtra("money");
				ussd = data.getStringExtra("ussd");
				ttype = data.getStringExtra("subtype");
				helpme = data.getBooleanExtra("helpme", false);
				f_phone ="";
				f_name = "";
				if(helpme){
					f_name = data.getStringExtra("friendName");
					f_phone = data.getStringExtra("friendPhone");
				}
				
				AppDB.updateWidgetActions(3, 
						phone+"%_%"+
						money+"%_%"+
						ttype, 
						ussd, f_name, f_phone);
			}
    		break;
    	}
    	// Runs after every result, including cancelled forms and unknown request codes, so the
    	// list reloads and the widget is notified each time.
    	adapter.updateData(AppDB.getWidgetActions());
    	// Explicit broadcast to ClickWidget with the custom "manual_update" action and this
    	// widget's id.
    	Intent intent = new Intent(this, ClickWidget.class);
    	intent.setAction("manual_update");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
    	sendBroadcast(intent);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.saveWidgetSettingsBTN:
			// Returns the same update intent prepared in onCreate, then closes the configuration
			// screen.
			setResult(RESULT_OK, resultValue);
			finish();
			break;
		}
	}

}
