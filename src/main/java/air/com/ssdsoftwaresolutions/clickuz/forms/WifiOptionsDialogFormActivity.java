/*
 * Two-button choice dialog whose title and button labels come from the "titleLabel", "btn1Label"
 * and "btn2Label" extras. Pressing a button returns RESULT_OK with an int "type" extra, 0 for the
 * first button and 1 for the second, then finishes.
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

public class WifiOptionsDialogFormActivity extends CustomDialogFragmentActivity implements OnClickListener{

	/* UI STUFF */
	private Button dBtn1;
	private Button dBtn2;
	
	private TextView title;
	
	
	/* UI STUFF */
	
	private Bundle data;
	
	public static final int RQ = 123;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_options_dialog_popup_layout);
		
		// These defaults remain only when getIntent() returns null; otherwise each label is
		// replaced by its extra's value.
		String btn1Label = "btn1"; 
		String btn2Label = "btn2";
		String titleLabel = "title";
		
		
		Intent intent = getIntent();
		if ( intent != null ) {
			btn1Label = intent.getStringExtra("btn1Label");
			btn2Label = intent.getStringExtra("btn2Label");
			titleLabel = intent.getStringExtra("titleLabel");
		}
		
		
		dBtn1 = (Button)findViewById(R.id.btn1);
		dBtn1.setText( btn1Label );
		dBtn1.setOnClickListener(this);
		
		dBtn2 = (Button)findViewById(R.id.btn2);
		dBtn2.setText( btn2Label );
		dBtn2.setOnClickListener(this);
		
		title = (TextView)findViewById(R.id.dialog_title);
		title.setText( titleLabel );
		
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent is built per click; clicks from other views set no result and leave the
		// dialog open.
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.btn1:
			intent.putExtra("type", 0);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn2:
			intent.putExtra("type", 1);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
}
