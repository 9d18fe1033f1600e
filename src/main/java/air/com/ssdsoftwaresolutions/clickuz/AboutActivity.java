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
import java.util.List;
import java.util.Map;

public class AboutActivity extends CustomSubActionBarActivity {
	private ListView aboutMenuList;
	private SimpleAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		
		String[] texts = getResources().getStringArray(R.array.aboutMenu);
		int img = R.drawable.list_accessory_drill_down_icon;
		
		// Each row is a map whose "label" and "icon" keys must match the from array below, since
		// the adapter looks values up by these keys.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(texts.length);
		Map<String, Object> m;
		for (int i = 0; i < texts.length; i++) {
			m = new HashMap<String, Object>();
			m.put("label", texts[i]);
			m.put("icon", img);
			data.add(m);
		}
		// массив имен атрибутов, из которых будут читаться данные
		String[] from = { "label", "icon" };
		// массив ID View-компонентов, в которые будут вставлять данные
		int[] to = { R.id.mainListlabel, R.id.mainListIcon };
		// создаем адаптер
		adapter = new SimpleAdapter(this, data, R.layout.main_list_item, from, to);
		
		aboutMenuList = (ListView) findViewById(R.id.aboutMenuList);
		aboutMenuList.setAdapter(adapter);
		aboutMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				isItemClicked(position);
			}
		});
		
		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
		copyrightUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
		        		Uri.parse("http://www.vendor.example"));
	    		startActivity(browserIntent);
			}
		});
		
	}
	
	/**
	 * Positions follow the order of the aboutMenu array: 0 opens the system screen, 1 the company
	 * screen, 2 the awards screen; any other position starts nothing, so a new menu entry needs
	 * its own case here.
	 */
	private void isItemClicked(int position) {
		switch (position) {
			case 0:
				Intent intent1 = new Intent(this, AboutSystemActivity.class);
				startActivity(intent1);
				break;
			case 1:
				Intent intent2 = new Intent(this, AboutCompanyActivity.class);
				startActivity(intent2);
				break;
			case 2:
				Intent intent3 = new Intent(this, AboutAwardsActivity.class);
				startActivity(intent3);
				break;
		}
	}
}
