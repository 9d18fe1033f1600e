/*
 * Shows a dialog form for paying money to another phone number, which is typed in, autocompleted
 * from stored phones or picked from contacts, with an optional friend chosen to pay. makePay
 * checks the number, the sum and the sum limits, then returns RESULT_OK with the phone, the sum
 * and a built USSD string. When a friend is chosen it also adds that friend's name and phone. The
 * Done key on the sum field and the OK button both lead to makePay.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomFriendSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDBHelper;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;
import air.com.ssdsoftwaresolutions.clickuz.utils.Limits;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class PayOtherMobileFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener {

	public static final int RQ = 114;
	private Button okBtn;
	private Button cancelBtn;
	private ImageView contactsBtn;
	private AutoCompleteTextView phoneNumber;
	private EditText money;
	private Spinner helpMeSP;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Window features must be requested before any content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_other_mobile_layout);
		
		// The optional "ok_label" extra replaces the OK button text; it stays null when there are
		// no extras or the key is absent.
		String ok_label = null;
		if(getIntent().getExtras() != null)
			ok_label = getIntent().getExtras().getString("ok_label");
				
		// Previously stored cellphone numbers become autocomplete suggestions for the phone field.
		String[] early_phones = AppDB.getPhones(AppDBHelper.TABLE_CELLPHONES_NAME);
		
		phoneNumber = (AutoCompleteTextView)findViewById(R.id.phoneNumber);
		ArrayAdapter<String> phoneData = new ArrayAdapter<String>(this, R.layout.dropwown_list_item_layout, early_phones);
		phoneNumber.setAdapter(phoneData);

		money = (EditText)findViewById(R.id.money);
		// Lets the keyboard's Done or Next action on the sum field go through onEditorAction.
		money.setOnEditorActionListener(this);
		
		okBtn = (Button)findViewById(R.id.okBtnPopup);
		if(ok_label != null)
			okBtn.setText(ok_label);
		
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				makePay();
			}
		});
		
		cancelBtn = (Button)findViewById(R.id.cancelBtnPopup);	
		cancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		contactsBtn = (ImageView)findViewById(R.id.contactsBtn);
		contactsBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks a contacts picker for a phone entry; the chosen data URI comes back in
				// onActivityResult.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		        startActivityForResult(intent, 1);
			}
		});
		
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		// phones is kept parallel to the spinner labels: index 0 is an empty string for the first,
		// self-pay label, so phones.get(i) belongs to label i.
		ArrayList<String> phones = new ArrayList<String>();
		phones.add("");
		
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("Оплачу сам");		
		
		for (int i = 0; i < friends.size(); i++) {
			temp.add("Оплатит \"" + friends.get(i).getName() + "\"");
			phones.add(friends.get(i).getPhone());
		}
		
		String[] friendsStrings = new String[temp.size()];
		temp.toArray(friendsStrings);
		
		CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this, R.layout.spinner_friend_item_layout, friendsStrings, phones);
		
		helpMeSP = (Spinner)findViewById(R.id.helpMeSP);
		helpMeSP.setAdapter(adapter_help);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the first row's NUMBER column is used, normalized by Helper.checkPhoneNumber; the
		// finally block closes the cursor even if the query or read throws.
		if (data != null) {
			Uri uri = data.getData();

			if (uri != null) {
				Cursor c = null;
				try {
					
					c = this.getContentResolver().query(uri, new String[]{ 
							ContactsContract.CommonDataKinds.Phone.NUMBER,  
							ContactsContract.CommonDataKinds.Phone.TYPE 
							}, null, null, null);

					if (c != null && c.moveToFirst()) {
						String number = c.getString(0);
						phoneNumber.setText(Helper.checkPhoneNumber(number));
					}
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
		}
	}
	
	private void makePay(){
		// The phone text must be exactly 9 characters, so an empty field also fails here; the sum
		// is then checked for being non-empty.
		if(phoneNumber.getText().length() != 9){
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_phone), Toast.LENGTH_LONG).show();
		}else if(money.getText().length() == 0){
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_sum), Toast.LENGTH_LONG).show();
		}else{		
			//Check if valid sum
			if(isValidData(Integer.parseInt(money.getText().toString()))){
				String f_phone = null;
				String f_name = null;
				
				// Position 0 is the self-pay entry. For a friend, the label prefix and closing
				// quote are stripped to recover the name, e.g. `Оплатит "Ann"` becomes `Ann"` then
				// `Ann`, and the phone is looked up by that name.
				if(helpMeSP.getSelectedItemPosition() > 0){
					f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
					f_name = f_name.substring(0, f_name.length()-1);
					f_phone = AppDB.getFriendNumberByName(f_name);
				}
				
				Intent intent = new Intent();
				intent.putExtra("phone", phoneNumber.getText().toString());
				intent.putExtra("money", money.getText().toString());
				// The USSD string joins the fixed prefix, phone and sum, e.g. phone 901234567 and
				// sum 5000 give "*880*0199999*901234567*5000#"; a friend's phone is appended
				// before "#" when present.
				if(f_phone == null)
					intent.putExtra("ussd", "*880*0199999*" +  phoneNumber.getText() + "*" + money.getText() + "#");
				else{
					intent.putExtra("ussd", "*880*0199999*" +  phoneNumber.getText() + "*" + money.getText() + "*" + f_phone + "#");
					intent.putExtra("helpme", true);
					intent.putExtra("friendName", f_name);
					intent.putExtra("friendPhone", f_phone);
				}
					
				// Hands the extras back to the launching activity and closes the dialog.
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/**
	 * Shows a toast and returns false when the value is below Limits.MIN or above Limits.MAX; both
	 * bounds themselves are accepted.
	 */
	private Boolean isValidData(int value) {
		Boolean ret = true;
		if(value < Limits.MIN){
			Toast.makeText(this, getResources().getString(R.string.min_limit_label) + " " + Limits.MIN + getResources().getString(R.string.sum_label) + ".", Toast.LENGTH_LONG).show();
			ret = false;
		}
		else if(value > Limits.MAX){
			Toast.makeText(this, getResources().getString(R.string.max_limit_label) + " " + Limits.MAX + getResources().getString(R.string.sum_label) + ".", Toast.LENGTH_LONG).show();
			ret = false;
		}
		return ret;
	}

	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		
		// Done submits the form; Next moves focus to the sum field. Other actions are left
		// unhandled.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			handled = true;
			makePay();
		}else if (actionId == EditorInfo.IME_ACTION_NEXT) {
			handled = true;
			money.requestFocus();
		}
		
		return handled;
	}

}
