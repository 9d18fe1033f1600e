package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.ShopsMenuAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.ShopsMenuObject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class ShopsActivity extends CustomSubActionBarActivity{
	
	private GridView payMenuGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_layout);
		TextView copyrightUrl = (TextView)findViewById(R.id.copyrightUrl);
		copyrightUrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//show website
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
				startActivity(browserIntent);
			}
		});
		String[] texts = getResources().getStringArray(R.array.shopsMenu);
		ArrayList<ShopsMenuObject> items = new ArrayList<ShopsMenuObject>(texts.length);
		// Position in the array becomes the item's number, and the adapter receives the list in
		// array order.
		for(int i = 0; i < texts.length; i++){
			ShopsMenuObject obj = new ShopsMenuObject(i, texts[i]);
			items.add(obj);
		}
		
		ShopsMenuAdapter adapter = new ShopsMenuAdapter(this, items);
		payMenuGrid = (GridView)findViewById(R.id.payMenuGrid);
		payMenuGrid.setAdapter(adapter);
		
	}
	
	@Override
	public void showCustomDialog(Intent data_intent) {
		super.showCustomDialog(data_intent);
	}
	
}
