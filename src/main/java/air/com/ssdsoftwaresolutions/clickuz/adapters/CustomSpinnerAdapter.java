/*
 * Spinner adapter that pairs each name with a logo drawable taken from a parallel array of
 * resource ids. The closed row and the dropdown row use different layouts, and both show the name
 * and the logo. getView records the position it draws, and the dropdown checks the row at that
 * position.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomSpinnerAdapter extends ArrayAdapter<String>{

	  private LayoutInflater l_infater;
	  /**
	   * Drawable resource ids matched to names by index. There must be an entry for every position
	   * in the names array, because both views index it directly.
	   */
	  private int _logos[];
	  /**
	   * Written by getCustomView and read by getCustomDropDownView; starts at 0 so the first entry
	   * is checked initially.
	   */
	  private int selected_position = 0;

	  public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects, int[] logos) {
	    super(context, textViewResourceId, objects);
		this._logos         = logos;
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
	 	// Recording the position here lets the dropdown mark the item currently shown in the
	 	// closed spinner.
	 	selected_position = position;
		View row             = l_infater.inflate(R.layout.spinner_item_layout, parent, false);
	    TextView label       = (TextView) row.findViewById(R.id.txt);
	    label.setText(getItem(position));

	    ImageView logo       = (ImageView) row.findViewById(R.id.img);
	    logo.setImageResource(_logos[position]);
	    return row;
	  }

	  public View getCustomDropDownView(int position, View convertView, ViewGroup parent) {
		View row             = l_infater.inflate(R.layout.spinner_item_dropdown_layout, parent, false);
	    CheckedTextView label= (CheckedTextView) row.findViewById(R.id.txt);
	    label.setText(getItem(position));
		// Only the position last drawn in the closed spinner is ticked; every other row is
		// unchecked.
		label.setChecked(position==selected_position);
		
	    ImageView logo       = (ImageView) row.findViewById(R.id.img);
	    logo.setImageResource(_logos[position]);
	    return row;
	  }
}
