/*
 * Shows a dialog-style form that collects an insurance payment and hands the details back to the
 * calling activity as result extras; it does not send the payment itself. onCreate wires an
 * insurance-company spinner, account and amount fields, OK and Cancel buttons, and a spinner of
 * saved friends who can pay instead. Choosing a company runs updateForm, which clears the fields
 * and sets prefix. makePay runs from the OK button or the Done key on the amount field. It checks
 * that both fields are filled, checks the amount against Limits, builds the "ussd" and "subtype"
 * extras and finishes with RESULT_OK.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomFriendSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;
import air.com.ssdsoftwaresolutions.clickuz.utils.Limits;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class PayInsuranceFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener  {
	
	
	private EditText accountTXT,moneyTXT;
	private Button okBtn,cancelBtn;
	private Spinner helpMeSP,insuranceSP;
	/**
	 * Start of the ussd string for the chosen company. The initial value matches case 0 of
	 * updateForm, so it is set even before any selection callback runs.
	 */
	private String prefix = "*880*07599999*";
	public static final int RQ = 112;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this comes
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_insurance_layout);
		
		String[] data = getResources().getStringArray(R.array.pay_insurance_array);
		// Spinner positions follow the order of pay_insurance_array. Both updateForm and the
		// subtype in makePay depend on that order.
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,R.layout.spinner_item_layout,data,Helper.INSURANCE_LOGOS);
		insuranceSP = (Spinner) findViewById(R.id.sitesSP);
		insuranceSP.setAdapter(adapter);
		insuranceSP.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				updateForm(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
		accountTXT = (EditText) findViewById(R.id.accountTxt);
		moneyTXT = (EditText) findViewById(R.id.moneyTXT);
		// Pressing Done on the amount field submits the form through onEditorAction, the same as
		// tapping OK.
		moneyTXT.setOnEditorActionListener(this);
		okBtn = (Button) findViewById(R.id.okBtnPopup);
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				makePay();
			}
		});
		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		cancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		ArrayList<String> phones = new ArrayList<String>();
		// The blank first phone lines up with the "Оплачу сам" entry at position 0. This keeps
		// phones[i] paired with label i, and friends start at position 1.
		phones.add("");
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("Оплачу сам");
		for(int i=0;i<friends.size();i++){
			temp.add("Оплатит \""+friends.get(i).getName()+"\"");
			phones.add(friends.get(i).getPhone());
		}
		String[] friendsStrings = new String[temp.size()];
		temp.toArray(friendsStrings);
		CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this,R.layout.spinner_friend_item_layout,friendsStrings,phones);
		helpMeSP = (Spinner) findViewById(R.id.helpMeSP);
		
		helpMeSP.setAdapter(adapter_help);
	}
	/**
	 * Only positions 0 and 1 are handled. Any other position leaves hints, text and prefix
	 * unchanged. Switching company clears both fields, so an account typed for one company is not
	 * sent to another.
	 */
	protected void updateForm(int position) {
		switch (position) {
		case 0:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*07599999*";
			break;
		case 1:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*012199999*";
			break;
		default:
			break;
		}
		
	}
	private void makePay() {
		if(accountTXT.getText().length()==0 || moneyTXT.getText().length()==0){
			Toast toast = Toast.makeText(this,getResources().getString(R.string.fields_empty),Toast.LENGTH_LONG);
			toast.show();
		}else{
			// The amount is parsed as an int before the range check.
			int money = Integer.parseInt(moneyTXT.getText().toString());
			if(!isValidData(money)){
				return;
			}
			String f_phone=null,f_name = null;
			// Position 0 means the user pays; any higher position is a friend label built in
			// onCreate.
			if(helpMeSP.getSelectedItemPosition()>0){
				// The label "Оплатит \"ab\"" becomes "ab\"" here. Dropping the last char gives "ab"
				// for both the lookup and friendName.
				f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
				f_name = f_name.substring(0,f_name.length()-1);
				f_phone = AppDB.getFriendNumberByName(f_name);
			}
			// Builds "9" followed by the 1-based company position. Position 1 gives "92", and
			// position 9 would give "910".
			String subtype = String.valueOf(9)+String.valueOf(insuranceSP.getSelectedItemPosition()+1);
			Intent intent = new Intent();
			intent.putExtra("account", accountTXT.getText().toString());
			intent.putExtra("money", moneyTXT.getText().toString());
			intent.putExtra("subtype", subtype);
			// If no friend was chosen, or the name lookup returned null, the request is built as a
			// self-payment.
			if(f_phone == null){
				// Example: prefix "*880*07599999*", account "123" and amount "5000" give
				// "*880*07599999*123*5000#".
				intent.putExtra("ussd", prefix+accountTXT.getText()+"*"+moneyTXT.getText()+"#");
			}else{
				// The friend's phone is added as one more "*"-separated field before "#". The
				// helpme, friendName and friendPhone extras are set only on this branch.
				intent.putExtra("ussd", prefix+accountTXT.getText()+"*"+moneyTXT.getText()+"*"+f_phone+"#");
				intent.putExtra("helpme", true);
				intent.putExtra("friendName", f_name);
				intent.putExtra("friendPhone", f_phone);
			}
			
			setResult(RESULT_OK, intent);
			finish();	
		}
		
	}
	/**
	 * Bounds are inclusive: Limits.MIN and Limits.MAX themselves pass. On failure a toast names
	 * the broken bound and makePay returns without finishing.
	 */
	private Boolean isValidData(int value){
		int limit_min = Limits.MIN;
		int limit_max = Limits.MAX;
		if(value < limit_min){
			Toast t = Toast.makeText(this, getResources().getString(R.string.min_limit_label)+" "+limit_min+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG);
			t.show();
			return false;
		}
		else if(value > limit_max){
			Toast t = Toast.makeText(this, getResources().getString(R.string.max_limit_label)+" "+limit_max+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG);
			t.show();
			return false;
		}
		else{		
			return true;
				
		}
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
	    if (actionId == EditorInfo.IME_ACTION_DONE) {
	        handled = true;
	        makePay();
	    }
	    return handled;
	}

}
