/*
 * Shows the details of one payment, read entirely from the launching intent's extras, with no
 * network call or saved state of its own. onCreate binds each label/value pair of the layout and
 * maps the numeric "status" extra to a coloured status line. It turns "abs_type" into a
 * payment-source name and chooses what the second account row carries. Rows whose source extra is
 * absent are hidden rather than left blank.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PaymentDetailsActivity extends CustomSubActionBarActivity {
	
	/**
	 * Request code the history screen uses to start this activity; that screen's onActivityResult
	 * matches it, so the result is neither handled nor passed to the superclass.
	 */
	public static final int RQ = 126;
	
	private TextView errorDetails;
	private TextView payCodeLabel;
	private TextView payCodeName;
	private TextView paymentStatus;
	private TextView idLabel;
	private TextView idName;
	private TextView serviceLabel;
	private TextView serviceName;
	private TextView contragentLabel;
	private TextView contragentName;
	private TextView billLabel;
	private TextView billName;
	private TextView billNumberLabel;
	private TextView billNumberName;
	private TextView amountLabel;
	private TextView amountName;
	private TextView dateLabel;
	private TextView dateName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.payment_details_layout);
		
		Bundle data = getIntent().getExtras();
		
		// Bundle.getInt returns 0 when "status" is missing, so an absent status shows as the
		// status-0 case below. It is boxed to Integer so that toString can fill the code row.
		Integer pay_code = data.getInt("status");
		
		errorDetails = (TextView) findViewById(R.id.errorDetails);
		
		// The error text appears only for a failed payment (negative status) with a non-empty
		// description; otherwise the view keeps the visibility the layout gives it.
		if (pay_code < 0 && data.getString("error_details") != null && data.getString("error_details").toString().length() > 0){
			errorDetails.setVisibility(View.VISIBLE);
			errorDetails.setText(data.getString("error_details"));
		}
		
		payCodeLabel = (TextView) findViewById(R.id.payCodeLabel);
		payCodeName = (TextView) findViewById(R.id.payCodeName);
		
		paymentStatus = (TextView) findViewById(R.id.paymentStatus);
		
		// Codes above 2 match no branch and leave the status line as the layout sets it. For a
		// negative code such as -5, the raw number also goes into the code row, which is otherwise
		// not shown.
		if (pay_code == 2){
			paymentStatus.setText("Проведено успешно");
			paymentStatus.setTextColor(getResources().getColor(R.color.green));
		}else if (pay_code == 1){
			paymentStatus.setText("В статусе ожидания");
			paymentStatus.setTextColor(getResources().getColor(R.color.yellow));
		}else if (pay_code == 0){
			paymentStatus.setText("Неподтверждён клиентом");
			paymentStatus.setTextColor(getResources().getColor(R.color.red));
		}else if (pay_code < 0){
			paymentStatus.setText("Ошибка при выполнении");
			paymentStatus.setTextColor(getResources().getColor(R.color.red));
			
			payCodeName.setText(pay_code.toString());
			
    		payCodeLabel.setVisibility(View.VISIBLE);
			payCodeName.setVisibility(View.VISIBLE);
		}
		
		idLabel = (TextView) findViewById(R.id.idLabel);
		idName = (TextView) findViewById(R.id.idName);
		idName.setText(Integer.toString(data.getInt("id", 0)));
		
		serviceLabel = (TextView) findViewById(R.id.serviceLabel);
		serviceName = (TextView) findViewById(R.id.serviceName);
		serviceName.setText(data.getString("service_name"));
		
		contragentLabel = (TextView) findViewById(R.id.contragentLabel);
		contragentName = (TextView) findViewById(R.id.contragentName);
		contragentName.setText(data.getString("contragent"));
		
		billLabel = (TextView) findViewById(R.id.billLabel);
		billName = (TextView) findViewById(R.id.billName);
		
		billNumberLabel = (TextView) findViewById(R.id.billNumberLabel);
		billNumberName = (TextView) findViewById(R.id.billNumberName);
		
		// NCI, IABS and ASBT all map to the same account label. Any other non-null value shows
		// "-", and only a missing type hides the row.
		if (data.getString("abs_type") != null){
			if (data.getString("abs_type").equals("SMARTV")){
				billName.setText("UZCARD-ONLINE");
			}else if (data.getString("abs_type").equals("DUET")){
				billName.setText("UZCARD-DUET");
			}else if (data.getString("abs_type").equals("NCI") || data.getString("abs_type").equals("IABS") || data.getString("abs_type").equals("ASBT")){
				billName.setText("CLICK-счет");
			}else if (data.getString("abs_type").equals("VISAUZ")){
				billName.setText("VISA (сум)");
			}else{
				billName.setText("-");
			}
		}else{
			billLabel.setVisibility(View.GONE);
			billName.setVisibility(View.GONE);
		}
		
		// The last four card digits take precedence over free-text details. The history screen
		// always supplies "cardNumber4" (the real digits or "****"), so from there this row shows
		// a masked card such as "....1234".
		if (data.getString("cardNumber4") != null){
			
			billNumberLabel = (TextView) findViewById(R.id.billNumberLabel);
			billNumberName = (TextView) findViewById(R.id.billNumberName);
			billNumberName.setText("...."+data.getString("cardNumber4"));
			
		}else if (data.getString("details") != null && data.getString("details").length() > 0){
			
			// With no card but non-empty details, the same row is relabelled to carry the details
			// text.
			billNumberLabel.setText("Детали:");
			billNumberName.setText(data.getString("details"));
			
		}else{
			
			billNumberLabel.setVisibility(View.GONE);
			billNumberName.setVisibility(View.GONE);
			
		}
		
		amountLabel = (TextView) findViewById(R.id.amountLabel);
		amountName = (TextView) findViewById(R.id.amountName);
		// The amount string is shown as given, followed by the currency word.
		amountName.setText(data.getString("amount")+" сум");
		
		dateLabel = (TextView) findViewById(R.id.dateLabel);
		dateName = (TextView) findViewById(R.id.dateName);
		dateName.setText(data.getString("created_date"));
		
	}
	
}
