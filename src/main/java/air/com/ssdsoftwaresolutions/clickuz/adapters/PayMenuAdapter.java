/*
 * Turns a list of PayMenuObject items into payment-category buttons, one button per row. The
 * object's id picks both the top icon and the form activity a click opens. Ids 0 to 9 each map to
 * one drawable, one form and one request code. Any other id gets a text-only button with no click
 * action. Each form is started for a result with its own request code, so the host activity's
 * onActivityResult can tell which form has returned.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.PayMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayCommunalFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayHomePhoneFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayInsuranceFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayInternetFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayOtherMobileFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayPINCardsFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PaySitesFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTAXFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayTVFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.PayUserMobileFormActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

public class PayMenuAdapter extends BaseAdapter {

	private Context context; 
	/**
	 * The caller's list is stored by reference, not copied, so getCount and getItem always read
	 * its current contents.
	 */
	private ArrayList<PayMenuObject> menu_items;
	private LayoutInflater l_infater;
	
	public PayMenuAdapter(Context context, ArrayList<PayMenuObject> items) {
		this.context = context;
		this.menu_items = items;
		// The inflater is looked up once from the context and reused to inflate every row.
		l_infater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return menu_items.size();
	}

	@Override
	public PayMenuObject getItem(int position) {
		return menu_items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids follow list order rather than the object's own
		// getId value.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call. attachToRoot is false because the list attaches the
		// returned view itself; parent is passed only to resolve the row's layout params.
		View menuView = l_infater.inflate(R.layout.new_main_menu_item, parent, false); 
		
		// Declared final so the click listener below can capture it and read its id when the
		// button is clicked.
		final PayMenuObject obj = getItem(position);
				
		Button btn = (Button) menuView.findViewById(R.id.m_btn);
		btn.setText(obj.getName());
		
		// The icon goes in the top compound-drawable slot, above the label. An id outside 0 to 9
		// matches no case and leaves the button with text only.
		switch (obj.getId()) {
			case 0:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.myphone_icon_img), null, null);
				break;
			case 1:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.phone_icon_img), null, null);
				break;
			case 2:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.homephone_icon_img), null, null);
				break;
			case 3:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.communal_icon_img), null, null);
				break;
			case 4:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.internet_icon_img), null, null);
				break;
			case 5:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.tv_icon_img), null, null);
				break;
			case 6:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.sites_icon_img), null, null);
				break;
			case 7:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.insurance_icon_img), null, null);
				break;
			case 8:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.tax_icon_img), null, null);
				break;
			case 9:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.callcards_icon_img), null, null);
				break;
		}
		
		// The listener switches on the same id as the icon switch above, so an id must map to the
		// same category in both switches.
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				Intent intent;
				
				// Each case pairs a form with a request code. For example, id 3 opens
				// PayCommunalFormActivity with request code 110, and the host later receives 110
				// in onActivityResult.
				switch (obj.getId()) {
					case 0:
						// The cast that follows requires the adapter's context to be an Activity,
						// since startActivityForResult is an Activity method. A context of any
						// other kind throws ClassCastException on click.
						intent = new Intent(context, PayUserMobileFormActivity.class);
						((Activity) context).startActivityForResult(intent, 119);
						break;
					case 1:
						intent = new Intent(context, PayOtherMobileFormActivity.class);
						((Activity) context).startActivityForResult(intent, 114);
						break;
					case 2:
						intent = new Intent(context, PayHomePhoneFormActivity.class);
						((Activity) context).startActivityForResult(intent, 111);
						break;
					case 3:
						intent = new Intent(context, PayCommunalFormActivity.class);
						((Activity) context).startActivityForResult(intent, 110);
						break;
					case 4:
						intent = new Intent(context, PayInternetFormActivity.class);
						((Activity) context).startActivityForResult(intent, 113);
						break;
					case 5:
						intent = new Intent(context, PayTVFormActivity.class);
						((Activity) context).startActivityForResult(intent, 118);
						break;
					case 6:
						intent = new Intent(context, PaySitesFormActivity.class);
						((Activity) context).startActivityForResult(intent, 116);
						break;
					case 7:
						intent = new Intent(context, PayInsuranceFormActivity.class);
						((Activity) context).startActivityForResult(intent, 112);
						break;
					case 8:
						intent = new Intent(context, PayTAXFormActivity.class);
						((Activity) context).startActivityForResult(intent, 117);
						break;
					case 9:
						intent = new Intent(context, PayPINCardsFormActivity.class);
						((Activity) context).startActivityForResult(intent, 115);
						break;
				}				
			}
					
		});	
		
		return menuView;
	}

}
