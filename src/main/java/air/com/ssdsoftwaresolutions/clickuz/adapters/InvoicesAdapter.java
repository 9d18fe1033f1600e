/*
 * List adapter for invoices. Each row shows the sender, the sum with a currency word, the service
 * name with its target, and the date. The list passed in is held and changed in place: delete
 * removes the matching invoice from it and redraws.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.InvoiceObject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class InvoicesAdapter extends BaseAdapter implements View.OnClickListener{

	private LayoutInflater  l_infater;	
	
	/**
	 * The caller's list itself; delete removes entries from it directly.
	 */
	private ArrayList<InvoiceObject> items;
	private Context                  context;
		
	
	public InvoicesAdapter(Context _context, ArrayList<InvoiceObject> _items){
		this.context        = _context;
		this.items          = _items;		
		this.l_infater      = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public InvoiceObject getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View view = l_infater.inflate(R.layout.invoice_list_item,parent,false);
		
		InvoiceObject obj   = getItem(position);
		
		
		TextView fromNumber      = (TextView) view.findViewById(R.id.fromNumber);
		fromNumber.setText(obj.getFromRecipient());
		
		TextView invoiceSum      = (TextView) view.findViewById(R.id.invoiceSum);		
		// The sum is followed by a space and the currency word, so 5000 shows as "5000 сум".
		invoiceSum.setText(obj.getSum()+" сум");
		
		TextView invoiceTarget      = (TextView) view.findViewById(R.id.invoiceTarget);
		// Service name and target are joined by one space.
		invoiceTarget.setText(obj.getServiceName()+" "+obj.getTarget());	
		
		TextView invoiceDate      = (TextView) view.findViewById(R.id.invoiceDate);
		invoiceDate.setText(obj.getDate());
		
		return view;
	}
	@Override
	public void onClick(View v) {	
		
	}
	
	public void delete(InvoiceObject curr_invoice) {
		// Stops at the first invoice whose ID matches. If none matches, the list is unchanged and
		// no redraw happens.
		for(int i=0; i<items.size(); i++){
			if(items.get(i).getID()==curr_invoice.getID()){
				// Breaking right after the removal means the element that shifts into index i is
				// never examined.
				items.remove(i);
				this.notifyDataSetChanged();
		        break;			
			}
		}		
	}
	
	
}
