/*
 * Renders a payment history list. Each PayObject becomes a row with a coloured status dot, the
 * service name, the creation date and the amount. The adapter reads the list by position, and its
 * rows set up no click handling.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.PayObject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom adapter for displaying an array of payments
 *
 */
public class PaymentsAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context; 
	private ArrayList<PayObject> payments;
	private LayoutInflater l_infater;
	
	public PaymentsAdapter(Context context, ArrayList<PayObject> items) {
		this.context = context;
		// The list is kept by reference, so rows reflect whatever the caller's list holds when
		// getView runs.
		this.payments = items;
		l_infater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return payments.size();
	}

	@Override
	public PayObject getItem(int position) {
		return payments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row view is inflated for every position.
		View menuView = l_infater.inflate(R.layout.payments_item, parent, false); 
		
		final PayObject obj = getItem(position);
				
		ImageView payStatus = (ImageView) menuView.findViewById(R.id.gStatus);
		
		// Status values map to colours: 1 is yellow, any value of 0 or below is red (for example
		// -3), and 2 is green. Values of 3 or more match no branch and keep the image defined in
		// the layout.
		if (obj.getStatus() == 1) { // pending
			payStatus.setImageResource(R.drawable.yellow_circle_shape);
		} else if (obj.getStatus() <= 0) { // error
			payStatus.setImageResource(R.drawable.red_circle_shape);
		} else if (obj.getStatus() == 2) { // success
			payStatus.setImageResource(R.drawable.green_circle_shape);
		}
		
		TextView title = (TextView) menuView.findViewById(R.id.payType);		
		title.setText(obj.getServiceName());
		
		TextView date = (TextView) menuView.findViewById(R.id.payDate);		
		date.setText(obj.getCreatedDate());
		
		TextView cost = (TextView) menuView.findViewById(R.id.payCost);		
		// The amount is turned into text by string concatenation and followed by a fixed currency
		// suffix, so it shows exactly as its string form reads.
		cost.setText(obj.getAmount() + " сум");
		
		return menuView;
	}

	@Override
	public void onClick(View v) {
		
	}
}
