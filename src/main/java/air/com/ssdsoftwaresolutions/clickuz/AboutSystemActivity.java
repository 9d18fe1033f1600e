/*
 * Displays the static system page from about_sys_layout; other behaviour comes from
 * CustomSubActionBarActivity.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;

public class AboutSystemActivity extends CustomSubActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_sys_layout);
	}
}
