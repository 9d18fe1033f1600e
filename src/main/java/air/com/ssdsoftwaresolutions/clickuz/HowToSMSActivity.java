/*
 * Screen that only shows the static howtosms_layout under the shared sub-action-bar base.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;

public class HowToSMSActivity extends CustomSubActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtosms_layout);
    }

}
