package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

/**
 * Shown once the user switches to USSD-only mode: tells that requests are now dialled as USSD
 * codes instead of going over the internet. OK closes it.
 */
public class UssdPriorityFormActivity extends CustomDialogFragmentActivity implements OnClickListener {

	private Button okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ussd_priority_layout);

		okBtn = (Button) findViewById(R.id.okBtnPopup);
		okBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
