/*
 * Spinner adapter for friend names. The closed spinner uses a plain text row, and the dropdown
 * uses a checkable row with a phone line underneath. getView stores the position it renders in
 * selected_position, and the dropdown ticks the row at that position, so the check mark follows
 * whichever position the closed view drew last. Names come from the string array held by
 * ArrayAdapter, and phones are looked up by the same index in a separate list.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomFriendSpinnerAdapter extends ArrayAdapter<String>{

	  private LayoutInflater l_infater;
	  /**
	   * Indexed in step with the names array. Index 0 is never read, but every position above zero
	   * needs an entry here.
	   */
	  private ArrayList<String> _phones;
	  /**
	   * Last position drawn by getCustomView. It starts at 0, so the first entry is ticked before
	   * any closed view has been drawn.
	   */
	  private int selected_position = 0;

	  public CustomFriendSpinnerAdapter(Context context, int textViewResourceId, String[] objects, ArrayList<String> phones) {
	    super(context, textViewResourceId, objects);
		this._phones         = phones;
		this.l_infater       = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }

	  @Override
	  public View getDropDownView(int position, View convertView, ViewGroup parent) {
	    return getCustomDropDownView(position, convertView, parent);
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    return getCustomView(position, convertView, parent);
	  }

	  public View getCustomView(int position, View convertView, ViewGroup parent) {
	 	selected_position = position;
		View row             = l_infater.inflate(R.layout.spinner_friend_item_layout, parent, false);
	    TextView label       = (TextView) row.findViewById(R.id.txt);
	    label.setText(getItem(position));
	    return row;
	  }

	  public View getCustomDropDownView(int position, View convertView, ViewGroup parent) {
		View row             = l_infater.inflate(R.layout.spinner_friend_item_dropdown_layout, parent, false);
	    CheckedTextView label= (CheckedTextView) row.findViewById(R.id.txt);
	    label.setText(getItem(position));
	    
		// Only the row whose position equals the last one shown in the closed spinner is checked.
		label.setChecked(position==selected_position);
	    
	    // the first entry has no phone number underneath
	    TextView sub_txt     = (TextView) row.findViewById(R.id.sub_txt);
	    if(position>0) {
	    	// The stored phone is shown with +998 in front, so a stored 901234567 at position 2
	    	// reads +998901234567.
	    	sub_txt.setText("+998"+_phones.get(position));	
	    }else {
	    	sub_txt.setText("");
	    }
	    
	    return row;
	  }
}
