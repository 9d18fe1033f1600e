/*
 * Shows the `notify` layout as the whole screen of a `FragmentActivity`, with no other logic.
 */
package air.com.ssdsoftwaresolutions.clickuz.notification;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public class NotifyActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify);
	}

}
