/*
 * Shows an invoice's sender, target and sum, lets the user pick a card when any are held, and
 * reports the decision back. The invoice from the "item" extra is put into a shared result intent
 * at creation, so every button that sets a result includes it. OK adds "isAccept" true and, when
 * the card picker is shown, the selected card's "acc_id". Cancel returns RESULT_OK with the
 * invoice but no "isAccept". Close finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.adapters.MyCardsSpinnerAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.InvoiceObject;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.MyCard;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class InvoiceAcceptFormActivity extends CustomDialogFragmentActivity{

	 public final static int RQ = 108;
	 
	 private TextView serviceName;
	 
	 private TextView phoneNumber;
	 
	 private TextView money;
	 
	 private LinearLayout cardsContainer;
	 
	 private Spinner mycardsSpinner;
	 
	 private Button okBtn;
	
	 private Button cancelBtn;
	 
	 private Button closeBtn;
	 
	 private Intent intent;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// No Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_accept_layout);
		
		Bundle extras = getIntent().getExtras();
		
		// The launch intent must carry extras with an "item" parcelable; there is no null check
		// before it is used.
		InvoiceObject item = extras.getParcelable("item");
		
		// The same intent is reused by both makePay and the cancel button, so it always holds
		// "invoice_item".
		intent = new Intent();
		
		intent.putExtra("invoice_item", item);
		
		serviceName = (TextView) findViewById(R.id.serviceName);
		serviceName.setText(item.getFromRecipient());
		
		phoneNumber = (TextView) findViewById(R.id.phoneNumber);
		phoneNumber.setText(item.getTarget());
		
		money = (TextView) findViewById(R.id.money);
		// A fixed currency suffix is appended to the sum.
		money.setText(item.getSum() + " сум.");
		
		cardsContainer = (LinearLayout) findViewById(R.id.cardsContainer);
		mycardsSpinner = (Spinner) findViewById(R.id.myCardsSpinner);
		// Card selection is offered only when the shared Consts.MYCARDS list is non-empty. makePay
		// uses cardsContainer's visibility to decide whether to read a selected card.
		if(Consts.MYCARDS != null && Consts.MYCARDS.size() > 0){
			cardsContainer.setVisibility(View.VISIBLE);
			mycardsSpinner.setAdapter(new MyCardsSpinnerAdapter(this, Consts.MYCARDS));
			selecteDefaultCard();
		}
		
		okBtn = (Button) findViewById(R.id.okBtnPopup);
		okBtn.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				makePay();
			}
		});
		
		cancelBtn = (Button) findViewById(R.id.cancelBtnPopup);
		cancelBtn.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Cancel also reports RESULT_OK; the caller can tell it from acceptance only
				// because "isAccept" is absent.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		closeBtn = (Button) findViewById(R.id.closeBtn);
		closeBtn.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	private void selecteDefaultCard(){
		
		if(mycardsSpinner == null || mycardsSpinner.getAdapter() == null){
			
			return;
			
		}
		
		// The first card marked default wins. If none is marked, the spinner keeps its initial
		// selection, position 0.
		for(int i = 0; i < Consts.MYCARDS.size(); i++){
			
			if(Consts.MYCARDS.get(i).getIsDefault()){
				
				// The listener is cleared before the selection is set, so this code-driven change
				// does not fire a selection callback.
				mycardsSpinner.setOnItemSelectedListener(null);
				
				mycardsSpinner.setSelection(i);
				
				return;
				
			}
			
		}
    	
    }
	
	private void makePay(){
		
		
		if(cardsContainer.getVisibility() == View.VISIBLE){
			// The spinner item is cast to MyCard and its account id sent back; this runs only when
			// the card list was shown in onCreate.
			intent.putExtra("acc_id", ((MyCard) mycardsSpinner.getSelectedItem()).getAccID());
		}
		
		intent.putExtra("isAccept", true);
		
		setResult(RESULT_OK, intent);
		
		finish();		
		
	}
}
