/*
 * Collects a home-phone payment in a dialog-styled screen and returns the assembled USSD string
 * and the payment fields as the activity result. onCreate fills the homePhoneSP choice spinner and
 * a payer spinner built from AppDB friends. It also backs the auto-complete phone field with saved
 * home phones, and an optional ok_label extra relabels the OK button. The contacts icon launches a
 * phone picker, and onActivityResult writes the picked number into the phone field after
 * Helper.checkPhoneNumber. updateForm keeps prefix in step with the spinner, and makePay, reached
 * from OK or the keyboard Done action, validates the number length and the sum before setResult
 * and finish.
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
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class PayHomePhoneFormActivity extends CustomDialogFragmentActivity implements TextView.OnEditorActionListener
{
	//Поля формы
	private AutoCompleteTextView accountTXT = null;
	private EditText moneyTXT = null;
	private Spinner homePhoneSP = null;
	private Spinner helpMeSP = null;
	private Button okBtn = null;
	private Button cancelBtn = null;
	private ImageView contactsBtn = null;
	public static final int RQ = 111;
	
	//Вспомогательные поля
	private String prefix = "*880*0999999*1*";	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_home_phone_layout);
		
		String ok_label = null;
		// The label is read only when the starting intent carries extras; otherwise the button
		// keeps its layout text.
		if(getIntent().getExtras() != null)
			ok_label = getIntent().getExtras().getString("ok_label");
		
		//Формируем оператора
		String [] data = getResources().getStringArray(R.array.pay_home_phone_array);
		ArrayAdapter<String> adapter = 
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		homePhoneSP = (Spinner)findViewById(R.id.homePhoneSP);	
		homePhoneSP.setAdapter(adapter);		
		homePhoneSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		 	{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{
					updateForm(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) 
				{					
				}
		 	});

		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		// The empty first entry keeps phones index-aligned with temp, whose index 0 is the
		// self-pay label.
		ArrayList<String> phones = new ArrayList<String>();
		phones.add("");
		
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("Оплачу сам");		
		for(int i = 0; i < friends.size(); i++)
		{
			// makePay strips exactly this label format to recover the name, so both places must
			// change together.
			temp.add("Оплатит \"" + friends.get(i).getName() + "\"");
			phones.add(friends.get(i).getPhone());			
		}

		String [] friendsStrings = new String[temp.size()]; 
		temp.toArray(friendsStrings);
		CustomFriendSpinnerAdapter adapter_help = new CustomFriendSpinnerAdapter(this, R.layout.spinner_friend_item_layout, friendsStrings, phones);
		
		helpMeSP = (Spinner)findViewById(R.id.helpMeSP);
		helpMeSP.setAdapter(adapter_help);
		
		//Формируем список сохранённых домашних телефонов
		String [] home_phones = AppDB.getPhones(AppDBHelper.TABLE_HOMEPHONES_NAME);
		
		accountTXT = (AutoCompleteTextView)findViewById(R.id.accountTxt);
		ArrayAdapter<String> phoneData = new ArrayAdapter<String>(this, R.layout.dropwown_list_item_layout,
				home_phones);
		accountTXT.setAdapter(phoneData);
		
		moneyTXT = (EditText)findViewById(R.id.moneyTXT);
		moneyTXT.setOnEditorActionListener(this);
		
		okBtn  = (Button)findViewById(R.id.okBtnPopup);
		if(ok_label != null)
			okBtn.setText(ok_label);
		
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
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		contactsBtn = (ImageView)findViewById(R.id.contactsBtn);
		contactsBtn.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View arg0)
			{
						
			    // Asks for a single phone-number item and uses request code 1. onActivityResult
			    // checks neither reqCode nor resultCode and acts whenever the returned data
			    // carries a Uri.
			    Intent contactPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			    startActivityForResult(contactPickerIntent, 1);
			}
		});		
	}
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) 
	{
	   if(data != null)
	   {
	      Uri uri = data.getData();
	      if(uri != null)
	      {
	         Cursor c = null;
	         try 
	         {
	            // Only the first row is used, and only column 0 (NUMBER) is read from it.
	            c = getContentResolver().query(uri, new String[]{ 
	                  ContactsContract.CommonDataKinds.Phone.NUMBER,
	                  ContactsContract.CommonDataKinds.Phone.TYPE },
	                  null, null, null);

	            if (c != null && c.moveToFirst()) 
	            {
	               String number = c.getString(0);
	               accountTXT.setText(Helper.checkPhoneNumber(number));
	            }
	         } 
	         finally 
	         {
	            // The finally block closes the cursor even when the query or the read throws.
	            if(c != null)
	               c.close();
	         }
	      }
	   }
	}	
	
	protected void updateForm(int position)
	{
		// Position 0 ends the prefix in *1* and position 1 in *2*; other positions keep the
		// previous prefix.
		switch(position)
		{
			case 0: prefix = "*880*0999999*1*"; break;
			case 1: prefix = "*880*0999999*2*"; break;
			//При расширении, просто добавить сюда новые варианты..
		}
	}
	
	private void makePay()
	{
		// Checks run in order: the phone must be exactly 9 characters, then the sum must be
		// non-empty, then it must lie within Limits. Only the first failure is reported.
		if(accountTXT.getText().length() != 9)
			Toast.makeText(this, Html.fromHtml(getResources().getString(R.string.pay_home_phone_empty)), Toast.LENGTH_LONG).show();
		else if(moneyTXT.getText().length() == 0)
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_sum), Toast.LENGTH_LONG).show();
		else if(isValidData(Integer.parseInt(moneyTXT.getText().toString())) == true)
		{
			String f_name = null;
			String f_phone = null;
			//Узнаем данные о получателе
			if(helpMeSP.getSelectedItemPosition() > 0) //Выбран вариант оплата со счета друга
			{
				// Drops the label prefix. The substring below drops the closing quote for both the
				// lookup and friendName.
				f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
				f_name = f_name.substring(0, f_name.length()-1);
				f_phone = AppDB.getFriendNumberByName(f_name);
			}
			
			String subtype = "";
			
			int L = 3;
			// subtype is 3 followed by the spinner position plus one, so position 0 gives 31.
			int I = homePhoneSP.getSelectedItemPosition()+1;
			subtype = String.valueOf(L) + String.valueOf(I);
			
			Intent intent = new Intent();
			// The number travels under the key phone here, while the communal form uses account.
			intent.putExtra("phone", accountTXT.getText().toString());
			intent.putExtra("money", moneyTXT.getText().toString());
			intent.putExtra("subtype", subtype);
			// Self-pay gives prefix + phone + * + sum + #. A friend payment inserts * and the
			// friend's phone before the #, and adds the helpme, friendName and friendPhone extras.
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
		
	/**
	 * True only for Limits.MIN <= money <= Limits.MAX inclusive; otherwise a toast names the
	 * violated limit.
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
		if(arg1 == EditorInfo.IME_ACTION_DONE)
		{
			result = true;			
			makePay();
		}
		else if(arg1 == EditorInfo.IME_ACTION_NEXT)
		{
			result = true;
	    	moneyTXT.requestFocus();
		}
		return result;
	}	
}
