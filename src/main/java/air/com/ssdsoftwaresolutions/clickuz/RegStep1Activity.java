/*
 * Shows the first registration menu. Each string of the reg1menu array becomes a list row with the
 * same drill-down icon, and a tap opens the screen for that position. SimpleAdapter copies each
 * row map's "label" and "icon" entries into the row's text and image views.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegStep1Activity extends CustomSubActionBarActivity {
	
	private SimpleAdapter adapter;
	private ListView reg1List;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reg_step1_layout);
		
		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
    	
    	View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
				startActivity(browserIntent);
			}
        };
        copyrightUrl.setOnClickListener(listener1);
		
		String[] texts = getResources().getStringArray(R.array.reg1menu);
		
		int img = R.drawable.list_accessory_drill_down_icon;
		
		// Capacity matches the number of strings, one map per row.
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
		
        adapter = new SimpleAdapter(this, data, R.layout.main_list_item, from, to);
        
        reg1List = (ListView) findViewById(R.id.reg1List);
        reg1List.setAdapter(adapter);
        
        reg1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				isItemClicked(position);
			}
		});
        
	}
	
	/**
	 * Position 0 continues to the second registration menu. Position 1 opens the registration form
	 * with "isDuet" set true. Any other position opens HowToActivity. The order of reg1menu must
	 * therefore match these cases.
	 */
	private void isItemClicked(int position){
		
		switch (position) {
		case 0:
			Intent intent1 = new Intent(this, RegStep2Activity.class);
			startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent(this, RegistrationFormActivity.class);
			intent2.putExtra("isDuet", true);
			startActivity(intent2);
			break;
		default:
			Intent intent4 = new Intent(this, HowToActivity.class);
			startActivity(intent4);
			break;
		}
		
	}
	
}
