/*
 * Displays the static company page by inflating about_comp_layout; other behaviour comes from
 * CustomSubActionBarActivity.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;

public class AboutCompanyActivity extends CustomSubActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_comp_layout);
	}
}
