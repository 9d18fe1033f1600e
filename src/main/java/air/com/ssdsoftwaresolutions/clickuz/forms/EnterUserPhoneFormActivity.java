/*
 * Asks the user for their phone number and returns it as the "phone" extra with RESULT_OK. The
 * field is pre-filled from the "user_phone_number" value stored through Helper. Save and the
 * keyboard's Done action both go through sendPositiveResult, which accepts only 9-character input;
 * cancel just finishes.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

public class EnterUserPhoneFormActivity extends CustomDialogFragmentActivity  implements OnClickListener, OnEditorActionListener{

    public final static int RQ = 107;
	
	private EditText phoneNumber;
	
	private Button saveBtn;
	
	private Button cancelBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_phone_layout);
		
		saveBtn = (Button) findViewById(R.id.saveBtnPopup);
		
		saveBtn.setOnClickListener(this);
		
		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		
		cancelBtn.setOnClickListener(this);
		
		phoneNumber = (EditText) findViewById(R.id.phoneNumber);
		
		phoneNumber.setOnEditorActionListener(this);
		
		// length() is called directly on the result, so this relies on Helper returning a non-null
		// string, empty when nothing is stored.
		String cur_phone = Helper.getLocalData(this, "user_phone_number");
		
		if(cur_phone.length() > 0){
			
			// Drops the first three characters of the stored value; for example, a stored
			// 12-character value leaves 9 characters, which matches the save check.
			phoneNumber.setText(cur_phone.substring(3));
			
		}
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.cancelBtnPopup:
			// Finishing here gives the caller RESULT_CANCELED with no data.
			finish();
			break;
			
		case R.id.saveBtnPopup:
			sendPositiveResult();	
			break;

		default:
			break;
			
		}
		
	}
	
	private void sendPositiveResult(){
		
		// Exactly 9 characters are required; digits are not checked here. Any other length shows a
		// toast and the dialog stays open.
		if(phoneNumber.getText().length() == 9){
			
			Intent intent = new Intent();
			
			intent.putExtra("phone", phoneNumber.getText().toString());
			
			setResult(RESULT_OK, intent);
			
			finish();
			
		} else{
			
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_phone), Toast.LENGTH_LONG).show();
			
		}
		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean handled = false;
        // Done saves just like the save button; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	
        	handled = true;
        	
        	sendPositiveResult();
        	
        }
        return handled;
        
	}
	
}
