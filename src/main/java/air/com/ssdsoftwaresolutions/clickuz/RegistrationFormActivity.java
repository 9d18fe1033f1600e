/*
 * Collects card details for registration in one of two modes chosen by the "isDuet" intent extra,
 * then sends them as a USSD request. onCreate fills the month and year spinners and wires the
 * ready button and the keyboard Done action to the same ready() method. It also switches the hint,
 * length filter, logo and visible sections by mode. ready() checks the fields in a fixed order and
 * stops at the first failure with a toast. Only when every check passes does it record the
 * "regRespSended" flag and build the request from the field values.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class RegistrationFormActivity extends CustomSubActionBarActivity implements TextView.OnEditorActionListener{
	
	private Button readyBtn;
	private EditText cardNumber,cardMFONumber,pintext,pintextagain;
	private Spinner yearSP,mounthSP;
	private CheckBox agreeChB;
	/**
	 * Read once in onCreate. Both the layout choice and the validation branch in ready() depend on
	 * it, so it must not change after creation.
	 */
	private Boolean isDuet = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_form_layout);
		isDuet = getIntent().getBooleanExtra("isDuet",false);
		
		TextView copyrightUrl = (TextView)findViewById(R.id.copyrightUrl);
		copyrightUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//show website
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
				startActivity(browserIntent);
			}
		});
		
		// These strings go into the request exactly as shown, so they must stay zero-padded to two
		// characters.
		String[] dataM = {"01","02","03","04","05","06","07","08","09","10","11","12"};
		String[] dataY = createValues();
		ArrayAdapter<String> adapterM = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataM);
		adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ArrayAdapter<String> adapterY = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,dataY);
		adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		cardNumber = (EditText)findViewById(R.id.cardNumber);
		pintext = (EditText)findViewById(R.id.pintext);
		cardMFONumber = (EditText)findViewById(R.id.cardMFONumber);
		pintextagain = (EditText)findViewById(R.id.pintextagain);
		// Only the repeated PIN field submits on Done; the other fields keep their default editor
		// behaviour.
		pintextagain.setOnEditorActionListener(this);
		mounthSP = (Spinner)findViewById(R.id.mounthSP);
		mounthSP.setAdapter(adapterM);
		yearSP = (Spinner)findViewById(R.id.yearSP);
		yearSP.setAdapter(adapterY);
		agreeChB = (CheckBox)findViewById(R.id.agreeCHB);
		
		TextView cardSecondLabel = (TextView)findViewById(R.id.cardSecondLabel);
		TextView infoTV = (TextView)findViewById(R.id.infoTV);
		ImageView cardTypeLogo = (ImageView)findViewById(R.id.cardTypeLogo);
		
		LinearLayout uzcardDateSpinner = (LinearLayout)findViewById(R.id.uzcardDateSpinner);
		LinearLayout duetMFO = (LinearLayout)findViewById(R.id.duetMFO);
		
		readyBtn = (Button)findViewById(R.id.readyBtn);
		readyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ready();
			}
		});
		
		if(!isDuet){
			cardNumber.setHint("8600 **** **** ****");
			// Keep this filter length in line with the at-least-16 card check in ready().
			cardNumber.setFilters(Helper.setMaxLength(16));
			cardSecondLabel.setText(getResources().getString(R.string.reg_form_txt3));
			cardTypeLogo.setImageResource(R.drawable.uzcard_logo_img);
			
			infoTV.setVisibility(View.GONE);
			duetMFO.setVisibility(View.GONE);
			uzcardDateSpinner.setVisibility(View.VISIBLE);
			
		}else{
			cardNumber.setHint("9860 **** **** **** *");
			cardNumber.setFilters(Helper.setMaxLength(17));
			cardSecondLabel.setText("Код отделения банка");
			cardTypeLogo.setImageResource(R.drawable.duet_logo_img);
			
			infoTV.setVisibility(View.VISIBLE);
			uzcardDateSpinner.setVisibility(View.GONE);
			duetMFO.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Checks run in this order: card length and both PIN fields non-empty, PIN at least 5
	 * characters, both PINs equal, agreement ticked, and in duet mode a non-empty bank code. Each
	 * failure shows its own toast and returns before anything is stored or sent.
	 */
	private void ready(){
		if(!isDuet){
			if(cardNumber.getText().length() >= 16 && pintext.getText().length() != 0 && pintextagain.getText().length() != 0){
				if(pintext.getText().length() < 5){
					Toast.makeText(this, getResources().getString(R.string.pin_code_length), Toast.LENGTH_LONG).show();
					return;
				}
				if(!pintext.getText().toString().equals(pintextagain.getText().toString())){
					Toast.makeText(this, getResources().getString(R.string.pin_code_wrong), Toast.LENGTH_LONG).show();
					return;
				}
				if(!agreeChB.isChecked()){
					Toast.makeText(this, getResources().getString(R.string.agree_not_set), Toast.LENGTH_LONG).show();
					return;
				}
				// The flag is written before the send call, so it stays set whatever the send
				// does.
				Helper.setLocalData(this, "regRespSended", true);
				// Drops the first two characters of the four-digit year, keeping its last two
				// digits. With month "07" the expiry part becomes "07" followed by those two
				// digits, four characters in all.
				String shortY = yearSP.getSelectedItem().toString().substring(2);
				// Request layout: card number, expiry, an empty field between two asterisks, the
				// PIN and the repeated PIN, closed by "#".
				USSDSend.send("*880*0*"+cardNumber.getText()+"*"+mounthSP.getSelectedItem().toString()+shortY+"**"+pintext.getText()+"*"+pintextagain.getText()+"#", RegistrationFormActivity.this, true, false);
			}else{
				Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
			}
		}else{
			if(cardNumber.getText().length() >= 17 && pintext.getText().length() != 0 && pintextagain.getText().length() != 0){
				if(pintext.getText().length() < 5){
					Toast.makeText(this, getResources().getString(R.string.pin_code_length), Toast.LENGTH_LONG).show();
					return;
				}
				if(!pintext.getText().toString().equals(pintextagain.getText().toString())){
					Toast.makeText(this, getResources().getString(R.string.pin_code_wrong), Toast.LENGTH_LONG).show();
					return;
				}
				if(!agreeChB.isChecked()){
					Toast.makeText(this, getResources().getString(R.string.agree_not_set), Toast.LENGTH_LONG).show();
					return;
				}
				if(cardMFONumber.getText().length() == 0){
					Toast.makeText(this, "Введите код отделения банка", Toast.LENGTH_LONG).show();
					return;
				}
				Helper.setLocalData(this, "regRespSended", true);
				
				// Same layout as the other mode, with the bank code in place of the expiry.
				USSDSend.send("*880*0*"+cardNumber.getText()+"*"+cardMFONumber.getText()+"**"+pintext.getText()+"*"+pintextagain.getText()+"#", RegistrationFormActivity.this, true, false);
			}else{
				Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Builds 20 year strings counting up from the current calendar year, so the first entry is
	 * this year and the last is 19 years later. No past year can be picked.
	 */
	private String[] createValues() {
		String[] data = new String[20];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for(int i=0;i<data.length;i++) {
			data[i] = String.valueOf(year++);
		}
		return data;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
	    // Only Done submits; returning false for other actions leaves them to the system.
	    if (actionId == EditorInfo.IME_ACTION_DONE) {
	        handled = true;
	        ready();	        
	    }
	    return handled;
	}

}
