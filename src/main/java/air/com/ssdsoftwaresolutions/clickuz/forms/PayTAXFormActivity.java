/*
 * Dialog-style activity that collects a tax payment and hands it back to its caller as result
 * extras. Selecting an entry in taxSP calls updateForm, which stores that entry's code prefix in
 * the shared prefix field. OK, or Done on the amount field, runs makePay: it requires both fields,
 * checks the amount against the general limits in isValidData, optionally adds a friend's phone
 * chosen in helpMeSP and finishes with RESULT_OK. An optional "ok_label" extra replaces the OK
 * button's text.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomFriendSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class PayTAXFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener {
	public static final int RQ = 117;
	private Button cancelBtn;
	private Button okBtn;
	private EditText accountTXT;
	private EditText moneyTXT;
	private Spinner helpMeSP;
	private Spinner taxSP;

	/**
	 * Starts equal to the case 0 prefix, so it matches the first tax entry before the selection
	 * callback runs.
	 */
	private String prefix = "*880*0107*6699999*";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_tax_layout);
		
		String ok_label = null;
		// Extras may be absent; ok_label then stays null and the button keeps its layout text.
		if (getIntent().getExtras()!=null) {
			ok_label = getIntent().getExtras().getString("ok_label");
		}
		
		String[] data = getResources().getStringArray(R.array.pay_tax_array);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		taxSP = (Spinner) findViewById(R.id.taxSP);
		taxSP.setAdapter(adapter);
		
		taxSP.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				updateForm(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		accountTXT = (EditText) findViewById(R.id.accountTxt);
		moneyTXT = (EditText) findViewById(R.id.moneyTXT);
		moneyTXT.setOnEditorActionListener(this);

		okBtn = (Button) findViewById(R.id.okBtnPopup);
		if (ok_label!=null) {
			okBtn.setText(ok_label);
		}
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				makePay();
			}
		});

		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		
		ArrayList<String> phones = new ArrayList<String>();
		// Same parallel-list scheme as the sites form: index 0 is the pay-myself entry with an
		// empty phone, and friend i sits at index i+1.
		phones.add("");
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("\u041e\u043f\u043b\u0430\u0447\u0443 \u0441\u0430\u043c");
		for (int i=0; i<friends.size();i++){
			temp.add("\u041e\u043f\u043b\u0430\u0442\u0438\u0442 \""+friends.get(i).getName()+"\"");
		    phones.add(friends.get(i).getPhone());
		}
		String[] friendsStrings = new String[temp.size()];
		temp.toArray(friendsStrings);
		
		CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this, R.layout.spinner_friend_item_layout, friendsStrings, phones);
		helpMeSP = (Spinner) findViewById(R.id.helpMeSP);
		helpMeSP.setAdapter(adapter_help);
	}
	
	/**
	 * Only the prefix changes per entry; fields and hints stay as laid out. The first four
	 * prefixes share a common leading segment, the fifth has a different shape, and any other
	 * position keeps the current prefix.
	 */
	protected void updateForm(int position) {
		switch (position) {
		case 0:
			prefix = "*880*0107*6699999*";
			break;
		case 1:
			prefix = "*880*0107*6799999*";
			break;
		case 2:
			prefix = "*880*0107*5199999*";
			break;
		case 3:
			prefix = "*880*0107*3899999*";
			break;
		case 4:
			prefix = "*880*011399999*";
			break;
		default:
			break;
		}
		
	}

	/**
	 * Unlike the sites form, both account and amount are always required here.
	 */
	private void makePay() {
		if (accountTXT.getText().length() == 0
				|| moneyTXT.getText().length() == 0) {

			Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
			return;
		}
		
		if (!isValidData(Integer.parseInt(moneyTXT.getText().toString()))) {
			return;
		}
		
		
		String f_phone=null;
		String f_name=null;
		if (helpMeSP.getSelectedItemPosition()>0){
			f_name = helpMeSP.getSelectedItem().toString().replace("\u041e\u043f\u043b\u0430\u0442\u0438\u0442 \"", "");
			f_name = f_name.substring(0, f_name.length()-1);
			f_phone = AppDB.getFriendNumberByName(f_name);
		}
		
		// Subtype is "10" followed by the 1-based tax position, e.g. position 0 gives "101" and
		// position 4 gives "105".
		String subtype = String.valueOf(10)+String.valueOf(taxSP.getSelectedItemPosition()+1);
		
		Intent intent = new Intent();
		intent.putExtra("account", accountTXT.getText().toString());
		intent.putExtra("money", moneyTXT.getText().toString());
		intent.putExtra("subtype", subtype);

		if (f_phone==null) {
			// For example, prefix "*880*0107*6699999*", account "123" and amount "5000" give
			// "*880*0107*6699999*123*5000#". With a friend selected, the friend's phone goes in
			// before "#".
			intent.putExtra("ussd", prefix+accountTXT.getText()+"*"+moneyTXT.getText()+"#");
		} else {
			intent.putExtra("ussd", prefix+accountTXT.getText()+"*"+moneyTXT.getText()+"*"+f_phone+"#");
			intent.putExtra("helpme", true);
			intent.putExtra("friendName", f_name);
			intent.putExtra("friendPhone", f_phone);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Every tax entry uses the general MIN and MAX, and both bounds are inclusive.
	 */
	private Boolean isValidData(int value) {
		final int limit_min = Limits.MIN;
		final int limit_max = Limits.MAX;
		
		if (value<limit_min) {
			Toast.makeText(this, getResources().getString(R.string.min_limit_label)+" "+limit_min+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG).show();
			return false;
		} else if (value>limit_max) {
			Toast.makeText(this, getResources().getString(R.string.max_limit_label)+" "+limit_max+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG).show();
			return false;
		} 
		return true;
	}

	/**
	 * Done on the amount keyboard submits the same way as OK, and only that action is reported as
	 * handled.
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
