/*
 * Dialog-style activity that collects a site payment and hands it back to its caller as result
 * extras. Choosing an entry in sitesSP calls updateForm, which resets the inputs, sets hints for
 * that entry and stores its code prefix in the shared prefix field. One entry swaps the two text
 * fields for a fixed-price spinner. OK, or Done on the amount field, runs makePay: it checks the
 * inputs, validates the amount against limits that isValidData picks from the current prefix,
 * optionally adds a friend's phone chosen in helpMeSP, builds the code string and finishes with
 * RESULT_OK. Cancel just finishes.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;

public class PaySitesFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener {
	public static final int RQ = 116;
	private Button cancelBtn;
	private Button okBtn;
	private EditText accountTXT;
	private EditText moneyTXT;
	private Spinner helpMeSP;
	private Spinner sitesSP;
	private Spinner sitePriceSP;

	/**
	 * Holds the code prefix for the selected site; updateForm overwrites it, and makePay and
	 * isValidData read it. The initial value equals the case 0 prefix, so the form matches the
	 * first entry even before any selection callback runs.
	 */
	private String prefix = "*880*01299999*";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_sites_layout);
		
		// The price spinner is filled once here but stays hidden unless updateForm shows it for
		// position 15.
		String[] site_prices = getResources().getStringArray(R.array.pay_sites_price_array);
		ArrayAdapter<String> priceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, site_prices);
		priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sitePriceSP = (Spinner) findViewById(R.id.sitePriceSP);
		sitePriceSP.setAdapter(priceAdapter);
		
		String[] data  = getResources().getStringArray(R.array.pay_sites_array);
		// Spinner positions map directly to the cases in updateForm and to the subtype built in
		// makePay, so the order of pay_sites_array must stay in step with both.
		CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout, data, Helper.SITES_LOGOS);
		sitesSP = (Spinner) findViewById(R.id.sitesSP);
		sitesSP.setAdapter(adapter);
		
		sitesSP.setOnItemSelectedListener(new OnItemSelectedListener() {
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
		
		// AppDB is set up with this context before friends are read; makePay relies on it again
		// later for getFriendNumberByName.
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		
		// phones and temp are built in parallel: index 0 is the pay-myself entry with an empty
		// phone, and friend i sits at index i+1 in both, so spinner position and phone stay
		// aligned.
		ArrayList<String> phones = new ArrayList<String>();
		phones.add("");
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("\u041e\u043f\u043b\u0430\u0447\u0443 \u0441\u0430\u043c");
		for (int i=0; i<friends.size();i++){
			// The label puts a fixed text before the friend's name in double quotes; makePay
			// strips that exact text and the closing quote to get the name back, so the two
			// strings must change together.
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
	 * Runs on each site selection. It first restores defaults (amount enabled, both fields shown,
	 * price spinner hidden) so that state left by case 10 or 15 doesn't carry over. It then sets
	 * hints, clears the fields and picks the prefix. A position outside 0 to 18 keeps the previous
	 * prefix and hints.
	 */
	protected void updateForm(int position) {
		moneyTXT.setEnabled(true);
		
		accountTXT.setVisibility(View.VISIBLE);
		moneyTXT.setVisibility(EditText.VISIBLE);
		sitePriceSP.setVisibility(Spinner.GONE);
		
		switch (position) {
		case 0:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_lc_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.pay_sites_rb_hint));
			moneyTXT.setText("");
			prefix = "*880*01299999*";
			break;
		case 1:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_phone_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.pay_sites_ok_hint));
			moneyTXT.setText("");
			prefix = "*880*01699999*";
			break;
		case 2:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_bill_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*05799999*";
			break;
		case 3:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_bill_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*05299999*";
			break;
		case 4:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*04599999*";
			break;
		case 5:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*04199999*";
			break;
		case 6:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*07099999*";
			break;
		case 7:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*08099999*";
			break;
		case 8:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*06699999*";
			break;
		case 9:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*08799999*";
			break;
		case 10:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			// This entry has a fixed amount: the field is prefilled with 10000 and disabled, so
			// makePay always sends that value.
			moneyTXT.setText("10000");
			moneyTXT.setEnabled(false);
			prefix = "*880*08299999*";
			break;
		case 11:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*05099999*";
			break;
		case 12:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*07299999*";
			break;
		case 13:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*04799999*";
			break;
		case 14:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*09099999*";
			break;
		case 15:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_order));
			accountTXT.setText("");
			// Here both text fields are hidden and the amount comes from sitePriceSP; makePay
			// detects this mode by checking that spinner's visibility. The prefix carries an extra
			// segment, and the account is left out of the code string.
			moneyTXT.setVisibility(EditText.GONE);
			accountTXT.setVisibility(EditText.GONE);
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			sitePriceSP.setVisibility(Spinner.VISIBLE);
			prefix = "*880*09599999*11*";
			break;
		case 16:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.pay_sites_rb_hint));
			moneyTXT.setText("");
			prefix = "*880*010099999*";
			break;
		case 17:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.pay_sites_ball_hint));
			moneyTXT.setText("");
			prefix = "*880*010199999*";
			break;
		case 18:
			accountTXT.setHint(getResources().getString(R.string.pay_sites_id_hint));
			accountTXT.setText("");
			moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
			moneyTXT.setText("");
			prefix = "*880*010899999*";
			break;
		default:
			break;
		}
		
	}

	/**
	 * Reads the form, validates it and returns the payment to the caller. Every failed check shows
	 * a toast and returns without finishing, so the user can correct the input.
	 */
	private void makePay() {
		// In price-spinner mode the amount is copied into moneyTXT first, so the later checks and
		// the parse see it. The item text loses its spaces and its last three characters: an item
		// "25 000xyz" becomes "25000xyz" and then "25000".
		if (sitePriceSP.getVisibility() == Spinner.VISIBLE) {
			String sum = sitePriceSP.getSelectedItem().toString().replace(" ", "");
			moneyTXT.setText(sum.substring(0, sum.length()-3));
		}
		// Empty fields are rejected only when the price spinner is hidden; in spinner mode the
		// account field is hidden and normally empty.
		if (accountTXT.getText().length() == 0	|| moneyTXT.getText().length() == 0) {
			if (sitePriceSP.getVisibility() != Spinner.GONE) {
				// the amount comes from the price spinner, so empty fields are allowed
			} else {
				Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		if (!isValidData(Integer.parseInt(moneyTXT.getText().toString()))) {
			return;
		}
		String f_phone=null;
		String f_name=null;
		// Position 0 is the pay-myself entry, so a friend is looked up only for positions above 0.
		// Otherwise f_phone stays null and the plain code string is built below.
		if (helpMeSP.getSelectedItemPosition()>0){
			f_name = helpMeSP.getSelectedItem().toString().replace("\u041e\u043f\u043b\u0430\u0442\u0438\u0442 \"", "");
			f_name = f_name.substring(0, f_name.length()-1);
			f_phone = AppDB.getFriendNumberByName(f_name);
		}
		// Subtype is the digit 6 followed by the 1-based site position, e.g. position 0 gives "61"
		// and position 15 gives "616".
		String subtype = String.valueOf(6)+String.valueOf(sitesSP.getSelectedItemPosition()+1);
		
		Intent intent = new Intent();
		String cur_ussd;
		if (sitePriceSP.getVisibility()==Spinner.GONE) {	
			intent.putExtra("account", accountTXT.getText().toString());
			intent.putExtra("money", moneyTXT.getText().toString());
			// For example, prefix "*880*01299999*", account "123" and amount "5000" give
			// "*880*01299999*123*5000", and "#" is appended below.
			cur_ussd = prefix+accountTXT.getText()+"*"+moneyTXT.getText();
		} else {
			intent.putExtra("account", "");
			intent.putExtra("money", moneyTXT.getText().toString());
			// Spinner mode sends an empty account and puts only the amount after the prefix, e.g.
			// "*880*09599999*11*25000".
			cur_ussd = prefix+moneyTXT.getText().toString();
		}
		intent.putExtra("subtype", subtype);
		if (f_phone==null) {
			intent.putExtra("ussd", cur_ussd+"#");
		} else {
			// With a friend, the friend's phone is added as the last segment before "#", and the
			// helper flag, name and phone are returned as well.
			intent.putExtra("ussd", cur_ussd+"*"+f_phone+"#");
			intent.putExtra("helpme", true);
			intent.putExtra("friendName", f_name);
			intent.putExtra("friendPhone", f_phone);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Picks a min/max pair from the current prefix, then compares the amount against it. Two
	 * prefixes use the TORG pair and one uses the ODNO pair. One uses MIN_TORG with half of
	 * MAX_TORG (integer division, so an odd maximum rounds down), and all others use the general
	 * MIN and MAX. Only the case 0 and case 1 prefixes get unit-specific messages; the other TORG
	 * prefixes get the generic sum label.
	 */
	private Boolean isValidData(int value) {
		final int limit_min, limit_max;
		
		if (prefix.equals("*880*01299999*") || prefix.equals("*880*010099999*")) {
			limit_min = Limits.MIN_TORG;
			limit_max = Limits.MAX_TORG;
		} else if (prefix.equals("*880*01699999*")) {
			limit_min = Limits.MIN_ODNO;
			limit_max = Limits.MAX_ODNO;
		} else if (prefix.equals("*880*010199999*")) {
			limit_min = Limits.MIN_TORG;
			limit_max = Limits.MAX_TORG/2;
		} else {
			limit_min = Limits.MIN;
			limit_max = Limits.MAX;
		}
		
		// Both bounds are inclusive: a value equal to limit_min or limit_max passes.
		if (value<limit_min) {
			if (prefix.equals("*880*01299999*")) {
				Toast.makeText(this, getResources().getString(R.string.min_limit_rb_label)+" "+limit_min+getResources().getString(R.string.rb)+".", Toast.LENGTH_LONG).show();
			} else if (prefix.equals("*880*01699999*")) {
				Toast.makeText(this, getResources().getString(R.string.min_limit_rb_label)+" "+limit_min+getResources().getString(R.string.odn)+".", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.min_limit_label)+" "+limit_min+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG).show();
			}
			return false;
		} else if (value>limit_max) {
			if (prefix.equals("*880*01299999*")) {
				Toast.makeText(this, getResources().getString(R.string.max_limit_rb_label)+" "+limit_max+getResources().getString(R.string.rb)+".", Toast.LENGTH_LONG).show();
			} else if (prefix.equals("*880*01699999*")) {
				Toast.makeText(this, getResources().getString(R.string.max_limit_rb_label)+" "+limit_max+getResources().getString(R.string.odn)+".", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, getResources().getString(R.string.max_limit_label)+" "+limit_max+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG).show();
			}
			return false;
		} 
		return true;
	}

	/**
	 * Pressing Done on the amount keyboard submits the same way as the OK button. Returning true
	 * marks that action as consumed; any other action is left to the default handling.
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
