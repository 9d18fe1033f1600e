/*
 * Builds the settings menu, one button per SettingsMenuObject, where the id picks the icon, the
 * click action and, for id 0, the label. Id 0 toggles the static Consts.ONLY_USSD flag and
 * persists it under "only_ussd". It then calls notifyDataSetChanged so getView redraws that button
 * for the new mode. The other ids open forms, flip the static Consts.IS_HELPER flag and send a
 * USSD request, or show a confirmation dialog. The context must be an Activity, and for switching
 * USSD-only mode off it must be a CustomSubActionBarActivity, or the casts fail on click.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.CustomSubActionBarActivity;
import air.com.ssdsoftwaresolutions.clickuz.HowtoWidgetActivity;
import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.SettingsMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.DialogFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterUserPhoneFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.UssdPriorityFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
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

/**
 * Custom adapter for displaying an array of configuration
 *
 */
public class SettingsMenuAdapter extends BaseAdapter {

	private Context context; 
	private ArrayList<SettingsMenuObject> menu_items;
	private LayoutInflater l_infater;
	
	public SettingsMenuAdapter(Context context, ArrayList<SettingsMenuObject> items) {
		this.context = context;
		this.menu_items = items;
		l_infater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return menu_items.size();
	}

	@Override
	public SettingsMenuObject getItem(int position) {
		return menu_items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row view is inflated for each position.
		View menuView = l_infater.inflate(R.layout.new_main_menu_item, parent, false); 
		
		final SettingsMenuObject obj = getItem(position);
		
		Button btn = (Button) menuView.findViewById(R.id.m_btn);
		btn.setText(obj.getName());
		
		// For id 0 the label from getName is replaced. Button text and icon name the mode a click
		// switches to, not the current one: while ONLY_USSD is true, the button offers the
		// internet mode.
		switch (obj.getId()) {
			case 0:
				if(Consts.ONLY_USSD) {
					btn.setText("Запросы через интернет");
					btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.wwwonly_icon_img), null, null);				
				} else {
					btn.setText("Только по USSD");
					btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.onlyussd_icon_img), null, null);
				}
				break;
			case 1:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.changephone_icon_img), null, null);
				break;
			case 2:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.enablehelp_icon_img), null, null);
				break;
			case 3:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.setwidget_icon_img), null, null);
				break;
			case 4:
				btn.setCompoundDrawablesWithIntrinsicBounds( null, context.getResources().getDrawable(R.drawable.cleardata_icon_img), null, null);
				break;
		}
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent;
				
				// The action is chosen by the object's id at click time, using the same id values
				// as the icon switch above.
				switch (obj.getId()) {
				case 0:
					
					// Switching off stores "NO", then asks the host to refresh its online icon
					// from Consts.IS_ONLINE, then calls SMSQuery.getSMS(false). The flag is
					// changed before these calls, so they already see the new mode. Switching on
					// stores "YES" and opens UssdPriorityFormActivity.
					if(Consts.ONLY_USSD) {
						Consts.ONLY_USSD = false;
						Helper.setLocalData(context, "only_ussd", "NO");
						
						((CustomSubActionBarActivity)context).updateWWWIcon(Consts.IS_ONLINE);
						SMSQuery.getSMS(false);
					} else {
						Consts.ONLY_USSD = true;
						Helper.setLocalData(context, "only_ussd", "YES");
						
						intent = new Intent(context, UssdPriorityFormActivity.class);
			    	    context.startActivity(intent);
					}					
					
					// Redraws the rows, so the id 0 button picks up the label and icon for the
					// updated flag.
					notifyDataSetChanged();
					
				    break;
				case 1:
					// The result returns to the host with request code 107.
					intent = new Intent(context, EnterUserPhoneFormActivity.class);
					((Activity) context).startActivityForResult(intent, 107);
					break;
				case 2:
					// The flag is flipped only in memory before the local write. Then a USSD
					// request is sent through USSDSend.send with the flags true and false.
					Consts.IS_HELPER = !Consts.IS_HELPER;
					if(Consts.IS_HELPER) {
						Helper.setLocalData(context, "help_me", "");
					} else {
						Helper.setLocalData(context, "help_me", "");
					}
					USSDSend.send("*880*00*4#", context, true, false);				
					break;
				case 3:				
					intent = new Intent(context, HowtoWidgetActivity.class);
		    	    context.startActivity(intent);
					break;
				case 4:
					// The dialog's button, title and message texts are passed as extras. The
					// host's onActivityResult receives the choice under request code 104.
					intent = new Intent(context, DialogFormActivity.class);
					intent.putExtra("btn1Label", context.getResources().getString(R.string.btn_yes_label));
					intent.putExtra("btn2Label", context.getResources().getString(R.string.btn_no_label));
					intent.putExtra("titleLabel", context.getResources().getString(R.string.notification_label));
					intent.putExtra("messageLabel", "Ваши данные будут удалены и приложение будет перезапущено. Продолжить?");
					((Activity) context).startActivityForResult(intent, 104);
					break;
			    }
				
			}
			
		});	
		
		return menuView;
	}

}
