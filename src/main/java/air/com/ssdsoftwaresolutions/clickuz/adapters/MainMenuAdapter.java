/*
 * Adapter for the main menu. Each item's numeric id, 0 to 11, chooses both the icon drawn above
 * its button label and what a click does. Most ids open a screen with startActivity. Id 6 picks
 * the re-registration or the first-registration screen from the stored isREG value. Id 1 opens no
 * screen and instead sends a USSD request through USSDSend. Any id outside 0 to 11 gets no icon
 * and does nothing when clicked.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.AboutActivity;
import air.com.ssdsoftwaresolutions.clickuz.FriendsActivity;
import air.com.ssdsoftwaresolutions.clickuz.InvoicesActivity;
import air.com.ssdsoftwaresolutions.clickuz.MyCardsActivity;
import air.com.ssdsoftwaresolutions.clickuz.PayActivity;
import air.com.ssdsoftwaresolutions.clickuz.PaymentsHistoryActivity;
import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.ReRegistrationFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.RegStep1Activity;
import air.com.ssdsoftwaresolutions.clickuz.SettingsActivity;
import air.com.ssdsoftwaresolutions.clickuz.ShopsActivity;
import air.com.ssdsoftwaresolutions.clickuz.WebViewActivity;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MainMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.InviteFriendFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public class MainMenuAdapter extends BaseAdapter{
	/**
	 * Each item's getId, not its position in this list, decides the icon and the action.
	 */
	private ArrayList<MainMenuObject> menu_items;
	private Context                   context;
	private LayoutInflater        l_infater;	
	
	public MainMenuAdapter(Context _context, ArrayList<MainMenuObject> _menu_item){
		this.context        		= _context;
		this.menu_items    	        = _menu_item;
		this.l_infater      		= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}	

	@Override
	public int getCount() {
		return menu_items.size();
	}

	@Override
	public MainMenuObject getItem(int arg0) {
		return menu_items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = l_infater.inflate(R.layout.new_main_menu_item,parent,false);
		
		// final so that the click listener reads this row's menu item.
		final MainMenuObject obj = (MainMenuObject) getItem(position);
		
		Button button_to_select    = (Button)  view.findViewById(R.id.m_btn);
		button_to_select.setText(obj.getName());	
		// The icon goes in the top slot of the compound drawables, so it sits above the label
		// text.
		switch(obj.getId()){
		    case 0: // pay
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.pay_icon_img), null, null); 
		    break;
		    case 1: // check balance
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.balance_icon_img), null, null);
		    break;
		    case 2: // history
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.history_icon_img), null, null);
		    break;
		    case 3: // invoices
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.invoice_bill_icon_img), null, null);
		    break;
		    case 4: // my cards
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.my_cards_icon_img), null, null);
		    break;
		    case 5: // friends
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.friends_icon_img), null, null);
		    break;
		    case 6: // registration
		    	// Only the exact string YES counts as registered; any other value shows the
		    	// first-registration icon. getLocalData must return non-null here, because equals
		    	// is called on its result.
		    	if(Helper.getLocalData(context,"isREG").equals("YES")) {
		    		button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.rereg_icon_img), null, null);
		    	}else {
		    		button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.reg_icon_img), null, null);
		    	}		    	
		    break;
		    case 7: // settings
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.settings_icon_img), null, null);
		    break;
		    case 8: // support
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.support_icon_img), null, null);
		    break;
		    case 9: // shops
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.shops_icon_img), null, null);
		    break;
		    case 10: // invite friend
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.invite_icon_img), null, null);
		    break;
		    case 11: // help
		    	button_to_select.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.help_icon_img), null, null);
		    break;
		}
		
		
		button_to_select.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			    
				// Stays null for id 1 and for unknown ids, which sends control to the else branch
				// below.
				Intent i = null;
				
				switch(obj.getId()){
				    case 0:
				    	i = new Intent(context, PayActivity.class);
				    break;
				    case 1:
				    	// Balance has no screen of its own; leaving the intent null routes it to
				    	// the USSD request below.
				    	i = null;
				    break;
				    case 2:
				    	i = new Intent(context, PaymentsHistoryActivity.class);
				    break;
				    case 3:
				    	i = new Intent(context, InvoicesActivity.class);
				    break;
				    case 4:
				    	i = new Intent(context, MyCardsActivity.class);
				    break;
				    case 5:
				    	i = new Intent(context, FriendsActivity.class);
				    break;
				    case 6:
				    	// The flag is read again at click time, so the target screen follows its
				    	// current value even if the icon was drawn under an earlier one.
				    	if(Helper.getLocalData(context,"isREG").equals("YES")) {
				    		i = new Intent(context, ReRegistrationFormActivity.class);
				    	}else {
				    		i = new Intent(context, RegStep1Activity.class);
				    	}
				    break;
				    case 7:
				    	i = new Intent(context, SettingsActivity.class);
				    break;
				    case 8:
				    	i = new Intent(context, WebViewActivity.class);
				    break;
				    case 9:
				    	i = new Intent(context, ShopsActivity.class);
				    break;
				    case 10:
				    	i = new Intent(context, InviteFriendFormActivity.class);
				    break;
				    case 11:
				    	i = new Intent(context, AboutActivity.class);
				    break;
				}
				
				// Any id that produced an intent opens that screen with no extras.
				if(i!=null){
					context.startActivity(i);
				}else {

					// balance is requested over USSD instead of a screen
					if(obj.getId()==1) {
						// Only id 1 reaches this call; an unknown id with a null intent falls
						// through and does nothing.
						USSDSend.send("*880*2#",context, false, false);
					}

				}
				
			}             	
        });			
		
		
		return view;
	}
	
}
