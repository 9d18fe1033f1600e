/*
 * Lets the user add a card of one of two types and sends the request to the server. The type
 * spinner switches the form between an expiry-date variant and a bank-branch-code variant. When
 * Consts.IS_ONLINE is set, the add button checks the fields and builds a request string in
 * temp_ussd. It passes that string to ServerCommunication.directRequest tagged "addNewCard" while
 * a progress bar is shown. directResponse then parses the JSON reply and either returns RESULT_OK
 * and closes, or toasts the server's error note.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.json.JSONObject;

public class AddCardActivity extends CustomSubActionBarActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	public static final int RQ = 124;
	
	private String temp_ussd = "";
	
	private Spinner cardTypeSpinner;
	private EditText cardNumber;
	private LinearLayout uzcardDate;
	private Spinner mounthSP;
	private Spinner yearSP;
	private LinearLayout duetMFO;
	private EditText cardMFONumber;
	private TextView cardSecondLabel;
	private ImageView cardTypeLogo;
	private TextView infoTV;
	private Button addBtn;
	private TextView copyrightUrl;
	private LinearLayout addCardMainContainer;
	private ProgressBar waiter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_card_layout);
		
		// Order matters: onItemSelected and onClick treat position 0 as the first entry and 1 as
		// the second.
		String[] dataC = {"UZCARD-ONLINE", "DUET-OFFLINE"};
		String[] dataM = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
		String[] dataY = createValues();
		
		ArrayAdapter<String> adapterC = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataC);
		adapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> adapterM = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataM);
		adapterM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> adapterY = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, dataY);
		adapterY.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
		copyrightUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
		        		Uri.parse("http://www.vendor.example"));
	    		startActivity(browserIntent);
			}
		});
		
		addCardMainContainer = (LinearLayout) findViewById(R.id.addCardMainContainer);
		cardTypeSpinner = (Spinner) findViewById(R.id.cardTypeSpinner);
		cardTypeSpinner.setAdapter(adapterC);
		cardTypeSpinner.setOnItemSelectedListener(this);
		cardTypeSpinner.setSelection(-1);
		cardNumber = (EditText) findViewById(R.id.cardNumber);
		uzcardDate = (LinearLayout) findViewById(R.id.uzcardDateSpinner);
		mounthSP = (Spinner) findViewById(R.id.mounthSP);
		mounthSP.setAdapter(adapterM);
		yearSP = (Spinner) findViewById(R.id.yearSP);
		yearSP.setAdapter(adapterY);
		duetMFO = (LinearLayout) findViewById(R.id.duetMFO);
		cardMFONumber = (EditText) findViewById(R.id.cardMFONumber);
		cardSecondLabel = (TextView) findViewById(R.id.cardSecondLabel);
		cardTypeLogo = (ImageView) findViewById(R.id.cardTypeLogo);
		infoTV = (TextView) findViewById(R.id.infoTV);
		// Hidden until the second card type is chosen; onItemSelected toggles it.
		infoTV.setVisibility(View.GONE);
		
		addBtn = (Button) findViewById(R.id.addBtn);
		addBtn.setOnClickListener(this);
		
		waiter = (ProgressBar) findViewById(R.id.waiterPB);
	}
	
	/**
	 * Returns twenty consecutive year strings starting at the current calendar year, so the
	 * current year is the first choice; onClick later keeps only the characters after the first
	 * two.
	 */
	private String[] createValues() {
		String[] data = new String[20];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < data.length; i++) {
			data[i] = year++ + "";
		}
		return data;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both cases set hint, filters, label, logo and all three toggled views, so switching
		// types back and forth leaves no stale field visible.
		switch (position) {
			case 0:
				cardNumber.setHint("8600 **** **** ****");
				// setFilters replaces any earlier filters, so the length rule follows the selected
				// type: 16 here, 17 for the second type, matching the 4+4+4+4+1 digits of its
				// hint.
				cardNumber.setFilters(Helper.setMaxLength(16));
				cardSecondLabel.setText(getResources().getString(R.string.reg_form_txt3));
				cardTypeLogo.setImageResource(R.drawable.uzcard_logo_img);
				infoTV.setVisibility(View.GONE);
				duetMFO.setVisibility(View.GONE);
				uzcardDate.setVisibility(View.VISIBLE);
				addCardMainContainer.setVisibility(View.VISIBLE);
				break;
			case 1:
				cardNumber.setHint("9860 **** **** **** *");
				cardNumber.setFilters(Helper.setMaxLength(17));
				cardSecondLabel.setText("Код отделения банка");
				cardTypeLogo.setImageResource(R.drawable.duet_logo_img);
				infoTV.setVisibility(View.VISIBLE);
				uzcardDate.setVisibility(View.GONE);
				duetMFO.setVisibility(View.VISIBLE);
				addCardMainContainer.setVisibility(View.VISIBLE);
				break;
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.addBtn:
				// Without connectivity nothing is validated or sent; only a toast is shown.
				if (Consts.IS_ONLINE) {
					// An empty number stops here for either type; only the second type also
					// requires the branch code.
					if (cardNumber.length() == 0) {
						Toast.makeText(this, "Введите номер карты", Toast.LENGTH_LONG).show();
					} else if (cardTypeSpinner.getSelectedItemPosition() == 0) {
						// Cutting the first two characters of the four-digit year leaves two
						// digits, so the expiry part is always four characters: month "07"
						// followed by the year's last two digits.
						String shortY = yearSP.getSelectedItem().toString().substring(2);
						temp_ussd = "*880*0*" + 
								cardNumber.getText().toString() + "*" + 
								mounthSP.getSelectedItem().toString() +
								shortY + "#";
						
						// The progress bar stays visible until directResponse hides it in each of
						// its branches.
						waiter.setVisibility(View.VISIBLE);
						ServerCommunication.directRequest(temp_ussd, null,
								"addNewCard");
						
					} else if (cardTypeSpinner.getSelectedItemPosition() == 1) {
						if (cardMFONumber.length() == 0) {
							Toast.makeText(this, "Введите код отделения банка", Toast.LENGTH_LONG).show();
						} else {
							// The second type sends the branch code where the first type sends the
							// expiry.
							temp_ussd = "*880*0*" + 
									cardNumber.getText().toString() + "*" + 
									cardMFONumber.getText().toString() + "#";
							
							waiter.setVisibility(View.VISIBLE);
							ServerCommunication.directRequest(temp_ussd, null,
									"addNewCard");
						}
					}
				} else {
					Toast.makeText(this, "Добавление карты возможно лишь при наличие интернета", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				// Clicks on views other than the add button go to the superclass handler.
				super.onClick(v);
				break;
		}
	}
	
	/**
	 * Expects a JSON object whose "result" object holds an integer "error"; 0 means success, any
	 * other value shows result's "error_note".
	 */
	@Override
	public void directResponse(String data) {
		try {
			JSONObject mainObject = new JSONObject(data);
			JSONObject result = mainObject.getJSONObject("result");
			int error = result.getInt("error");
			if (error == 0) {
				// setResult must come before finish so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				waiter.setVisibility(View.GONE);
				finish();
			} else {
				waiter.setVisibility(View.GONE);
				Toast.makeText(this, result.getString("error_note"), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A malformed or unexpected reply only hides the progress bar; no message is shown and
			// the screen stays open.
			waiter.setVisibility(View.GONE);
		}
		// Runs for every reply, including after finish, so the superclass handler sees the data
		// whatever the outcome.
		super.directResponse(data);
	}
}
