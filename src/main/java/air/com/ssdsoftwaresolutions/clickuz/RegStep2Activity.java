/*
 * Shows the second registration menu, built from the reg2menu string array the same way as the
 * first step: one row per string, all with a shared drill-down icon. Position 0 opens the
 * registration form without the "isDuet" extra, position 1 opens HowToSMSActivity, and any further
 * row does nothing when tapped.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegStep2Activity extends CustomSubActionBarActivity {
	
	private SimpleAdapter adapter;
	private ListView reg2List;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reg_step2_layout);
		
		String[] texts = getResources().getStringArray(R.array.reg2menu);
		
		int img = R.drawable.list_accessory_drill_down_icon;
		
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>(texts.length);
		
        for (int i = 0; i < texts.length; i++) {
        	
        	Map<String, Object> m = new HashMap<String, Object>();
            m.put("label", texts[i]);
            m.put("icon", img);
            data.add(m);
            
        }
        // массив имен атрибутов, из которых будут читаться данные  
		String[] from = { "label", "icon" };
		// массив ID View-компонентов, в которые будут вставлять данные  
		int[] to = { R.id.mainListlabel, R.id.mainListIcon };
		
        // "label" fills the row's text view and "icon" its image view, matched by index between
        // from and to.
        adapter = new SimpleAdapter(this, data, R.layout.main_list_item, from, to);
        
        reg2List = (ListView) findViewById(R.id.reg2List);
        reg2List.setAdapter(adapter);
        
        reg2List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				isItemClicked(position);
			}
		});
        
	}
	
	/**
	 * Unlike the first step there is no default case, so reg2menu entries beyond the second do
	 * nothing when tapped.
	 */
	private void isItemClicked(int position) {
		switch (position) {
			case 0:
				Intent intent1 = new Intent(this, RegistrationFormActivity.class);
				startActivity(intent1);
				break;
			case 1:
				Intent intent2 = new Intent(this, HowToSMSActivity.class);
				startActivity(intent2);
				break;
		}
	}

}
