/*
 * Shows a dialog-style form that collects an internet-provider payment and returns it to the
 * caller as result extras. The user picks a provider in companySP and a login type in loginSP,
 * whose choices depend on the provider. The user then enters an account and amount and may choose
 * a saved friend to pay. A company selection runs updateLogin, which resets the fields, sets
 * prefixComp and swaps loginSP's adapter. A login selection runs updateLoginHint, which reads both
 * spinners to adjust the hint, and for position 8 it presets the amount. makePay validates the
 * input, builds the subtype and a ussd string in one of three shapes chosen by prefixComp, then
 * finishes with RESULT_OK. An optional "ok_label" extra relabels the OK button.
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

public class PayInternetFormActivity extends CustomDialogFragmentActivity implements OnEditorActionListener  {
	
	
	private EditText accountTXT,moneyTXT;
	private Button okBtn,cancelBtn;
	private Spinner companySP,helpMeSP,loginSP;
	/**
	 * Its initial value equals case 0 of updateLogin, matching the Shark adapter that loginSP
	 * starts with.
	 */
	private String prefixComp = "*880*0799999*";
	public static final int RQ = 113;
	/**
	 * These nine adapters are built once in onCreate and swapped into loginSP by updateLogin.
	 * Within each adapter, entry index + 1 is the login code that makePay puts into the subtype
	 * and, for most providers, the ussd.
	 */
	private ArrayAdapter<String>adapterLoginShark,adapterLoginCommet,adapterLoginSarkor,adapterLoginTPS,adapterLoginEVO;
	private ArrayAdapter<String> adapterLoginUZONLINE,adapterLoginSKYLINE,adapterLoginPLATINUM,adapterLoginSONET;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_internet_layout);
		
		String ok_label = null;
		// getExtras() is null when the activity is started without extras, so the label lookup is
		// guarded.
		if(getIntent().getExtras() != null){
			ok_label = getIntent().getExtras().getString("ok_label");
		}
		
		String[] dataComp = getResources().getStringArray(R.array.pay_internet_company);
		
		// The order of each array fixes the loginSP positions used by updateLoginHint and makePay.
		// Reordering an array changes the codes that are sent.
		String[] dataShark = {getResources().getString(R.string.pay_internet_login_prefix)+" shs",getResources().getString(R.string.pay_internet_login_prefix)+" shsts"};
		String[] dataCommet = {getResources().getString(R.string.pay_internet_login_prefix)+" f",getResources().getString(R.string.pay_internet_login_prefix)+" k",getResources().getString(R.string.pay_internet_login_numbers)};
		String[] dataSarkor = {getResources().getString(R.string.pay_internet_login_prefix)+" he-",getResources().getString(R.string.pay_internet_login_prefix)+" x-"};
		String[] dataTPS = {getResources().getString(R.string.pay_internet_login_prefix)+" tps"};
		String[] dataEVO = {getResources().getString(R.string.pay_internet_id_account)};
		String[] dataUZONLINE = {getResources().getString(R.string.pay_internet_contract_number)};
		String[] dataSKYLINE = {getResources().getString(R.string.pay_internet_login_numbers),getResources().getString(R.string.pay_internet_id_bill)};
		String[] dataPLATINUM = {getResources().getString(R.string.pay_internet_phone_number),getResources().getString(R.string.pay_internet_id_account),getResources().getString(R.string.pay_internet_pin_code)};
		String[] dataSONET = {getResources().getString(R.string.pay_internet_card5),getResources().getString(R.string.pay_internet_card10),getResources().getString(R.string.pay_internet_card20),getResources().getString(R.string.pay_internet_card50)};
		adapterLoginShark = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataShark);
		adapterLoginShark.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginCommet = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataCommet);
		adapterLoginCommet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginSarkor = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataSarkor);
		adapterLoginSarkor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginTPS = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataTPS);
		adapterLoginTPS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginEVO = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataEVO);
		adapterLoginEVO.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginUZONLINE = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataUZONLINE);
		adapterLoginUZONLINE.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginSKYLINE = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataSKYLINE);
		adapterLoginSKYLINE.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginPLATINUM = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataPLATINUM);
		adapterLoginPLATINUM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapterLoginSONET = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataSONET);
		adapterLoginSONET.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		
		// companySP positions follow pay_internet_company. The position numbers 0–8 in
		// updateLogin, updateLoginHint and makePay assume that order.
		CustomSpinnerAdapter adapterC = new CustomSpinnerAdapter(this,R.layout.spinner_item_layout,dataComp,Helper.INTERNET_PROVIDERS_LOGOS);
		companySP = (Spinner) findViewById(R.id.companySP);
		companySP.setAdapter(adapterC);
		
		
		companySP.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
				updateLogin(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}
		});
		loginSP = (Spinner) findViewById(R.id.loginSP);
		// Starts with the Shark list, matching the company spinner's initial position 0.
		loginSP.setAdapter(adapterLoginShark);
		loginSP.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
				updateLoginHint(position);
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		accountTXT = (EditText) findViewById(R.id.accountTxt);
		moneyTXT = (EditText) findViewById(R.id.moneyTXT);
		moneyTXT.setOnEditorActionListener(this);
		okBtn = (Button) findViewById(R.id.okBtnPopup);
		// Without the extra, the button keeps the text set in the layout.
		if(ok_label != null){
			okBtn.setText(ok_label);
		}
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
		// The blank first phone keeps phones[i] paired with label i, where position 0 is "Оплачу
		// сам".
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
	 * Only providers 6, 7 and 8 get per-login hints; the other providers keep the hint set by
	 * updateLogin. For provider 8, login positions 0–3 fix the amount at 5000, 10000, 20000 or
	 * 50000 in the disabled amount field. A position with no matching branch changes nothing.
	 */
	protected void updateLoginHint(int position) {
		switch(position){
		case 0:
			if(companySP.getSelectedItemPosition() == 6){
				accountTXT.setHint(R.string.pay_internet_login_text);
			}else if(companySP.getSelectedItemPosition() == 7){
				accountTXT.setHint(R.string.pay_internet_phone_number);
			}else if(companySP.getSelectedItemPosition() == 8){
				accountTXT.setHint(R.string.pay_internet_card5);
				moneyTXT.setText("5000");
			}
			break;
		case 1:
			if(companySP.getSelectedItemPosition() == 6){
				accountTXT.setHint(R.string.pay_internet_id_bill);
			}else if(companySP.getSelectedItemPosition() == 7){
				accountTXT.setHint(R.string.pay_internet_id_account);
			}else if(companySP.getSelectedItemPosition() == 8){
				accountTXT.setHint(R.string.pay_internet_card10);
				moneyTXT.setText("10000");
			}
			break;
		case 2:
			if(companySP.getSelectedItemPosition() == 7){
				accountTXT.setHint(R.string.pay_internet_pin_code);
			}else if(companySP.getSelectedItemPosition() == 8){
				accountTXT.setHint(R.string.pay_internet_card20);
				moneyTXT.setText("20000");
			}
			break;
		case 3:
			if(companySP.getSelectedItemPosition() == 8){
				accountTXT.setHint(R.string.pay_internet_card50);
				moneyTXT.setText("50000");
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * Both fields are re-enabled and cleared first, so the disabled state set for provider 8 does
	 * not carry over to another provider. A position outside 0–8 clears the fields but keeps the
	 * previous prefix and login list.
	 */
	protected void updateLogin(int position) {
		accountTXT.setEnabled(true);
		moneyTXT.setEnabled(true);
		accountTXT.setText("");
		moneyTXT.setText("");
		switch (position) {
		case 0:
			prefixComp = "*880*0799999*";
			loginSP.setAdapter(adapterLoginShark);
			accountTXT.setHint(R.string.pay_internet_login_text);
			break;
		case 1:
			prefixComp = "*880*04099999*";
			loginSP.setAdapter(adapterLoginCommet);
			accountTXT.setHint(R.string.pay_internet_login_text);
			break;
		case 2:
			prefixComp = "*880*01599999*";
			loginSP.setAdapter(adapterLoginSarkor);
			accountTXT.setHint(R.string.pay_internet_login_text);
			break;	
		case 3:
			prefixComp = "*880*03199999*";
			loginSP.setAdapter(adapterLoginTPS);
			accountTXT.setHint(R.string.pay_internet_login_text);
			break;
		case 4:
			prefixComp = "*880*05499999*";
			loginSP.setAdapter(adapterLoginEVO);
			accountTXT.setHint(R.string.pay_internet_id_account);
			break;
		case 5:
			prefixComp = "*880*05699999*";
			loginSP.setAdapter(adapterLoginUZONLINE);
			accountTXT.setHint(R.string.pay_internet_contract_number);
			break;
		case 6:
			prefixComp = "*880*01099999*";
			loginSP.setAdapter(adapterLoginSKYLINE);
			accountTXT.setHint(R.string.pay_internet_login_text);
			break;
		case 7:
			prefixComp = "*880*03599999*";
			loginSP.setAdapter(adapterLoginPLATINUM);
			accountTXT.setHint(R.string.pay_internet_phone_number);
			break;
		case 8:
			prefixComp = "*880*07899999*";
			// Provider 8 has no free-form input: the account field is disabled, and the amount is
			// preset here and then changed only by login choices in updateLoginHint.
			loginSP.setAdapter(adapterLoginSONET);
			accountTXT.setHint(R.string.pay_internet_card5);
			moneyTXT.setText("5000");
			accountTXT.setEnabled(false);
			moneyTXT.setEnabled(false);
		default:
			break;
		}
		
	}
	private void makePay() {
		// The empty-field check is skipped for provider 8's prefix, whose account field is
		// disabled and whose amount is preset. Example: provider 8 with login 0 passes here with
		// account "" and amount "5000".
		if(!prefixComp.equals("*880*07899999*")&&(accountTXT.getText().length()==0 || moneyTXT.getText().length()==0)){
			Toast toast = Toast.makeText(this,"Заполните все поля.",Toast.LENGTH_LONG);
			toast.show();
		}else{
			// For provider 8 the amount is the fixed value written by updateLogin or
			// updateLoginHint.
			int money = Integer.parseInt(moneyTXT.getText().toString());
			if(!isValidData(money)){
				return;
			}
			String f_phone=null,f_name = null;
			if(helpMeSP.getSelectedItemPosition()>0){
				f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
				// "Оплатит \"ab\"" becomes "ab\"". The lookup and friendName both get "ab".
				f_name = f_name.substring(0,f_name.length()-1);
				f_phone = AppDB.getFriendNumberByName(f_name);
			}
			// Example: company position 2 with login position 1 gives "43", and the next line
			// turns it into "43%_%432".
			String subtype = String.valueOf(4)+String.valueOf(companySP.getSelectedItemPosition()+1);
			subtype+="%_%"+subtype+String.valueOf(loginSP.getSelectedItemPosition()+1);
			Intent intent = new Intent();
			intent.putExtra("account", accountTXT.getText().toString());
			intent.putExtra("money", moneyTXT.getText().toString());
			intent.putExtra("subtype", subtype);
			String temp_ussd="";
			// Providers 4 and 5 send only account and amount, with no login code. Example:
			// "*880*05499999*" + "777" + "*" + "3000".
			if(prefixComp.equals("*880*05499999*")||prefixComp.equals("*880*05699999*")){
				temp_ussd = prefixComp+accountTXT.getText()+"*"+moneyTXT.getText();
			}else if(prefixComp.equals("*880*07899999*")){
				// The account text is not used for this provider. "8*" and the amount follow the
				// prefix directly.
				temp_ussd = prefixComp+"8*"+moneyTXT.getText();
			}
			else{
				// Example: company 0, login position 1, account "abc" and amount "20000" give
				// "*880*0799999*2*abc*20000", and "#" is appended below.
				temp_ussd = prefixComp+String.valueOf(loginSP.getSelectedItemPosition()+1)+"*"+accountTXT.getText()+"*"+moneyTXT.getText();
			}
			
			if(f_phone == null){
				intent.putExtra("ussd", temp_ussd+"#");
			}else{
				// The friend's phone is added as one more "*"-separated field before "#". The
				// helpme, friendName and friendPhone extras are set only here.
				intent.putExtra("ussd", temp_ussd+"*"+f_phone+"#");
				intent.putExtra("helpme", true);
				intent.putExtra("friendName", f_name);
				intent.putExtra("friendPhone", f_phone);
			}
			
			setResult(RESULT_OK, intent);
			finish();	
		}
		
	}
	/**
	 * Bounds are inclusive. The upper bound is Limits.MAX_INTERNET, not the Limits.MAX used by the
	 * insurance form. On failure a toast names the bound and makePay returns without finishing.
	 */
	private Boolean isValidData(int value){
		if(value < Limits.MIN){
			Toast t = Toast.makeText(this, getResources().getString(R.string.min_limit_label)+" "+Limits.MIN+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG);
			t.show();
			return false;
		}
		else if(value > Limits.MAX_INTERNET){
			Toast t = Toast.makeText(this, getResources().getString(R.string.max_limit_label)+" "+Limits.MAX_INTERNET+getResources().getString(R.string.sum_label)+".", Toast.LENGTH_LONG);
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
