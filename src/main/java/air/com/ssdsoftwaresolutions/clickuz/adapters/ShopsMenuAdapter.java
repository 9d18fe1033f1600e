/*
 * Builds the shops menu, one button per ShopsMenuObject. Only id 0 gets an icon and a click
 * action. A click on it reads the locally stored boolean "isArbaEntered" to choose between two
 * screens. While the flag is not set, it starts ArbaRegStep1Activity. Once the flag is set, it
 * opens ArbaActivity and passes the stored "arbauserphone" value as the "phone" extra. Other ids
 * produce a plain button that does nothing.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.ArbaActivity;
import air.com.ssdsoftwaresolutions.clickuz.ArbaRegStep1Activity;
import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.ShopsMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public class ShopsMenuAdapter extends BaseAdapter {
	
	private Context context; 
	private ArrayList<ShopsMenuObject> menu_items;
	private LayoutInflater l_infater;
	
	public ShopsMenuAdapter(Context context, ArrayList<ShopsMenuObject> items) {
		this.context = context;
		this.menu_items = items;
		// The inflater is obtained once here and reused for every row.
		l_infater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return menu_items.size();
	}

	@Override
	public ShopsMenuObject getItem(int position) {
		return menu_items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated on each call.
		View menuView = l_infater.inflate(R.layout.new_main_menu_item, parent, false); 
		
		final ShopsMenuObject obj = getItem(position);
				
		Button btn = (Button) menuView.findViewById(R.id.m_btn);
		btn.setText(obj.getName());
		
		// Only id 0 has an icon; any other id leaves the button with its text alone.
		switch (obj.getId()) {
			case 0:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.arba_icon_img), null, null);				
				break;
		}
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent;
				
				// The choice is made when the button is clicked, not when the row is drawn, so a
				// flag set after rendering takes effect on the next click.
				switch (obj.getId()) {
				case 0:
					// ShopsMenuAdapter.this.context names the adapter's context field from inside
					// the anonymous listener. The cast to Activity below needs that context to be
					// an Activity.
					if(!Helper.getLocalDataB(ShopsMenuAdapter.this.context, "isArbaEntered")) {
						intent = new Intent(ShopsMenuAdapter.this.context, ArbaRegStep1Activity.class);
						((Activity)ShopsMenuAdapter.this.context).startActivity(intent);
					} else {
						intent = new Intent(ShopsMenuAdapter.this.context, ArbaActivity.class);
						// The phone number is read from local storage at click time and forwarded
						// to ArbaActivity as the "phone" extra.
						intent.putExtra("phone", Helper.getLocalData(ShopsMenuAdapter.this.context, "arbauserphone"));
						((Activity)ShopsMenuAdapter.this.context).startActivity(intent);
					}
				    break;
			    }
				
			}
			
		});	
		
		return menuView;
	}
    
}
