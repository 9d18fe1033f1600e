/*
 * Displays the static awards page by inflating about_awards_layout; other behaviour comes from
 * CustomSubActionBarActivity.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;

public class AboutAwardsActivity extends CustomSubActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_awards_layout);
	}
}
