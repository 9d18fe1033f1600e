/*
 * Shows a grid of payment categories built from the payMenu string array and turns the results of
 * payment forms into USSD requests. Each request code from 110 to 119 reads the form's extras,
 * maps to a fixed payment type number and, unless the helpme flag is set, records the payment in
 * preparedData before sending the USSD string. When a later non-error dialog of type 2 reaches
 * showCustomDialog, that pending record is written to the payment history with the returned pid
 * and cleared. Phone payments (111 and 114) also save the phone number to a home or cell phone
 * table on both paths.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.PayMenuAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.PayMenuObject;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDB;
import air.com.ssdsoftwaresolutions.clickuz.db.AppDBHelper;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

public class PayActivity
	extends CustomSubActionBarActivity
{
	private GridView payMenuGrid;
	/**
	 * Holds one pending payment as six strings in the order type, subtype, subject, sum, ussd,
	 * date; null when nothing awaits confirmation, and a newer payment overwrites an older
	 * unconfirmed one.
	 */
	ArrayList<String> preparedData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_layout);
		TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
		copyrightUrl.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
				startActivity(browserIntent);
			}
		});

		String[] texts = getResources().getStringArray(R.array.payMenu);
		ArrayList<PayMenuObject> items = new ArrayList<PayMenuObject>(texts.length);
		for (int i = 0; i < texts.length; i++)
		{
			// Each item gets its index in the array as its ID, so the order of the payMenu entries
			// fixes the IDs.
			PayMenuObject obj = new PayMenuObject(i, texts[i]);
			items.add(obj);
		}
		
		PayMenuAdapter adapter = new PayMenuAdapter(this, items);
		payMenuGrid = (GridView) findViewById(R.id.payMenuGrid);
		payMenuGrid.setAdapter(adapter);
	}
	
	/**
	 * Example: preparePayment(8, "s", "123", "5000", ussd, t) gives ["8", "s", "123", "5000",
	 * ussd, t as a decimal string]; showCustomDialog parses index 0 back to int and index 5 to
	 * long.
	 */
	private void preparePayment(int type, String subtype, String subject, String sum, String ussd, long date)
	{
		preparedData = new ArrayList<String>();
		preparedData.add(Integer.toString(type));
		preparedData.add(subtype);
		preparedData.add(subject);
		preparedData.add(sum);
		preparedData.add(ussd);
		preparedData.add(Long.toString(date));
	}

	@Override
	public void showCustomDialog(Intent data_intent)
	{
		// isError defaults to false and type to -1, so an intent without these extras passes the
		// first check but matches neither branch below.
		Boolean isError = data_intent.getBooleanExtra("isError", false);
		int type = data_intent.getIntExtra("type", -1);
		if (!isError)
		{
			// successful payment: store the prepared payment in the history
			if (type == 2)
			{
				// The null check means a repeated success dialog, or one after a helpme send,
				// inserts nothing, since preparedData is cleared after the insert and never set on
				// the helpme path.
				if (preparedData != null)
				{
					AppDB.init(this);
					AppDB.insertPayment(Integer.parseInt(preparedData.get(0)), preparedData.get(1), preparedData.get(2), preparedData.get(3),
						preparedData.get(4), Long.parseLong(preparedData.get(5)), data_intent.getStringExtra("pid"));
					preparedData = null;
				}
			}
			else if (type == 667)
			{
				// Type 667 only initialises the database; nothing is inserted.
				AppDB.init(this);
			}
		}
		// The base class still receives every dialog intent, after the history step.
		super.showCustomDialog(data_intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// super runs first for every request code, including those handled below.
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes map to stored payment types: 110 to 8, 111 to 3, 112 to 9, 113 to 4, 114
		// to 2, 115 to 7, 116 to 6, 117 to 10, 118 to 5, 119 to 1.
		switch(requestCode)
		{
			case 110:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					// With helpme set, the USSD is sent with the last flag true and no pending
					// record is made, so no history entry follows.
					if (!borrowScreenshot)
					{
						// The timestamp is taken when the USSD is sent, not when the success
						// dialog arrives.
						preparePayment(8, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
			case 111:
				if (resultCode == RESULT_OK)
				{
					String phone = data.getStringExtra("phone");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(3, subtype, phone, money, ussd, (new Date()).getTime());
						// The phone number is saved to the home-phone table whether or not helpme
						// is set.
						AppDB.insertPhones(AppDBHelper.TABLE_HOMEPHONES_NAME, new String[]{AppDBHelper.PHONE_NUMBER}, new String[]{phone});
						USSDSend.send(ussd, this, false, false);
					}
					else
					{
						AppDB.insertPhones(AppDBHelper.TABLE_HOMEPHONES_NAME, new String[]{AppDBHelper.PHONE_NUMBER}, new String[]{phone});
						USSDSend.send(ussd, this, false, true);
					}
				}
				break;
			case 112:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(9, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
			case 113:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(4, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
			case 114:
				if (resultCode == RESULT_OK)
				{
					String phone = data.getStringExtra("phone");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						// Cell payments read no subtype extra, so an empty subtype is stored; code
						// 119 does the same.
						preparePayment(2, "", phone, money, ussd, (new Date()).getTime());
						// Cell numbers go to the cell-phone table, on both the helpme and normal
						// paths.
						AppDB.insertPhones(AppDBHelper.TABLE_CELLPHONES_NAME, new String[]{AppDBHelper.PHONE_NUMBER}, new String[]{phone});
						USSDSend.send(ussd, this, false, false);
					}
					else
					{
						AppDB.insertPhones(AppDBHelper.TABLE_CELLPHONES_NAME, new String[]{AppDBHelper.PHONE_NUMBER}, new String[]{phone});
						USSDSend.send(ussd, this, false, true);
					}
				}
				break;
			case 115:
				if (resultCode == RESULT_OK)
				{
					// Here the stored subject is the card name rather than an account or phone
					// number.
					String cardName = data.getStringExtra("cardName");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(7, subtype, cardName, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);		
				}
				break;
			case 116:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(6, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
			break;
			case 117:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(10, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
			case 118:
				if (resultCode == RESULT_OK)
				{
					String account = data.getStringExtra("account");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
					String subtype = data.getStringExtra("subtype");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(5, subtype, account, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
			case 119:
				if (resultCode == RESULT_OK)
				{
					String phone = data.getStringExtra("phone");
					String money = data.getStringExtra("money");
					String ussd = data.getStringExtra("ussd");
									
					boolean borrowScreenshot = data.getBooleanExtra("helpme", false);
					if (!borrowScreenshot)
					{
						preparePayment(1, "", phone, money, ussd, (new Date()).getTime());
						USSDSend.send(ussd, this, false, false);
					}
					else USSDSend.send(ussd, this, false, true);			
				}
				break;
		}
	}
}
