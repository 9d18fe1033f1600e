/*
 * Shows the widget's stored payment actions as list rows, building each row's icon, title and
 * description from one WidgetActionItem. getView inflates a row, sets an enabled or disabled
 * background depending on whether the item's USSD string is empty, then branches on the item type
 * (1 to 4) to fill the icon, the title and a Russian description. That description is built from
 * the item's details array and its optional friend name. updateData copies fresh field values into
 * the existing item objects by index, then asks the list to redraw.
 */
package air.com.ssdsoftwaresolutions.clickuz.widget;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WidgetActionsListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private LayoutInflater l_inflater;
	/**
	 * Held by reference: updateData writes into these same objects, so the caller's list sees
	 * every change.
	 */
	private ArrayList<WidgetActionItem> items;
	public WidgetActionsListAdapter(Context contx, ArrayList<WidgetActionItem> _items) {
        this.context = contx;
        items = _items;
        // Fetched once from the context and reused for every row inflated in getView.
        l_inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public WidgetActionItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow list order rather than item identity.
		return position;
	}

	@Override
	public void onClick(View v) {
	}
	/**
	 * Copies each field of _items[i] into the existing item i rather than replacing the list. The
	 * current list must hold at least as many items as _items, because getItem(i) indexes it
	 * directly; extra existing items keep their old values.
	 */
	public void updateData(ArrayList<WidgetActionItem> _items){
		for(int i=0;i<_items.size();i++){
			WidgetActionItem obj = getItem(i);
			obj.setDetails(_items.get(i).getDetailsString());
			obj.setType(_items.get(i).getType());
			obj.setUssd(_items.get(i).getUssd());
			obj.setFname(_items.get(i).getFname());
			obj.setFphone(_items.get(i).getFphone());
		}
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and fills every view in it, so no state carries over from
		// an earlier row.
		View view = l_inflater.inflate(R.layout.widget_actions_list_item, parent, false);
		String[] details;
		String type;
		WidgetActionItem obj = getItem(position);
		// A non-empty USSD string marks the action as configured and gets the enabled background;
		// getUssd must not return null here.
		if(obj.getUssd().length()>0) ((ImageView)view.findViewById(R.id.actionIMG)).setBackgroundResource(R.drawable.widget_action_bg_enable);
		else ((ImageView)view.findViewById(R.id.actionIMG)).setBackgroundResource(R.drawable.widget_action_bg_disable);
		// The type selects icon, title and description; a type outside 1 to 4 leaves the row as
		// the layout inflates it.
		switch(obj.getType()){
		case 1://mobile
			((ImageView)view.findViewById(R.id.actionIMG)).setImageDrawable(context.getResources().getDrawable(R.drawable.widget_cellphone_action_img));
			((TextView)view.findViewById(R.id.titleTV)).setText("Мобильная связь");
			// At least two details are needed: details[0] is the number and details[1] the amount.
			// For example {"901234567","5000"} with no friend name gives "Номер телефона:
			// +998901234567. Сумма пополнения: 5000"; a null or shorter array shows the
			// placeholder.
			if(obj.getDetails()!=null && obj.getDetails().length>1){
				details = obj.getDetails();
				// A non-empty friend name switches to the request wording that names the friend.
				if(obj.getFname().length()>0) 
					((TextView)view.findViewById(R.id.detailsTV)).setText(
							"Просьба (имя друга:"+obj.getFname()+") об оплате номер телефона: +998"+details[0]+
							". Сумма пополнения: "+details[1]);
				else ((TextView)view.findViewById(R.id.detailsTV)).setText(
						"Номер телефона: +998"+details[0]+
						". Сумма пополнения: "+details[1]);
			}else ((TextView)view.findViewById(R.id.detailsTV)).setText(
					"действие неопределено");
			break;
		case 2://home-phone
			((ImageView)view.findViewById(R.id.actionIMG)).setImageDrawable(context.getResources().getDrawable(R.drawable.widget_homephone_action_img));
			((TextView)view.findViewById(R.id.titleTV)).setText("Городской телефон");
			if(obj.getDetails()!=null && obj.getDetails().length>1){
				details = obj.getDetails();
				// Starts with the ph_abon label and switches to ph_intern only when details[2]
				// parses to 32. This needs a third, numeric detail, otherwise indexing or parseInt
				// throws.
				type=view.getResources().getString(R.string.ph_abon);
				if(Integer.parseInt(details[2])==32)
					type=view.getResources().getString(R.string.ph_intern);
				if(obj.getFname().length()>0) 
					((TextView)view.findViewById(R.id.detailsTV)).setText(
							"Просьба (имя друга:"+obj.getFname()+") об оплате номер телефона: +998"+details[0]+" ("+
							type+")"+
							". Сумма пополнения: "+details[1]);
				else ((TextView)view.findViewById(R.id.detailsTV)).setText(
						"Номер телефона: +998"+details[0]+" ("+
						type+")"+
						". Сумма пополнения: "+details[1]);
			}else ((TextView)view.findViewById(R.id.detailsTV)).setText(
					"действие неопределено");
			break;
		case 3://tv
			((ImageView)view.findViewById(R.id.actionIMG)).setImageDrawable(context.getResources().getDrawable(R.drawable.widget_tv_action_img));
			((TextView)view.findViewById(R.id.titleTV)).setText("Телевидение");
			if(obj.getDetails()!=null && obj.getDetails().length>1){
				// Provider name defaults to the first value; details[2] equal to 52 or 53
				// overrides it, and any other code keeps the default.
				String tv_comp = "UzDigitalTV";
				details = obj.getDetails();
				if(Integer.parseInt(details[2])==52)tv_comp="StarsTV";
				else if(Integer.parseInt(details[2])==53)tv_comp="TelecomTV";
				if(obj.getFname().length()>0)
					((TextView)view.findViewById(R.id.detailsTV)).setText(
							"Просьба (имя друга:"+obj.getFname()+") об оплате телевидения '"+
							tv_comp+"' (id:"+details[0]+")"+
							". Сумма пополнения: "+details[1]);
				else ((TextView)view.findViewById(R.id.detailsTV)).setText(
						"Оплата телевидения '"+tv_comp+"' (id:"+details[0]+")"+
						". Сумма пополнения: "+details[1]);
			}else ((TextView)view.findViewById(R.id.detailsTV)).setText(
					"действие неопределено");
			break;
		case 4://internet
			((ImageView)view.findViewById(R.id.actionIMG)).setImageDrawable(context.getResources().getDrawable(R.drawable.widget_internet_action_img));
			((TextView)view.findViewById(R.id.titleTV)).setText("Интернет");
			if(obj.getDetails()!=null && obj.getDetails().length>1){
				// Both start empty, so an unrecognised provider code in details[2] yields '' as
				// the name and the bare details[0] as the login.
				String int_comp="";
				String login_prefix="";
				details=obj.getDetails();
				// details[2] picks the provider and details[3] picks the text put before
				// details[0]. For example 43 and 432 give "Sarkor Telecom" with login "x-" +
				// details[0]; an unmatched details[3] leaves the prefix empty.
				if(Integer.parseInt(details[2])==42){
					int_comp="COMNET";
					if(Integer.parseInt(details[3])==421)login_prefix="f";
					else if(Integer.parseInt(details[3])==422)login_prefix="k";
					else if(Integer.parseInt(details[3])==423)login_prefix="";
				}else if(Integer.parseInt(details[2])==43){
					int_comp="Sarkor Telecom";
					if(Integer.parseInt(details[3])==431)login_prefix="he-";
					else if(Integer.parseInt(details[3])==432)login_prefix="x-";
				}else if(Integer.parseInt(details[2])==41){
					int_comp="Shark Stream";
					if(Integer.parseInt(details[3])==411)login_prefix="shs";
					else if(Integer.parseInt(details[3])==412)login_prefix="shsts";
				}else if(Integer.parseInt(details[2])==44){
					int_comp="TPS";
					if(Integer.parseInt(details[3])==441)login_prefix="tps";
				}else if(Integer.parseInt(details[2])==45){
					// For codes 45 and 46 details[3] is never read, so a three-element array is
					// enough for them.
					int_comp="EVO";
					login_prefix="";
				}else if(Integer.parseInt(details[2])==46){
					int_comp="UZONLINE";
					login_prefix="";
				}else if(Integer.parseInt(details[2])==47){
					int_comp="SKYLINE";
					if(Integer.parseInt(details[3])==471)login_prefix="";
					else if(Integer.parseInt(details[3])==472)login_prefix="ID:";
				}else if(Integer.parseInt(details[2])==48){
					int_comp="Platinum Connect";
					if(Integer.parseInt(details[3])==481)login_prefix="номер телефона:";
					else if(Integer.parseInt(details[3])==482)login_prefix="ID:";
					else if(Integer.parseInt(details[3])==483)login_prefix="PIN CODE:";
				}else if(Integer.parseInt(details[2])==49){
					int_comp="Sonet";
					// Here the "prefix" is a denomination phrase, placed in the login brackets
					// before details[0].
					if(Integer.parseInt(details[3])==491)login_prefix="номиналом: 5000 сум";
					else if(Integer.parseInt(details[3])==492)login_prefix="номиналом: 10000 сум";
					else if(Integer.parseInt(details[3])==493)login_prefix="номиналом: 20000 сум";
					else if(Integer.parseInt(details[3])==494)login_prefix="номиналом: 50000 сум";
				}
				// Same two wordings as the other types: friend request when a friend name is set,
				// plain payment otherwise.
				if(obj.getFname().length()>0) 
					((TextView)view.findViewById(R.id.detailsTV)).setText(
							"Просьба (имя друга:"+obj.getFname()+") об оплате интернета '"+
							int_comp+"' (логин:"+login_prefix+details[0]+")"+
							". Сумма пополнения: "+details[1]);
				else ((TextView)view.findViewById(R.id.detailsTV)).setText(
						"Оплата интернета '"+int_comp+"' (логин:"+login_prefix+details[0]+")"+
						". Сумма пополнения: "+details[1]);
			}else ((TextView)view.findViewById(R.id.detailsTV)).setText(
					"действие неопределено");
			break;
		}
		return view;
	}

}
