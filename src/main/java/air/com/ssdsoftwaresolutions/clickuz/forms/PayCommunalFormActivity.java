/*
 * Collects a utility payment in a dialog-styled screen and returns the assembled USSD string and
 * the payment fields as the activity result. onCreate fills three spinners: service type,
 * district, and who pays (the user, or a friend loaded from AppDB). It also wires the OK button
 * and the keyboard Done action to makePay. Choosing a service runs updateForm, which shows or
 * hides the district spinner, clears the inputs and sets the prefix field. makePay then extends
 * that prefix with the district code, account, sum and an optional friend phone, after checking
 * the inputs against Limits.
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class PayCommunalFormActivity extends CustomDialogFragmentActivity implements TextView.OnEditorActionListener
{
	private Spinner servicesSP = null;
	private Spinner distrSP = null;
	private Spinner helpMeSP = null;
	private EditText accountTXT = null;
	private EditText moneyTXT = null;
	private Button okBtn = null;
	private Button cancelBtn = null;
	
	public static final int RQ = 110;	
	/**
	 * Starts equal to the value updateForm sets for position 0, so it matches the first service
	 * before any selection callback arrives.
	 */
	private String prefix = "*880*06999999*";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.pay_communal_layout);
		
		String [] districtData = getResources().getStringArray(R.array.tashkent_districts);
		ArrayAdapter<String> districtAdapter = 
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtData);
		districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// The order of entries in tashkent_districts must match the position-to-code switch in
		// makePay, which covers positions 0 to 10.
		distrSP = (Spinner)findViewById(R.id.distrSP);
		distrSP.setAdapter(districtAdapter);
				
		String [] data = getResources().getStringArray(R.array.pay_service_array);
		ArrayAdapter<String> adapter = 
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		servicesSP = (Spinner)findViewById(R.id.servicesSP);
		servicesSP.setAdapter(adapter);
		// Every selection, including a repeat of the same service, goes through updateForm and so
		// wipes the typed account and sum.
		servicesSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 		 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) 
			{
				updateForm(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{
			}
		});
		
		accountTXT = (EditText)findViewById(R.id.accountTxt);		
		moneyTXT = (EditText)findViewById(R.id.moneyTXT);
		moneyTXT.setOnEditorActionListener(this);
		
		okBtn  = (Button)findViewById(R.id.okBtnPopup);
		okBtn.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View arg0) 
			{
				makePay();
			}
		});
		cancelBtn = (Button)findViewById(R.id.cancelBtnPopup);
		cancelBtn.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});				
		
		// AppDB is initialised here before the first friend query.
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		// phones gets an empty entry at index 0 so it stays index-aligned with temp, whose index 0
		// is the self-pay label; with two friends, both lists have three entries.
		ArrayList<String> phones = new ArrayList<String>();
		phones.add("");
		
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("Оплачу сам");		
		for(int i = 0; i < friends.size(); i++)
		{
			// makePay recovers the friend name by stripping exactly this label format, so a change
			// here needs the matching change there.
			temp.add("Оплатит \"" + friends.get(i).getName() + "\"");
			phones.add(friends.get(i).getPhone());			
		}

		String [] friendsStrings = new String[temp.size()]; 
		temp.toArray(friendsStrings);
		CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this, R.layout.spinner_friend_item_layout, friendsStrings, phones);
		
		helpMeSP = (Spinner)findViewById(R.id.helpMeSP);
		helpMeSP.setAdapter(adapter_help);
	}	
		
	/** 
	 * Обрабатывает выбор типа услуги на экране
	 */
	protected void updateForm(int position)
	{
		// Position 0 hides the district spinner and position 1 shows it, and both reset the fields
		// and prefix. Any other position leaves the form and prefix untouched.
		switch(position)
		{
			case 0:
				distrSP.setVisibility(View.GONE);				
				
				accountTXT.setHint(getResources().getString(R.string.pay_communal_lc_hint));
				accountTXT.setText("");

				moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
				moneyTXT.setText("");
				
				prefix = "*880*06999999*";
			break;
			case 1:
					
				distrSP.setVisibility(View.VISIBLE);
				
				accountTXT.setHint(getResources().getString(R.string.pay_communal_lc_hint));
				accountTXT.setText("");

				moneyTXT.setHint(getResources().getString(R.string.sum_hint_text));
				moneyTXT.setText("");

				prefix = "*880*03999999*";
			break;
		}
	}
		
	/** Формирует USSD строку и возвращает её в результате активности */
	private void makePay()
	{
		// Both fields must be non-empty; a sum outside the limits fails silently here because
		// isValidData shows its own toast.
		if((accountTXT.getText().length() != 0) &&
			(moneyTXT.getText().length() != 0)) 		
		{
			if(isValidData(Integer.parseInt(moneyTXT.getText().toString())) == true)
			{
				String f_name = null;
				String f_phone = null;
				//Узнаем данные о получателе
				if(helpMeSP.getSelectedItemPosition() > 0) //Выбран вариант оплата со счета друга
				{
					// Strips the label prefix, then the closing quote, so Оплатит "Name" becomes
					// Name for both the lookup and friendName.
					f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
					f_name = f_name.substring(0, f_name.length()-1);
					// A null result sends makePay to the self-pay USSD form below, with no helpme
					// extras.
					f_phone = AppDB.getFriendNumberByName(f_name);
				}
				
				//Добавляем к префиксу код выбранного района
				if(prefix.equals("*880*03999999*"))
				{
					// Only the second service's prefix gets a district code, and the field itself
					// is extended. For example, position 2 turns *880*03999999* into
					// *880*03999999*2*. Positions above 10 append nothing.
					switch(distrSP.getSelectedItemPosition())
					{
						case 0: prefix += "10*"; break;
						case 1: prefix += "9*"; break;
						case 2: prefix += "2*"; break;
						case 3: prefix += "4*"; break;
						case 4: prefix += "12*"; break;
						case 5: prefix += "11*"; break;
						case 6: prefix += "5*"; break;
						case 7: prefix += "8*"; break;
						case 8: prefix += "6*"; break;
						case 9: prefix += "13*"; break;
						case 10: prefix += "7*"; break;
					}
				}
				
				String subtype = "";
				
				int L = 8;
				// subtype is 8 followed by the service position plus one, so position 1 gives 82.
				int I = servicesSP.getSelectedItemPosition()+1;
				subtype = String.valueOf(L) + String.valueOf(I);
				
				Intent intent = new Intent();
				intent.putExtra("account", accountTXT.getText().toString());
				intent.putExtra("money", moneyTXT.getText().toString());
				intent.putExtra("subtype", subtype);			
				// Self-pay gives prefix + account + * + sum + #, e.g. account 123 and sum 5000 end
				// in 123*5000#. A friend payment inserts * and the friend's phone before the #.
				if(f_phone == null)
					intent.putExtra("ussd", prefix + accountTXT.getText() + "*" + moneyTXT.getText() + "#");
				else
				{
					intent.putExtra("ussd", prefix + accountTXT.getText() + "*" + moneyTXT.getText() + "*" + f_phone + "#");
					intent.putExtra("helpme", true);
					intent.putExtra("friendName", f_name);
					intent.putExtra("friendPhone", f_phone);
				}
				setResult(RESULT_OK, intent);
				finish();				
			}
		}
		else
			Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Returns true only for Limits.MIN <= money <= Limits.MAX, both ends inclusive. Otherwise it
	 * shows a toast naming the violated limit and returns false.
	 */
	private Boolean isValidData(int money)
	{
		Boolean result = false;
		int min = Limits.MIN;
		int max = Limits.MAX;
		
		if(money < min)
		{
			Toast.makeText(this, 
					getResources().getString(R.string.min_limit_label) + " " + min +  getResources().getString(R.string.sum_label) + ".", 
					Toast.LENGTH_LONG).show();
		}
		else if(money > max)
		{
			Toast.makeText(this, getResources().getString(R.string.max_limit_label) + " " + max + getResources().getString(R.string.sum_label) + ".", Toast.LENGTH_LONG).show();			
		}
		else
			result = true;
		return result;
	}

	@Override
	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2)
	{
		boolean result = false;
		// Only Done is consumed; other actions return false so the default editor handling still
		// runs.
		if(arg1 == EditorInfo.IME_ACTION_DONE)
		{
			result = true;			
			makePay();
		}
		return result;
	}
}
