/*
 * Shows a two-button confirmation dialog whose title, message, button labels and optional data
 * bundle all come from the launching intent. The first button returns RESULT_OK, and if a
 * "dataBundel" bundle was passed, it comes back unchanged under "data". The second button only
 * finishes.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DialogFormActivity extends CustomDialogFragmentActivity implements OnClickListener{
	
    public final static int RQ = 104;
	
	private Button dBtn1;
	
	private Button dBtn2;
	
	private TextView title;
	
	private TextView message;
	
	private Bundle data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_popup_layout);
		
		// Whenever there is an intent, each default is replaced by the extra's value, which is
		// null if the extra is missing.
		String btn1 = "btn1";
		
		String btn2 = "btn2";
		
		String t = "title";
		
		String m = "messages";
		
		Intent intent = getIntent();
		
		if(intent != null){
		
			btn1 = intent.getStringExtra("btn1Label");
			
			btn2 = intent.getStringExtra("btn2Label");
			
			t = intent.getStringExtra("titleLabel");
			
			m = intent.getStringExtra("messageLabel");
			
			data = intent.getBundleExtra("dataBundel");
			
		}
		
		dBtn1 = (Button) findViewById(R.id.dialog_btn1);
		dBtn1.setText(btn1);
		dBtn1.setOnClickListener(this);
		
		dBtn2 = (Button) findViewById(R.id.dialog_btn2);
		dBtn2.setText(btn2);
		dBtn2.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.dialog_title);
		title.setText(t);
		
		message = (TextView) findViewById(R.id.dialog_message);
		message.setText(m);
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.dialog_btn1:
			// Without a bundle, RESULT_OK is returned with no intent, so the caller gets null
			// data.
			if(data != null){
				Intent intent = new Intent();
				intent.putExtra("data", data);
				setResult(RESULT_OK, intent);
			} else{
				setResult(RESULT_OK);
			}
			finish();
			break;
		case R.id.dialog_btn2:
			// Finishing without setResult gives the caller the Activity default, RESULT_CANCELED,
			// with no data.
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
