/*
 * Screen that only shows the static howto_layout under the shared sub-action-bar base.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;

public class HowToActivity extends CustomSubActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto_layout);
    }

}
