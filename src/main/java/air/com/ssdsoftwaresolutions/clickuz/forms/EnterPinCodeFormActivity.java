/*
 * Collects a PIN in a dialog and returns it together with the caller's "from" and "id" extras, so
 * the result carries the context it was asked in. The "data" extra sets the prompt; without it the
 * prompt view is hidden. The send button and the keyboard's Done action both call sendResult,
 * which needs a non-empty PIN. Cancel returns RESULT_CANCELED with "manual_close" set to "yes".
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

public class EnterPinCodeFormActivity extends CustomDialogFragmentActivity implements OnClickListener, OnEditorActionListener{

    public final static int RQ = 106;
	
	private TextView enter_pin_info;
	
	private EditText pin_code;
	
	private Button send_btn;
	
	private Button closeBtn;
	
	private String forWhatInfo;
	
	private String from;
	
	private int incomming_id;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_pin_layout);
		
		enter_pin_info = (TextView) findViewById(R.id.enter_pin_info); 
		
		forWhatInfo = getIntent().getStringExtra("data");
		
		from = getIntent().getStringExtra("from");
		
		// Defaults to 0 when the extra is absent, so 0 also stands for "no id".
		this.incomming_id = getIntent().getIntExtra("id", 0);
		
		if(forWhatInfo != null && forWhatInfo.length() > 0){
			
			enter_pin_info.setText(forWhatInfo);
			
		} else{
			
			enter_pin_info.setVisibility(View.GONE);
			
		}
		
		pin_code = (EditText) findViewById(R.id.pin_code);
		
		pin_code.setOnEditorActionListener(this);
		
		send_btn = (Button) findViewById(R.id.sendCodeBtn);
		
		send_btn.setOnClickListener(this);
		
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
			sendResult();
			break;

		default:
			break;
			
		}
		
	}
	
	private void sendResult(){
		
		// Any non-empty PIN is accepted. An empty one shows a toast and the dialog stays open.
		if(pin_code.getText().length() > 0){
			
			Intent intent = new Intent();
			
			intent.putExtra("pin_code", pin_code.getText().toString());
			
			// "from" is returned only if it was passed in.
			if(from != null){
				
				intent.putExtra("from", from);
				
			}
			
			// An id of 0 is treated as absent and is never sent back, even if the caller passed 0
			// explicitly.
			if(incomming_id != 0){
				
				intent.putExtra("id", incomming_id);
				
			}
			
			setResult(RESULT_OK, intent);
			
			finish();		
			
		} else{
			
			Toast.makeText(this, getResources().getString(R.string.pin_code_title), Toast.LENGTH_LONG).show();
			
		}
		
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		boolean handled = false;
        // Done submits just like the send button; any other action returns false and falls through
        // to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        	
        	handled = true;
        	
        	sendResult();
        	
        }
        return handled;
        
	}

}
