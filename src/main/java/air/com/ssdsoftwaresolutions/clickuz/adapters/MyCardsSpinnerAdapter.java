/*
 * Spinner adapter for choosing one of the user's cards. The closed spinner and its dropdown use
 * separate layouts but show identical text. Each row shows a name built from the card's USSD
 * description and bank name, plus a number masked according to the ABS type. Two ABS types get a
 * prefix word before the name and a number with a fixed start ending in getCardNum4; every other
 * type shows the bare name and a fully masked number.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCardsSpinnerAdapter extends BaseAdapter{
	private LayoutInflater l_infater;
	/**
	 * Read by position in both views. getABSType of each card must be non-null, since equals is
	 * called on it.
	 */
	private ArrayList<MyCard> items;
	private Context context; 
	
	public MyCardsSpinnerAdapter(Context _context, ArrayList<MyCard> _items){
		this.items   = _items;
		this.context = _context;		
		this.l_infater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}

	public int getCount() {
		return items.size();
	}

	public MyCard getItem(int arg0) {
		return items.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	
		// A fresh dropdown row is inflated on every call.
		View view = l_infater.inflate(R.layout.mycard_item_dropdown,parent,false);
		
		MyCard card = getItem(position); 
		
		TextView myCardName     = (TextView) view.findViewById(R.id.myCardName);
		TextView myCardNumber   = (TextView) view.findViewById(R.id.myCardNumber);
		
		
		
		                                   // For a card with description A, bank B and getCardNum4
		                                   // 1234, this branch shows "КАРТА A-B" over "8600 ****
		                                   // **** 1234".
		                                   if(card.getABSType().equals("SMARTV")) {
		                                	   myCardName.setText("КАРТА "+card.getUssdDescript()+"-"+card.getBankName());  
		                                	    myCardNumber.setText("8600 **** **** "+card.getCardNum4());			                
		                                   }else if(card.getABSType().equals("DUET")){
		                                	    myCardName.setText("КАРТА "+card.getUssdDescript()+"-"+card.getBankName()); 
		                                	    // Two asterisks come before getCardNum4 in this
		                                	    // mask, unlike the branch above.
		                                	    myCardNumber.setText("9860 **** **** **"+card.getCardNum4());
		                                   }else{
		                                	    // Any other type joins description and bank with a
		                                	    // hyphen and adds no prefix word.
		                                	    myCardName.setText(card.getUssdDescript()+"-"+card.getBankName());
		                                	    myCardNumber.setText("**** **** **** ****");
		                                   }	
				
		
		return view;
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		// Same text mapping as getDropDownView with the closed-spinner layout; a change to one
		// branch has to be repeated in the other method to keep both views consistent.
		View view = l_infater.inflate(R.layout.mycard_item,parent,false);
			
		MyCard card = getItem(position); 
			
		TextView myCardName     = (TextView) view.findViewById(R.id.myCardName);
		TextView myCardNumber   = (TextView) view.findViewById(R.id.myCardNumber);
		                                   if(card.getABSType().equals("SMARTV")) {
			                                   myCardName.setText("КАРТА "+card.getUssdDescript()+"-"+card.getBankName());  
			                                   myCardNumber.setText("8600 **** **** "+card.getCardNum4());			                
		                                   }else if(card.getABSType().equals("DUET")){
			                                   myCardName.setText("КАРТА "+card.getUssdDescript()+"-"+card.getBankName()); 
			                                   myCardNumber.setText("9860 **** **** **"+card.getCardNum4());
		                                   }else{
			                                   myCardName.setText(card.getUssdDescript()+"-"+card.getBankName());
			                                   myCardNumber.setText("**** **** **** ****");
		                                   }				
		return view;
	}

	
}
