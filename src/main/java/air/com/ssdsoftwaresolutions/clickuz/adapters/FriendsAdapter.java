/*
 * List adapter for friends. Each row shows a name, a phone number and two buttons that open other
 * screens for a result. Edit starts AddFriendFormActivity with the friend's name and phone under
 * request code 101. Delete starts DialogFormActivity with yes/no and title labels, a message, and
 * a nested bundle holding name and phone, under request code 104. Both handlers cast the context
 * to Activity, so the adapter must be built with an Activity, which then receives the results; a
 * new list can be swapped in through updateData.
 */
package air.com.ssdsoftwaresolutions.clickuz.adapters;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.db.Friend;
import air.com.ssdsoftwaresolutions.clickuz.forms.AddFriendFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.DialogFormActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class FriendsAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater l_infater;	
	private ArrayList<Friend> friends;
	/**
	 * Used for inflating rows, reading string resources and starting activities. The click
	 * handlers cast it to Activity.
	 */
	private Context           context;
	
	
	public FriendsAdapter(Context _context, ArrayList<Friend> _items){
		this.context = _context;
		this.friends = _items;
		this.l_infater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}	

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int arg0) {
		return friends.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is just the row position, so it changes when rows move.
		return arg0;
	}
	
        public void updateData(ArrayList<Friend> _items) {
	    // Keeps the given list reference itself, then redraws all rows from it.
	    this.friends = _items;
	    notifyDataSetChanged();
	}	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View view = l_infater.inflate(R.layout.friend_item,parent,false);
		
		// final so that both click listeners below capture the friend of this particular row.
		final Friend obj = (Friend) getItem(position);		
		
		TextView tit      = (TextView) view.findViewById(R.id.friendName);
		tit.setText(obj.getName());
		
		TextView tit2     = (TextView) view.findViewById(R.id.friendNumber);
		// The stored phone is displayed with +998 in front of it.
		tit2.setText("+998"+obj.getPhone());
		
        ImageButton edit_acc        = (ImageButton)        view.findViewById(R.id.editAccountBtn);
		ImageButton delete_acc      = (ImageButton)        view.findViewById(R.id.deleteAccountBtn);
		
		edit_acc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AddFriendFormActivity.class);
				i.putExtra("name",  obj.getName());
				i.putExtra("phone", obj.getPhone());
				((Activity) context).startActivityForResult(i, 101);
			}             	
        });
		
		delete_acc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Name and phone travel under the key dataBundel, kept separate from the dialog's
				// label extras.
				Bundle bund = new Bundle();
				bund.putString("name",  obj.getName());
				bund.putString("phone", obj.getPhone());
				
				Intent i = new Intent(context, DialogFormActivity.class);
				i.putExtra("btn1Label",     context.getResources().getString(R.string.btn_yes_label));
				i.putExtra("btn2Label",     context.getResources().getString(R.string.btn_no_label));
				i.putExtra("titleLabel",    context.getResources().getString(R.string.notification_label));
				i.putExtra("dataBundel",    bund);
				// Confirmation question asking whether to delete, written as a literal rather than
				// a string resource.
				i.putExtra("messageLabel",  "Действительно желаете удалить?");
				((Activity) context).startActivityForResult(i, 104);				
			}      
	    });
		
		
        return view;
	}
	
	/**
	 * Empty; each row's buttons carry their own listeners instead.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
}
