/*
 * Shows a dialog with a title and up to three labelled buttons, all read from the launching
 * intent, and reports which button was pressed. onCreate hides each button whose label extra is
 * missing and wires the others to onClick. onClick writes the button index (0, 1 or 2) as "type"
 * into the bundle passed as "dataBundel". It returns that bundle under "data" with RESULT_OK and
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

public class CardsOptionsDialogFormActivity extends CustomDialogFragmentActivity implements OnClickListener {

    public final static int RQ = 103;
	
	private Button dBtn1;
	
	private Button dBtn2;
	
	private Button dBtn3;
	
	private TextView title;
	
	private Bundle data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_options_dialog_popup_layout);
		
		// These defaults are replaced by getStringExtra whenever there is an intent, so a missing
		// extra becomes null, not these strings.
		String btn1 = "btn1";
		
		String btn2 = "btn2";
		
		String btn3 = "btn3";
		
		String t = "title";
		
		Intent intent = getIntent();
		
		if(intent != null){
		
			btn1 = intent.getStringExtra("btn1Label");
			
			btn2 = intent.getStringExtra("btn2Label");
			
			btn3 = intent.getStringExtra("btn3Label");
			
			t = intent.getStringExtra("titleLabel");
			
			data = intent.getBundleExtra("dataBundel");
			
		}
		
		dBtn1 = (Button) findViewById(R.id.btn1);
		
		// A null label hides the button and leaves it without a listener, so it never reaches
		// onClick.
		if(btn1 == null){
			
			dBtn1.setVisibility(View.GONE);
			
		} else{
			
			dBtn1.setText(btn1);
			
			dBtn1.setOnClickListener(this);
			
		}
		
		dBtn2 = (Button) findViewById(R.id.btn2);
		
		if(btn2 == null){
			
			dBtn2.setVisibility(View.GONE);
			
		} else{
			
			dBtn2.setText(btn2);
			
			dBtn2.setOnClickListener(this);
			
		}
		
		dBtn3 = (Button) findViewById(R.id.btn3);
		
		if(btn3 == null){
			
			dBtn3.setVisibility(View.GONE);
			
		} else{
			
			dBtn3.setText(btn3);
			
			dBtn3.setOnClickListener(this);
			
		}
		
		title = (TextView) findViewById(R.id.dialog_title);
		
		title.setText(t);
		
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		
		// btn1, btn2 and btn3 map to type 0, 1 and 2. The bundle the caller supplied is changed in
		// place and sent back, so this path needs "dataBundel" to be present.
		switch (v.getId()) {
		
		case R.id.btn1:
			
			data.putInt("type", 0);
			
			intent.putExtra("data", data);
			
			setResult(RESULT_OK, intent);
			
			finish();
			
			break;
			
		case R.id.btn2:
			
			data.putInt("type", 1);
			
			intent.putExtra("data", data);
			
			setResult(RESULT_OK, intent);
			
			finish();
			
			break;
			
		case R.id.btn3:
			
			data.putInt("type", 2);
			
			intent.putExtra("data", data);
			
			setResult(RESULT_OK, intent);
			
			finish();
			
			break;

		default:
			
			break;
		}
		
	}
	
}
