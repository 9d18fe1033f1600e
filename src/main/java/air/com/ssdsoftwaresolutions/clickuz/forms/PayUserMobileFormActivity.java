/*
 * Dialog form for paying a sum to the user's own mobile number, optionally by a friend chosen in
 * helpMeSP. OK or the keyboard Done action run makePay, which requires an amount within Limits and
 * then returns the phone, the amount and a USSD string through setResult before finishing. Cancel
 * finishes without setting a result. onClick dispatches both buttons by view id, and the friend
 * list is loaded from AppDB once, in onCreate.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomFriendSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Limits;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class PayUserMobileFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener, OnClickListener{
	
	/**
	 * Request code callers can use to tell this form's result apart from those of the other forms.
	 */
	public final static int RQ = 119;
	
	private Spinner 	helpMeSP; 
	private EditText	money;
	private Button 		okBtn;
	private Button 		cancelBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_user_mobile_layout);
        
        money = (EditText)findViewById(R.id.money);
        money.setOnEditorActionListener(this);
        
        okBtn = (Button) findViewById(R.id.okBtnPopup);
    	okBtn.setOnClickListener(this);
    	
    	cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
    	cancelBtn.setOnClickListener(this);
    	
    	AppDB.init(this);
    	ArrayList<Friend> friends = AppDB.getFriends();
    	
    	// Index 0 pairs the self-payment label with an empty phone, keeping each friend at the
    	// same index in both lists.
    	ArrayList<String> phones = new ArrayList<String>();
    	phones.add("");
    	
    	ArrayList<String> temp = new ArrayList<String>();
    	temp.add("Оплачу сам");
    	for ( int i=0; i < friends.size(); i++ ) {
    		// This label format is stripped back to the bare name in makePay.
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

	private void makePay() {
		// An empty amount gets a short toast and keeps the dialog open; parseInt is reached only
		// for non-empty text.
		if ( money.getText().length() == 0) {
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_sum), Toast.LENGTH_SHORT).show();
		} else  if ( isValidData(Integer.parseInt(money.getText().toString())) ) {
			
			String f_phone = null;
			String f_name = null;
			
			// Position 0 means paying yourself. 'Оплатит "Name"' yields "Name" for both the
			// lookup and f_name.
			if ( helpMeSP.getSelectedItemPosition() > 0 ) {
				f_name = this.helpMeSP.getSelectedItem().toString().replace("Оплатит \"","");
				f_name = f_name.substring(0, f_name.length()-1);
				f_phone = AppDB.getFriendNumberByName(f_name);
			}
			
			Intent intent = new Intent();
			// The form has no phone field, so this is whatever Consts.USER_PHONE_NUMBER holds when
			// OK is pressed.
			intent.putExtra("phone", Consts.USER_PHONE_NUMBER);
			intent.putExtra("money", money.getText().toString());
			if ( f_phone == null ) {
				// An amount of 5000 gives "*880*0199999*1*5000#"; the friend branch adds "*" and
				// the phone before "#".
				intent.putExtra("ussd", "*880*0199999*1*"+money.getText()+"#");
			} else {
				intent.putExtra("ussd", "*880*0199999*1*"+money.getText()+"*"+f_phone+"#");
				
				// Friend details and the "helpme" flag are sent only when a friend pays.
				intent.putExtra("helpme", true);
				intent.putExtra("friendName", f_name);
				intent.putExtra("friendPhone", f_phone);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * Bounds are inclusive; a value outside them shows a long toast naming the bound and returns
	 * false.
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
	 * The keyboard Done action runs the same path as OK; other actions are left unhandled.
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

	/**
	 * Cancel finishes without setResult, so the caller receives Android's default RESULT_CANCELED.
	 * Clicks from other views are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.okBtnPopup:
			makePay();
			break;
		case R.id.cancelBtnPopup:
			finish();
			break;
		}
		
	}

}
