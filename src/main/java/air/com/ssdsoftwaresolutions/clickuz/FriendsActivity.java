/*
 * Shows the friends stored in AppDB in a list and keeps it in step with the add/edit form results.
 * onCreate initialises AppDB before building the adapter from getFriends. Result 101 saves or
 * edits a friend and result 104 deletes one, and each is followed by reloading the adapter from
 * the database. The action bar and broadcast handling come from CustomSubActionBarActivity.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.FriendsAdapter;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.forms.AddFriendFormActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class FriendsActivity extends CustomSubActionBarActivity implements
		AdapterView.OnItemClickListener {
	private FriendsAdapter adapter;
	private ListView friendsList;
	private Button addFriend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so the base class sets up the custom action bar before this
		// layout is applied.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_layout);
		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
        copyrightUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example"));
                startActivity(browserIntent);
            }
        });
		// Has to run before any AppDB read, such as getFriends just below.
		AppDB.init(this);

		adapter = new FriendsAdapter(this, AppDB.getFriends());

		addFriend = (Button) findViewById(R.id.addFriendBtn);
		addFriend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAddDialog();
			}
		});

		friendsList = (ListView) findViewById(R.id.friendsList);
		friendsList.setAdapter(adapter);
		friendsList.setOnItemClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK){
	  	 if(requestCode==101){
	  		 // "isedit" selects an edit, which uses old_name and old_phone to find the existing
	  		 // entry; otherwise a new friend is saved.
	  		 if(!data.getBooleanExtra("isedit", false))
	  		AppDB.saveFriend(data.getStringExtra("name"),data.getStringExtra("phone"));
	  		 else  AppDB.editFriend(data.getStringExtra("name"),data.getStringExtra("phone"),data.getStringExtra("old_name"),data.getStringExtra("old_phone"));
	  		adapter.updateData(AppDB.getFriends());
	  		 }
	  	 else
	  		 if(requestCode==104){
	  			// Deletion needs a "data" bundle holding name and phone; a result without it is
	  			// ignored.
	  			if(data.getBundleExtra("data")!=null){
	  			 AppDB.deleteFriend(data.getBundleExtra("data").getString("name"),data.getBundleExtra("data").getString("phone"));
		  		adapter.updateData(AppDB.getFriends());	
	  		 	}
	  		 }
	}
	 // Only request 101 is kept from the base class; every other code, 104 included, still reaches
	 // its handling.
	 if(requestCode!=101)
		super.onActivityResult(requestCode, resultCode, data);
}
	/**
	 * Tapping a list item does nothing.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	private void showAddDialog() {
		Intent intent=new Intent(this,AddFriendFormActivity.class);
        startActivityForResult(intent,101);
	}
}
