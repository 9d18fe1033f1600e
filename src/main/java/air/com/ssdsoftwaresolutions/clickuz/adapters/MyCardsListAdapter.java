/*
 * List adapter for the user's own cards. Each row shows a background, a bank logo, the MFO text, a
 * type label and a masked number. The default card gets a distinct background shape. The logo is
 * looked up in Consts.bank_logos by bank code, with a fallback drawable if the lookup throws. The
 * ABS type string picks the type label and the number mask. removeItembyACCID changes the held
 * list in place, while refresh only re-notifies observers after the list was changed elsewhere.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCardsListAdapter extends BaseAdapter{
	private LayoutInflater l_infater;
	/**
	 * The caller's list; removeItembyACCID removes entries from it directly.
	 */
	private ArrayList<MyCard> items;
	private Context context;

	public MyCardsListAdapter(Context _context, ArrayList<MyCard> _items){
		this.items  = _items;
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
	
	/**
	 * For changes made to the shared list outside the adapter; it redraws without touching the
	 * items.
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = l_infater.inflate(R.layout.myowencard_item,parent,false);
		
		MyCard card = getItem(position); 
		
		LinearLayout cardContainer   = (LinearLayout) view.findViewById(R.id.cardContainer);
		                                           // The default card gets its own shape, and every
		                                           // other card gets the white one.
		                                           if(card.getIsDefault()) {
		                                        	       cardContainer.setBackgroundResource(R.drawable.default_card_shape);
		                                               }else {
		                                        	       cardContainer.setBackgroundResource(R.drawable.white_card_shape);
		                                               }			
		
		ImageView bankLogo          = (ImageView)  view.findViewById(R.id.bankLogo);
		                                           // Any exception, such as a bank code outside the
		                                           // bank_logos array, falls back to the generic card
		                                           // logo.
		                                           try {
		                                        	         bankLogo.setImageResource(Consts.bank_logos[card.getBankCode()]); 
		                                        	   }catch(Exception e) {
		                                        	         bankLogo.setImageResource(R.drawable.click_logo_card);
		                                        	   }
                                                   										 
		TextView mfoName            = (TextView)   view.findViewById(R.id.mfoName);
		                                          mfoName.setText(card.getMFO());
		 TextView cardType          = (TextView)   view.findViewById(R.id.cardType);
		 TextView myOwenCardNumber  = (TextView)   view.findViewById(R.id.myOwenCardNumber);
		                                          // getABSType must be non-null, since equals is
		                                          // called on it. Each known value sets the type label
		                                          // and the number format together.
		                                          if(card.getABSType().equals("SMARTV")) {
		                                        	     cardType.setText("UZCARD-ONLINE");  
		                                        	     // A card whose getCardNum4 is 1234 shows as 8600
		                                        	     // **** **** 1234.
		                                        	     myOwenCardNumber.setText("8600 **** **** "+card.getCardNum4());			                
		                                          }else if(card.getABSType().equals("DUET")){
		                                        	     cardType.setText("UZCARD-DUET");
		                                        	     // Two extra asterisks come before getCardNum4 here,
		                                        	     // so 1234 shows as 9860 **** **** **1234.
		                                        	     myOwenCardNumber.setText("9860 **** **** **"+card.getCardNum4());
		                                        	     
		                                          }else if(card.getABSType().equals("NCI")
		                                        		  ||
		                                        		   card.getABSType().equals("IABS")
		                                        			  ||
		                                        				 card.getABSType().equals("ASBT")
		                                        		  ){
		                                        	     // Three ABS types share one account label and a
		                                        	     // fully masked number.
		                                        	     cardType.setText("CLICK-счет");
		                                        	     myOwenCardNumber.setText("**** **** **** ****");
		                                        	     
		                                          }else if(card.getABSType().equals("VISAUZ")){
		                                        	     cardType.setText("VISA (сум)");
		                                        	     myOwenCardNumber.setText("**** **** **** ****");
		                                        	     
		                                          }else{
		                                        	     // Fallback label and fully masked number for any ABS
		                                        	     // type not matched above.
		                                        	     cardType.setText("НЕОПРЕДЕЛЕН");
		                                        	     myOwenCardNumber.setText("**** **** **** ****");
		                                          }
			
		return view;
	}

    /**
     * Removes only the first card with the given account id, then redraws. If nothing matches, the
     * list and the view are left untouched.
     */
    public void removeItembyACCID(int accIDToDelete) {
		for(int i=0; i<items.size(); i++){
			if(items.get(i).getAccID()==accIDToDelete){
				items.remove(i); 
			    this.notifyDataSetChanged();
				break;
			}
		}
	}

	
}
