/*
 * Shows a dialog for adding or editing a friend's name and phone number and hands the values back
 * to the caller as an activity result. onCreate picks the mode by checking whether the launching
 * intent has any extras. It fills the fields from the "name" and "phone" extras and gives the
 * phone field autocomplete suggestions from numbers stored in AppDB. The contacts button opens a
 * phone-number picker, and its result arrives in onActivityResult, which overwrites both fields.
 * saveContact checks the number, then packs the new values into the result intent, plus the old
 * values in edit mode.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDBHelper;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AddFriendFormActivity extends CustomDialogFragmentActivity{
	
    /**
     * Public request code; each form in this package has its own value (101 and 103 to 108).
     */
    public final static int RQ = 101;
	
	private AutoCompleteTextView phoneNumber;
	
	private EditText f_name;
	
	private Button saveBtn;
	
    private Button cancelBtn;
	
	private ImageView contactsBtn;
	
	/**
	 * Values received in edit mode; saveContact returns them as "old_name" and "old_phone" next to
	 * the edited values.
	 */
	private String l_name = null;
	
	private String l_phone = null;
	
	private TextView friendTitle;
	
	/**
	 * Becomes true whenever the launch intent has any extras at all, even if "name" or "phone" is
	 * missing.
	 */
	private Boolean isEditMode = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// requestWindowFeature must run before setContentView. super.onCreate also runs
		// AppDB.init, which the getPhones call below depends on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friend_layout);
		
		friendTitle = (TextView) findViewById(R.id.friend_title);
		
		Bundle extras = getIntent().getExtras();
		
		// Missing keys leave l_name and l_phone null, so the matching fields stay empty even in
		// edit mode.
		if(extras != null){
			
			isEditMode = true;
			
			l_name = extras.getString("name");
			
			l_phone = extras.getString("phone");
			
			friendTitle.setText(getResources().getString(R.string.edit_friend_title));
			
		} else{
			
			friendTitle.setText(getResources().getString(R.string.add_friend_title));
			
		}
		
		// Suggestions come from the cellphones table; this works only after the base class has
		// opened AppDB.
		String[] phones = AppDB.getPhones(AppDBHelper.TABLE_CELLPHONES_NAME);
		
		phoneNumber = (AutoCompleteTextView) findViewById(R.id.phoneNumber);
		
		if(l_phone != null){
			
			phoneNumber.setText(l_phone);
			
		}
		
		ArrayAdapter<String> phoneData = new ArrayAdapter<String>(this, R.layout.dropwown_list_item_layout , phones);
		
		phoneNumber.setAdapter(phoneData);
		
		
		f_name = (EditText) findViewById(R.id.friend_name);
		
		
		if(l_name != null){
			
			f_name.setText(l_name);
			
        }
		
		saveBtn = (Button) findViewById(R.id.save_friend_btn);
		
		saveBtn.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				saveContact();
				
			}
		});
		
		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		
		cancelBtn.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
		
		contactsBtn = (ImageView) findViewById(R.id.contactsBtn);
        
        contactsBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Asks a picker for a single phone-number row. Request code 1 is not checked when
				// the result comes back.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				
				intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				
			    startActivityForResult(intent, 1);
				
			}
		});
		
		
	}
	
	@Override 
    protected void onActivityResult(int arg0, int arg1, Intent data) { 
		
        if (data != null) { 
        	
            Uri uri = data.getData();
            
            if (uri != null) { 
            	
                Cursor c = null;
                
                try { 
                	
                    // Asks for NUMBER and TYPE, but only column 0, the number, is used.
                    c = getContentResolver().query(uri, new String[]{ 
                           ContactsContract.CommonDataKinds.Phone.NUMBER,   
                           ContactsContract.CommonDataKinds.Phone.TYPE },
                           null, null, null); 
                    
                    if (c != null && c.moveToFirst()){
                    	
                    	String number = c.getString(0);
                    	
                    	// The display name is looked up from the number through Helper, using the
                    	// shared Consts.context.
                    	String name = Helper.getContactName(Consts.context, number);
                        
                        // The picked number goes through Helper.checkPhoneNumber before it is
                        // shown. saveContact accepts the result only if it is exactly 9 characters
                        // long.
                        phoneNumber.setText(Helper.checkPhoneNumber(number));
                        
                        f_name.setText(name);
                       
                    } 
                    
                } finally {
                	
                    if (c != null)
                        c.close();
                    
                } 
            } 
        } 
    }
	
	private void saveContact(){
		
		// Only the length is checked: "901234567" passes, while an 8- or 12-character entry shows
		// the toast and the dialog stays open.
		if(phoneNumber.getText().length() != 9)
		{
			Toast.makeText(this, getResources().getString(R.string.pay_other_mobile_empty_phone), Toast.LENGTH_LONG).show();				
		}
		else
		{		
		
			if(f_name.getText().length() == 0){
				
				// An empty name gets a generated label. Math.round(random*100) gives 0 to 100; for
				// example, 0.427 becomes 42.7, which rounds to 43.
				f_name.setText("My best friend #" + Math.round((Math.random() * 100)));
				
			}
			
			Intent intent = new Intent();
			
			// Old values are sent only in edit mode; in add mode the intent carries just "isedit"
			// false plus the new values.
			if(isEditMode){
				
				intent.putExtra("old_phone", l_phone);
				
				intent.putExtra("old_name", l_name);
				
			}
			
			intent.putExtra("isedit", isEditMode);
			
			intent.putExtra("phone", phoneNumber.getText().toString());
			
			intent.putExtra("name", f_name.getText().toString());
			
			// Activity finished ok, return the data
	        setResult(RESULT_OK, intent);
			
			finish();
        
		}
		
	}

}
