/*
 * Shows the settings menu as a grid whose items are built from a string array, each paired with
 * its position index and handed to an adapter. When an activity started with request code 104
 * returns RESULT_OK, the stored user data is cleared. Every other result goes to the parent class.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.SettingsMenuAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.SettingsMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

public class SettingsActivity extends CustomSubActionBarActivity{
	
	private GridView mainMenuGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);
		
		String[] menu = getResources().getStringArray(R.array.settingsMenu);
		ArrayList<SettingsMenuObject> items = new ArrayList<SettingsMenuObject>(menu.length);
		// The index i becomes the item's first value, so reordering the array changes which number
		// each label gets.
		for(int i=0; i< menu.length; i++){
			SettingsMenuObject obj = new SettingsMenuObject(i, menu[i]);
			items.add(obj);
		}
		SettingsMenuAdapter adapter = new SettingsMenuAdapter(this, items);
		mainMenuGrid = (GridView)findViewById(R.id.mainMenuGrid);
		mainMenuGrid.setAdapter(adapter);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 104 && resultCode == RESULT_OK){
			Helper.clearUserData(SettingsActivity.this);
			return;
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
