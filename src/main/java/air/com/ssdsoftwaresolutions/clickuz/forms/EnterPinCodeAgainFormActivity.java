/*
 * Collects a PIN in a dialog and returns it to the caller. An optional "data" extra replaces the
 * prompt text, and the soft keyboard is requested for the PIN field when the dialog opens. Both
 * the send button and the keyboard's Done action go through sendPositiveResult. It returns the PIN
 * under "pin_code" with RESULT_OK only when the field is not empty. The cancel button returns
 * RESULT_CANCELED with "manual_close" set to "yes", whereas a back press gives the caller
 * RESULT_CANCELED with no intent.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

public class EnterPinCodeAgainFormActivity extends CustomDialogFragmentActivity implements OnClickListener, OnEditorActionListener{

    public final static int RQ = 105;
	
	private TextView enter_pin_info;
	
	private EditText pin_code;
	
	private Button sendBtn;
	
	private Button closeBtn;
	
	private String forWhatInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_pin_again_layout);
		
		enter_pin_info = (TextView) findViewById(R.id.enter_pin_info); 
		
		Intent tintent = getIntent();
		
		// An empty or missing "data" extra keeps the prompt text from the layout.
		forWhatInfo = tintent.getStringExtra("data");
		
		if(forWhatInfo != null && forWhatInfo.length() > 0){
			
			enter_pin_info.setText(forWhatInfo);
			
		}
		
		pin_code = (EditText) findViewById(R.id.pin_code);
		
		pin_code.setOnEditorActionListener(this);
		
	    // SHOW_IMPLICIT is only a request, so the keyboard may not appear.
	    InputMethodManager imm = (InputMethodManager)getSystemService(
	    		  INPUT_METHOD_SERVICE);
	    imm.showSoftInput(pin_code, InputMethodManager.SHOW_IMPLICIT);
		
		sendBtn = (Button) findViewById(R.id.sendCodeBtn);
		
		sendBtn.setOnClickListener(this);
		
		closeBtn = (Button) findViewById(R.id.cancelBtnPopup);
		
		closeBtn.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.cancelBtnPopup:
			Intent intent = new Intent();
			intent.putExtra("manual_close", "yes");
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
			
		case R.id.sendCodeBtn:
			sendPositiveResult();
			break;

		default:
			break;
			
		}
		
	}
	
	private void sendPositiveResult(){
		
		// Any non-empty input is accepted; there is no length or digit check here. An empty field
		// shows a toast and the dialog stays open.
		if(pin_code.getText().length() > 0){
			
			Intent intent = new Intent();
			
			intent.putExtra("pin_code", pin_code.getText().toString());
			
			setResult(RESULT_OK, intent);
			
			finish();		
			
		} else{
			
			Toast.makeText(this, getResources().getString(R.string.pin_code_title), Toast.LENGTH_LONG).show();
			
		}
		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean handled = false;
        // Only the Done action is consumed; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	
        	handled = true;
        	
        	sendPositiveResult();
        	
        }
        return handled;
        
	}

}
