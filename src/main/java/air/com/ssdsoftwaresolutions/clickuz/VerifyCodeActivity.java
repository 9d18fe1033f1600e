/*
 * Lets the user enter a verification code and submit it through ServerCommunication, by the button
 * or the keyboard Done action, both of which end in send(). On creation it shows the current USSD
 * command with "99999" removed and puts the stored phone number into the note text. When started
 * with the isInvoice extra it also sends an invoice. While in the foreground it registers itself
 * as the shared Consts.context, and setVerCode lets other code fill in the code field.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class VerifyCodeActivity extends CustomSubActionBarActivity implements View.OnClickListener, TextView.OnEditorActionListener{
	
	public EditText ver_code;
	private Button sendBtn;
	private TextView ussd_tv, note_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.verify_code_layout);
		ussd_tv = (TextView)findViewById(R.id.code_ussd);
		// Every occurrence of "99999" is removed, not only a trailing one.
		ussd_tv.setText(Consts.CURRENT_USSD_COMMAND.replace("99999", ""));
		
		note_tv = (TextView)findViewById(R.id.note_tv);
		String noteText = note_tv.getText().toString();
		// The layout text must contain the literal "{number}" placeholder; without it the note
		// stays unchanged.
		note_tv.setText(noteText.replace("{number}", Consts.USER_PHONE_NUMBER));
		
		sendBtn = (Button)findViewById(R.id.sendCodeBtn);
		sendBtn.setOnClickListener(this);		
		ver_code = (EditText)findViewById(R.id.verify_code);
		ver_code.setOnEditorActionListener(this);
		
		boolean isInvoice = getIntent().getBooleanExtra("isInvoice", false);
		// Sent only on the first creation, not when the activity is recreated from saved state.
		if(isInvoice && savedInstanceState == null) ServerCommunication.sendInvoice();
		
	}
	
	/**
	 * Does nothing when called before onCreate has found the field.
	 */
	public void setVerCode(String value){
		if(ver_code != null) ver_code.setText(value);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the shared context follows whichever of these activities last
		// came to the front.
		Consts.context = this;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.sendCodeBtn:
				send();
				break;
		}
		
	}
	
	private void send(){
		// Only emptiness is checked here; the code's content and length are not.
		if(ver_code.getText().length() > 0){
			ServerCommunication.sendVerifyCode(ver_code.getText().toString());
		}else{
			Toast.makeText(VerifyCodeActivity.this, getResources().getString(R.string.verify_code_empty), Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
	    if (actionId == EditorInfo.IME_ACTION_DONE) {
	        handled = true;
	        send();	        
	    }
	    return handled;
	}

}
