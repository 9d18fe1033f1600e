/*
 * Yes/no dialog that reports the answer only through the result code: yes gives RESULT_OK, no
 * gives RESULT_CANCELED, each with an empty Intent, and both finish the activity.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class QuetionRegActivity extends CustomDialogFragmentActivity implements OnClickListener{

	
	/* UI STUFF */
	private Button yesBtn;
	private Button noBtn;
	/* UI STUFF */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quetion_of_reg_layout);
		
		yesBtn = (Button) findViewById(R.id.yesBtnPopup);
		yesBtn.setOnClickListener(this);
		
		noBtn = (Button) findViewById(R.id.noBtnPopup);
		noBtn.setOnClickListener(this);
		
	}

	/**
	 * Callers get no extras, so the result code alone tells yes from no.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yesBtnPopup:
			
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.noBtnPopup:
			
			Intent intent2 = new Intent();
			setResult(RESULT_CANCELED, intent2);
			finish();
		}
	}
}
