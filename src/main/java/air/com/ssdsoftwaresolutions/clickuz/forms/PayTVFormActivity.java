/*
 * Shows a dialog form for paying one of the services listed in pay_tv_array. The user picks a
 * service in tvSP, types an account and an amount, and may pick a friend in helpMeSP to pay
 * instead. Choosing a service runs updateForm, which clears the account field and swaps the prefix
 * field. The OK button or the keyboard Done action run makePay, which checks both fields and the
 * amount limits, then returns account, amount, a subtype and a composed USSD string through
 * setResult and finishes. The friend list is read from AppDB once, in onCreate.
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

public class PayTVFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener{

	/**
	 * Request code a caller can pass when starting this form for a result; the forms here use
	 * values 118 to 123.
	 */
	public final static int RQ = 118;
	
	private Spinner helpMeSP;
	private Spinner tvSP;
	private EditText accountTXT;
	private EditText moneyTXT;
	private Button okBtn;
	private Button cancelBtn;
	
	/**
	 * USSD prefix for the chosen service. It starts equal to the case 0 value in updateForm, and
	 * updateForm replaces it on each selection.
	 */
	private String prefix = "*880*02899999*";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before content is added, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_tv_layout);
		
		// Optional "ok_label" extra relabels the OK button; when it is absent the label from the
		// layout is kept.
		String ok_label = null;
		if ( getIntent().getExtras() != null )
			ok_label = getIntent().getExtras().getString("ok_label");
		
		String[] data = getResources().getStringArray(R.array.pay_tv_array);
		
		// Entry order in pay_tv_array is what updateForm's cases and the subtype in makePay are
		// keyed on, so reordering the array changes which prefix and subtype each service gets.
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this,
                R.layout.spinner_item_layout,
                data,
                Helper.TV_LOGOS);
		
    	tvSP = (Spinner) findViewById(R.id.tvSP);
    	tvSP.setAdapter(adapter);
    	tvSP.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				updateForm(position);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
    	
    	accountTXT = (EditText) findViewById(R.id.accountTxt);
    	
    	moneyTXT = (EditText) findViewById(R.id.moneyTXT);
    	moneyTXT.setOnEditorActionListener(this);
    	
    	okBtn = (Button) findViewById(R.id.okBtnPopup);
    	if ( ok_label != null ) 
    		okBtn.setText(ok_label);
    	okBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				makePay();
			}
		});
    	
    	cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
    	cancelBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
    	
    	AppDB.init(this);
    	ArrayList<Friend> friends = AppDB.getFriends();
    	
    	// phones and temp are built in parallel: index 0 is the self-payment entry with an empty
    	// phone, so friend i sits at index i+1 in both. With two friends each list holds 3 items.
    	ArrayList<String> phones = new ArrayList<String>();
    	phones.add("");
    	
    	ArrayList<String> temp = new ArrayList<String>();
    	temp.add("Оплачу сам");
    	for ( int i=0; i < friends.size(); i++ ) {
    		// makePay strips this exact label format to recover the name, so the two must change
    		// together.
    		temp.add("Оплатит \"" + friends.get(i).getName() + "\"");
    		phones.add( friends.get(i).getPhone() );
    	}
    	
    	String[] friendsStrings = new String[temp.size()];
    	temp.toArray( friendsStrings );
    	
    	CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this,
                R.layout.spinner_friend_item_layout,
                friendsStrings,
                phones);
    	
    	this.helpMeSP = (Spinner) findViewById(R.id.helpMeSP);
    	this.helpMeSP.setAdapter(adapter_help);
	}
	
	/**
	 * Positions other than 0 to 2 change nothing. Each handled case clears the account text, so an
	 * account typed for one service is not sent with another service's prefix.
	 */
	protected void updateForm(int position) {
		switch (position) {
		case 0:
			accountTXT.setHint(R.string.pay_tv_id_hint);
			accountTXT.setText("");
			prefix = "*880*02899999*";
			break;
		case 1:
			accountTXT.setHint(R.string.pay_tv_id_hint);
			accountTXT.setText("");
			prefix = "*880*02999999*";
			break;
		case 2:
			// Position 2 uses the communal personal-account hint and a longer prefix.
			accountTXT.setHint(R.string.pay_communal_lc_hint);
			accountTXT.setText("");
			prefix = "*880*010299999*";
			break;

		default:
			break;
		}
    }
    
    private void makePay() {
		// The emptiness check runs first, so parseInt below only sees non-empty text.
		if ( accountTXT.getText().length() == 0
				|| moneyTXT.getText().length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
		} else  if ( isValidData(Integer.parseInt(moneyTXT.getText().toString())) ) {
			
			String f_phone = null;
			String f_name = null;
			
			// Any position above 0 is a friend entry.
			if ( helpMeSP.getSelectedItemPosition() > 0 ) {
				f_name = this.helpMeSP.getSelectedItem().toString().replace("Оплатит \"","");
				// 'Оплатит "Name"' becomes 'Name"' after replace, and dropping the last char gives
				// "Name" for both the lookup and f_name.
				f_name = f_name.substring(0, f_name.length()-1);
				// If this lookup gives null, the request below is built as a self-payment.
				f_phone = AppDB.getFriendNumberByName(f_name);
			}
			
			// Subtype is "5" followed by the service position plus one; position 2 gives "53".
			String subtype = String.valueOf(5) + String.valueOf( tvSP.getSelectedItemPosition()+1 );
			
			Intent intent = new Intent();
			intent.putExtra("account", accountTXT.getText().toString());
			intent.putExtra("money", moneyTXT.getText().toString());
			intent.putExtra("subtype", subtype);
			if ( f_phone == null ) {
				// With prefix "*880*02899999*", account 123 and amount 5000 this gives
				// "*880*02899999*123*5000#". The friend branch inserts "*" and the phone before
				// the "#".
				intent.putExtra("ussd", prefix
										+ accountTXT.getText()
										+ "*"
										+ moneyTXT.getText()
										+ "#"
										);				
			} else {
				intent.putExtra("ussd", prefix
						+ accountTXT.getText()
						+ "*"
						+ moneyTXT.getText()
						+ "*"
						+ f_phone
						+ "#"
						);	
				
				// These extras exist only when a friend pays; for a self-payment "helpme" is
				// absent.
				intent.putExtra("helpme", true);
				intent.putExtra("friendName", f_name);
				intent.putExtra("friendPhone", f_phone);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
    /**
     * Accepts Limits.MIN through Limits.MAX inclusive. Outside that range it shows a long toast
     * naming the broken bound and returns false, which leaves the dialog open.
     */
    private Boolean isValidData(int value) {
    	if ( value < Limits.MIN ) {
    		Toast.makeText(this, getResources().getString(R.string.min_limit_label)
    						+" "
    						+Limits.MIN
    						+getResources().getString(R.string.sum_label)
    						+"."
    						, Toast.LENGTH_LONG).show();
    		return false;
    	}
    	else if ( value > Limits.MAX ) {
    		Toast.makeText(this, getResources().getString(R.string.max_limit_label)
    						+" "
    						+Limits.MAX
    						+getResources().getString(R.string.sum_label)
    						+"."
    						, Toast.LENGTH_LONG).show();
    		return false;
    	}
    					
    	return true;
    }

	/**
	 * Done on the amount field takes the same path as OK. Returning true consumes the action; any
	 * other action returns false so default handling continues.
	 */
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
