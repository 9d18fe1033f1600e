/*
 * Base activity for these dialog forms. It opens AppDB in onCreate and closes it in onDestroy, so
 * subclasses can use AppDB between super.onCreate and destruction.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public class CustomDialogFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		
		super.onCreate(arg0);
		
		AppDB.init(this);
		
	}
	
	@Override
	protected void onDestroy() {
		
		AppDB.close();
		
		super.onDestroy();
		
	}

}
