/*
 * Collects a card number, its expiry month and year, and the previous phone number, then submits
 * them as one USSD request through USSDSend. Both the ready button and the keyboard's Done action
 * on the phone field call ready(), which checks only field lengths before sending.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ReRegistrationFormActivity extends CustomSubActionBarActivity implements TextView.OnEditorActionListener {

	private Button readyBtn;
	private Spinner mounthSP;
	private Spinner yearSP;
	private EditText cardNumber;
	private EditText oldPhoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.re_reg_form_layout);

		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);

		View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
				startActivity(browserIntent);
			}
		};
		copyrightUrl.setOnClickListener(listener1);

		// Months are zero-padded so that month and two-digit year join into a four-character
		// expiry.
		String[] dataM= {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
		String[] dataY = createValues();

		ArrayAdapter<String> adapterM= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataM);
		adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> adapterY= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataY);
		adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		cardNumber = (EditText) findViewById(R.id.cardNumber);
		oldPhoneNumber = (EditText) findViewById(R.id.oldPhoneNumber);
		oldPhoneNumber.setOnEditorActionListener(this);

		mounthSP = (Spinner) findViewById(R.id.mounthSP);
		mounthSP.setAdapter(adapterM);

		yearSP = (Spinner) findViewById(R.id.yearSP);
		yearSP.setAdapter(adapterY);

		readyBtn = (Button) findViewById(R.id.readyBtn);
		readyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ready();
			}
		});
	}

	private void ready() {
		// Only lengths are checked: at least 16 characters of card number and 9 of phone. The
		// content itself is not validated.
		if(cardNumber.getText().length() >= 16 && oldPhoneNumber.getText().length() >= 9){

			// Year items are four-digit strings, so substring(2) keeps their last two digits.
			String shortY = yearSP.getSelectedItem().toString().substring(2);

			// The code is built as "*880*0*" + card + "*" + MM + YY + "*" + phone + "#". For month
			// "04" and a year ending in "31", the middle segment is "0431".
			USSDSend.send("*880*0*"+cardNumber.getText()+"*"+mounthSP.getSelectedItem().toString()+""+shortY+"*"+oldPhoneNumber.getText()+"#", this, true, false);

		}else{
			Toast.makeText(this, getResources().getString(R.string.fields_empty), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds the year list: 20 consecutive years starting with the current one, so an expiry up to
	 * nineteen years ahead can be chosen.
	 */
	private String[] createValues() {  
		String[] data = new String[20];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int i = 0;
		while (i < data.length) {
			data[i++] = "" + (year++);
		}
		return data;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Returning true for Done consumes the action so the keyboard does not also apply its
		// default; other actions fall through to the system.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			handled = true;
			ready();
		}
		return handled;
	}

}
