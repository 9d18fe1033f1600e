/*
 * Shows a transaction history list built from the "data" string extra.
 * ParseResponse.get_data_array turns the string into row maps. When it yields null or no rows, a
 * single placeholder row with no-data text is shown instead; otherwise each map is bound to
 * history_list_item by key. The close button only finishes the activity.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.internet.ParseResponse;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransactionHistoryResponseGoodFormActivity extends CustomDialogFragmentActivity implements View.OnClickListener {
	
	public final static int RQ = 120; 

	/* UI STUFF */
	private Button	close_btn;
	/* UI STUFF */
	
	/* DATA */
	private ListView list;
	private String 	response_str;
	/* DATA */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_good_list_layout);
		
		list = (ListView) findViewById(R.id.listView);
		
		response_str = getIntent().getStringExtra("data");
		
		ArrayList<Map<String, Object>> data = ParseResponse.get_data_array(response_str);
		
		if ( data == null || data.isEmpty() ) {
			
			// The placeholder is a one-row list keyed "title" and "details", so the list shows an
			// explanation rather than nothing.
			ArrayList<Map<String, Object>> arr = new ArrayList<Map<String, Object>>(); 
		    HashMap<String, Object> hm = new HashMap<String, Object>();
		    hm.put("title", getResources().getString(R.string.nodata));
		    hm.put("details", getResources().getString(R.string.empty_history_details));
		    arr.add(hm);
		    
		    String[] from = { "title", "details" };
		    int[] to = { R.id.titleTV, R.id.detailsTV };
		    
		    SimpleAdapter adapter = new SimpleAdapter(this, arr, R.layout.empty_list_item, from, to);
		    
		    list.setAdapter(adapter);
		    
		} else {
		    
			// from and to pair by position: the i-th key fills the i-th view id, so both arrays
			// must keep the same order and length.
			String[] from = { "service_short", "amount", "cntrg_info_param2", "status", "created" }; 
		    int[] to = { R.id.service_short, R.id.amount, R.id.cntrg_info_param2, R.id.status, R.id.created }; 
		
			SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.history_list_item, from, to);
			
			list.setAdapter(adapter);
		}
		
		close_btn = (Button) findViewById(R.id.closeBtn);
		close_btn.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the close button is handled; other ids are ignored.
		case R.id.closeBtn:
			finish();
			break;
		}
	}
}
