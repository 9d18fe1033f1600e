/*
 * Shows a dialog form for buying a PIN card: the user picks a card type, then a price from a list
 * that depends on that type, and can optionally pick a friend to pay. Choosing a type runs
 * updateForm, which sets the USSD prefix and swaps in that type's price adapter. Choosing a price
 * runs updateForm2, which stores a trimmed price in cardPrice. makePay reads prefix, cardPrice and
 * both spinners and returns RESULT_OK with the card name, price, subtype and USSD string, plus
 * friend extras when a friend is chosen.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.CustomFriendSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;

public class PayPINCardsFormActivity extends CustomDialogFragmentActivity {

	public static final int RQ = 115;
	
	private Button okBtn;
	private Button cancelBtn;	
	private Spinner cardsTypeSP;	
	private Spinner cardsPriceSP;
	private Spinner helpMeSP;
	
	/**
	 * The four price lists are built once in onCreate and swapped into cardsPriceSP by updateForm,
	 * one per card type.
	 */
	private ArrayAdapter<String> adapter04;
	private ArrayAdapter<String> adapter03;
	private ArrayAdapter<String> adapter02;
	private ArrayAdapter<String> adapter01;
	
	/**
	 * The defaults match type position 0 and are used until a selection listener overwrites them.
	 */
	private String prefix = "*880*04499999*1*";
	private String cardPrice = "5000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Window features must be requested before content is set, hence before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_pin_cards_layout);
		
		//get pin cards types array
		String[] data = getResources().getStringArray(R.array.pay_pin_cards_array);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardsTypeSP = (Spinner)findViewById(R.id.cardsTypeSP);
		cardsTypeSP.setAdapter(adapter);			
		// Each type selection reroutes the prefix and the price list through updateForm.
		cardsTypeSP.setOnItemSelectedListener(new OnItemSelectedListener() {
	           
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				updateForm(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
			});
				
		//get prices adapter04
		String[] adapter04data = getResources().getStringArray(R.array.pay_pin_cards_price_array4);		
		adapter04 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, adapter04data);
		adapter04.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		//get prices adapter03
		String[] adapter03data = getResources().getStringArray(R.array.pay_pin_cards_price_array3);		
		adapter03 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, adapter03data);
		adapter03.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		//get prices adapter02
		String[] adapter02data = getResources().getStringArray(R.array.pay_pin_cards_price_array2);
		adapter02 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, adapter02data);
		adapter02.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		//get prices adapter01
		String[] adapter01data = getResources().getStringArray(R.array.pay_pin_cards_price_array);
		adapter01 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, adapter01data);
		adapter01.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		cardsPriceSP = (Spinner)findViewById(R.id.cardsPriceSP);
		// Starts with the first price list so it matches the initial type and prefix.
		cardsPriceSP.setAdapter(adapter01);
		// Each price selection recomputes cardPrice from the selected item's text.
		cardsPriceSP.setOnItemSelectedListener(new OnItemSelectedListener() {
	           
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				updateForm2(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
			});
				
		
		okBtn = (Button)findViewById(R.id.okBtnPopup);
		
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
		
		AppDB.init(this);
		ArrayList<Friend> friends = AppDB.getFriends();
		ArrayList<String> phones = new ArrayList<String>();
		// phones stays index-aligned with the labels; index 0 is an empty entry for the self-pay
		// label.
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
	
	
	
	protected void updateForm(int position) {
		// Positions 0 to 3 each set their own prefix and price adapter; position 3 uses a
		// different prefix base. Any other position leaves both unchanged.
		switch((int)position){
			case 0://1
				prefix = "*880*04499999*1*";
				cardsPriceSP.setAdapter(adapter01);
				break;
			case 1://2
				prefix = "*880*04499999*2*";
				cardsPriceSP.setAdapter(adapter02);
				break;
			case 2://3
				prefix = "*880*04499999*3*";
				cardsPriceSP.setAdapter(adapter03);
			break;
			case 3://9
				prefix = "*880*08399999*9*";
				cardsPriceSP.setAdapter(adapter04);
				break;
			default:
				break;
		}
	}
	
	protected void updateForm2(int position) {
		// Removes all spaces, then drops the last three characters, e.g. "5 000 xyz" becomes
		// "5000xyz" and then "5000"; the position argument is not used.
		String sum = cardsPriceSP.getSelectedItem().toString().replace(" ", "");
		sum = sum.substring(0, sum.length() - 3);
		cardPrice = sum;
	}

	private void makePay(){
		
		// subtype is "7" followed by the type position plus one, e.g. position 2 gives "73".
		String subtype = String.valueOf(7) + String.valueOf(cardsTypeSP.getSelectedItemPosition() + 1);
		String f_phone = null;
		String f_name = null;
		
		// A position above 0 means a friend pays: the label prefix and closing quote are stripped
		// to get the name, and the phone is looked up by that name.
		if(helpMeSP.getSelectedItemPosition() > 0){		
			f_name = helpMeSP.getSelectedItem().toString().replace("Оплатит \"", "");
			f_name = f_name.substring(0, f_name.length()-1);
			f_phone = AppDB.getFriendNumberByName(f_name);
		}
		
		Intent intent = new Intent();
		intent.putExtra("cardName", cardsTypeSP.getSelectedItem().toString());
		intent.putExtra("money",cardPrice);		
		intent.putExtra("subtype", subtype);
		// The USSD string is prefix + cardPrice + "#", e.g. "*880*04499999*2*5000#"; with a
		// friend, "*" and the friend's phone go before "#".
		if(f_phone == null)
			intent.putExtra("ussd", prefix + cardPrice + "#");
		else{
			intent.putExtra("ussd", prefix + cardPrice + "*" + f_phone + "#");
			intent.putExtra("helpme", true);
			intent.putExtra("friendName", f_name);
			intent.putExtra("friendPhone", f_phone);
		}
		// Returns the extras to the launching activity and closes the dialog.
		setResult(RESULT_OK, intent);		
		finish();
	}
}
