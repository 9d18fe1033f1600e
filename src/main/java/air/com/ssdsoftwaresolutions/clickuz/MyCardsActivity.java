/*
 * Shows the cards held in the shared Consts.MYCARDS list and routes each card action through
 * dialog activities and their results. A tap on a card opens an options dialog with request code
 * 103. Its reply leads to a USSD balance check, a PIN form (106) for making the card default, or a
 * yes/no dialog (104) before a server unbind request. The field selectedAccID carries the chosen
 * card from those requests to directResponse and changeDefaultCard, which update both the adapter
 * and Consts.MYCARDS so they stay in step. With no cards or Consts.IS_ONLINE false, only an
 * offline layout is set and the view fields stay null.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.MyCardsListAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;
import air.com.ssdsoftwaresolutions.clickuz.forms.CardsOptionsDialogFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.DialogFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.ussd.USSDSend;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardsActivity
	extends CustomSubActionBarActivity
	implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Null when onCreate chose the offline layout, as are waiter and addCard, which is why several
	 * callbacks check waiter for null before using it.
	 */
	private ListView myOwenCardsList;
	private ProgressBar waiter;
	private Button addCard;
	/**
	 * Account ID of the card in the current unbind or default-card flow; 0 means none, and
	 * changeDefaultCard resets it to 0 when it finishes.
	 */
	private int selectedAccID = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// All three conditions are needed for the card screen; an empty or null card list, or no
		// connection, shows the offline layout instead.
		if (Consts.MYCARDS != null && Consts.MYCARDS.size() > 0 && Consts.IS_ONLINE)
		{
			setContentView(R.layout.myowencards_layout);
			TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
			copyrightUrl.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
					startActivity(browserIntent);
				}
			});
			
			waiter = (ProgressBar) findViewById(R.id.waiter);
			// Hidden until a server request is started; onActivityResult shows it and the response
			// handlers hide it again.
			waiter.setVisibility(View.GONE);
			
			addCard = (Button) findViewById(R.id.addBtn);
			addCard.setOnClickListener(this);
			
			myOwenCardsList = (ListView) findViewById(R.id.myOwenCardsList);
			myOwenCardsList.setOnItemClickListener(this);
			// The adapter is built over the shared Consts.MYCARDS list, so the removal in
			// directResponse is done on both the adapter and that list.
			myOwenCardsList.setAdapter(new MyCardsListAdapter(this, Consts.MYCARDS));
		}
		else
		{
			setContentView(R.layout.offline_layout);
		}
	}

	@Override
	public void myCardsReady(boolean hide)
	{
		// Rebuilds the adapter from the refreshed shared list; skipped on the offline layout,
		// where the ListView was never looked up.
		if (Consts.MYCARDS != null && Consts.MYCARDS.size() > 0 && myOwenCardsList != null)
			myOwenCardsList.setAdapter(new MyCardsListAdapter(this, Consts.MYCARDS));

		if (waiter != null) waiter.setVisibility(View.GONE);
		super.myCardsReady(hide);
	}

	@Override
	public void directResponse(String data)
	{
		if (waiter != null) waiter.setVisibility(View.GONE);
		
		// A malformed reply or a missing key throws JSONException, which is caught and ignored, so
		// the user sees no message in that case.
		try
		{
			// The reply is JSON whose "result" object carries error_note; the exact string SUCCESS
			// means the unbind was accepted, and any other note is shown to the user as is.
			JSONObject result = (new JSONObject(data)).getJSONObject("result");
			if (result.getString("error_note").equals("SUCCESS"))
			{
				((MyCardsListAdapter) myOwenCardsList.getAdapter()).removeItembyACCID(selectedAccID);
				// Removes only the first shared entry with the matching account ID, mirroring the
				// adapter removal just above.
				for (int i = 0; i < Consts.MYCARDS.size(); i++)
				{
					if (Consts.MYCARDS.get(i).getAccID() == selectedAccID)
					{
						Consts.MYCARDS.remove(i);
						break;
					}
				}
				Toast.makeText(MyCardsActivity.this, "\u0412\u0430\u0448\u0430 \u0437\u0430\u044f\u0432\u043a\u0430 \u043d\u0430 \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u043a\u0430\u0440\u0442\u044b \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u043f\u0440\u0438\u043d\u044f\u0442\u0430. \u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c SMS-\u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0441 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435\u043c.", Toast.LENGTH_LONG).show();
			}
			else Toast.makeText(MyCardsActivity.this, result.getString("error_note"), Toast.LENGTH_LONG).show();
		}
		catch (JSONException e) {}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// unbind confirmation dialog
		if (requestCode == 104)
		{
			if (resultCode == RESULT_OK)
			{
				// Expects the result bundle under the key data, with from and id, the same keys
				// showDeleteDialog puts in its bundle; only the unbind_card marker starts the
				// request.
				if (data.getBundleExtra("data").getString("from").equals("unbind_card"))
				{
					waiter.setVisibility(View.VISIBLE);
					selectedAccID = data.getBundleExtra("data").getInt("id");
					// selectedAccID is stored before the request because directResponse later
					// reads it to pick the card to remove.
					ServerCommunication.directRequest(Integer.toString(selectedAccID), "", "unregDUET");
				}
				else super.onActivityResult(requestCode, resultCode, data);
			}
			else super.onActivityResult(requestCode, resultCode, data);
		}		
		// add card screen
		else if (requestCode == 124)
		{
			if (resultCode == RESULT_OK)
			{
				Toast.makeText(MyCardsActivity.this, "\u0412\u0430\u0448\u0430 \u0437\u0430\u044f\u0432\u043a\u0430 \u043d\u0430 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043a\u0430\u0440\u0442\u044b \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u043f\u0440\u0438\u043d\u044f\u0442\u0430. \u0414\u043e\u0436\u0434\u0438\u0442\u0435\u0441\u044c SMS-\u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u0441 \u0438\u043d\u0441\u0442\u0440\u0443\u043a\u0446\u0438\u0435\u0439.", Toast.LENGTH_LONG).show();
			}
		}
		// PIN entry for changing the default card
		else if (requestCode == 106)
		{
			if (resultCode == RESULT_OK)
			{
				// Unlike the 103 and 104 results, the PIN form's from and id are read as plain
				// extras, not from a bundle.
				String from = data.getStringExtra("from");
				if (from != null && from.equals("default_card"))
				{
					waiter.setVisibility(View.VISIBLE);
					selectedAccID = data.getIntExtra("id", 0);
				}
				// super is called for every successful PIN result, after selectedAccID is set,
				// because changeDefaultCard relies on that ID.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		// card options dialog
		else if (requestCode == 103)
		{
			if (resultCode == RESULT_OK)
			{
				String accid = data.getBundleExtra("data").getString("accid");
				int type = data.getBundleExtra("data").getInt("type");
				// Type 0 checks the balance, 1 makes the card default and 2 asks before unbinding;
				// the account ID comes back as a string and is parsed here.
				if (type == 0) checkBalance(Integer.parseInt(accid));
				else if (type == 1) setDefault(Integer.parseInt(accid));
				else if (type == 2) showDeleteDialog(Integer.parseInt(accid));
			}
		}
		else super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void checkBalance(int accid)
	{
		// Passes the account ID as a string with both flags false, as PayActivity does for an
		// ordinary payment.
		USSDSend.send(Integer.toString(accid), this, false, false);
	}
	
	private void setDefault(int accid)
	{
		// The extras from and id are the ones the 106 branch of onActivityResult reads back.
		Intent intent = new Intent(MyCardsActivity.this, EnterPinCodeFormActivity.class);
		intent.putExtra("from", "default_card");
		intent.putExtra("id", accid);
		intent.putExtra("data", "\u0414\u043b\u044f \u0442\u043e\u0433\u043e \u0447\u0442\u043e \u0431\u044b \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c \u043a\u0430\u0440\u0442\u0443 \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e, \u0432\u0432\u0435\u0434\u0438\u0442\u0435 CLICK-PIN");
		startActivityForResult(intent, 106);
	}
	
	private void showDeleteDialog(int accid)
	{
		// Bundle keys from and id are read back in the 104 branch of onActivityResult.
		Bundle bund = new Bundle();
		bund.putString("from", "unbind_card");
		bund.putInt("id", accid);
		Intent intent = new Intent(MyCardsActivity.this, DialogFormActivity.class);
		intent.putExtra("btn1Label", getResources().getString(R.string.btn_yes_label));
		intent.putExtra("btn2Label", getResources().getString(R.string.btn_no_label));
		intent.putExtra("titleLabel", getResources().getString(R.string.notification_label));
		intent.putExtra("dataBundel", bund);
		intent.putExtra("messageLabel", "\u0412\u044b \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0445\u043e\u0442\u0438\u0442\u0435 \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u044d\u0442\u0443 \u043a\u0430\u0440\u0442\u0443?");
		startActivityForResult(intent, 104);
	}

	@Override
	public void changeDefaultCard(boolean isSUCCESS, String message)
	{
		if (isSUCCESS)
		{
			// Walks the adapter by index and writes the same index in Consts.MYCARDS, so it relies
			// on both holding the cards in the same order. For example, with account IDs 5
			// (default) and 7 and selectedAccID 7, index 1 becomes default and index 0 is cleared.
			MyCardsListAdapter adapter = (MyCardsListAdapter) myOwenCardsList.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++)
			{
				if (adapter.getItem(i).getAccID() == selectedAccID)
				{
					Consts.MYCARDS.get(i).setIsDefault(1);
					adapter.getItem(i).setIsDefault(1);
				}
				else if (adapter.getItem(i).getIsDefault())
				{
					Consts.MYCARDS.get(i).setIsDefault(0);
					adapter.getItem(i).setIsDefault(0);
				}
			}
			adapter.refresh();
			if (waiter != null) waiter.setVisibility(View.GONE);
		}
		else cancelChangeCard(message);
		// Reset on both the success and failure paths so a later callback does not act on this
		// card.
		selectedAccID = 0;
	}

	@Override
	public void cancelChangeCard(String message)
	{
		if (waiter != null) waiter.setVisibility(View.GONE);
		// An empty or null message hides the progress bar without showing a toast.
		if (message != null && message.length() > 0)
		Toast.makeText(MyCardsActivity.this, message, Toast.LENGTH_LONG).show();
		super.cancelChangeCard(message);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.addBtn)
		{			
			// Adding a card needs the network; offline, a fixed toast is shown instead.
			if (Consts.IS_ONLINE)
			{
				Intent intent = new Intent(MyCardsActivity.this, AddCardActivity.class);
				startActivityForResult(intent, 124);
			}
			else Toast.makeText(MyCardsActivity.this, "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043a\u0430\u0440\u0442\u044b \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u043b\u0438\u0448\u044c \u043f\u0440\u0438 \u043d\u0430\u043b\u0438\u0447\u0438\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430", Toast.LENGTH_LONG).show();
		}
		else super.onClick(v);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// arg2 is the clicked position in the adapter.
		MyCard card = ((MyCardsListAdapter) myOwenCardsList.getAdapter()).getItem(arg2);		
		Bundle bund = new Bundle();
		bund.putString("accid", Integer.toString(card.getAccID()));

		Intent intent = new Intent(MyCardsActivity.this, CardsOptionsDialogFormActivity.class);
		intent.putExtra("btn1Label", getResources().getString(R.string.btn_getbalance_label));
		// The default card gets no set-default button, and only cards whose ABS type is DUET get
		// the unbind button.
		if (!card.getIsDefault()) intent.putExtra("btn2Label", getResources().getString(R.string.btn_setdefault_label));
		if (card.getABSType().equals("DUET")) intent.putExtra("btn3Label", getResources().getString(R.string.btn_unbind_label));
		intent.putExtra("titleLabel", getResources().getString(R.string.cardoperations_label));
		intent.putExtra("dataBundel", bund);
		startActivityForResult(intent, 103);
	}
}
