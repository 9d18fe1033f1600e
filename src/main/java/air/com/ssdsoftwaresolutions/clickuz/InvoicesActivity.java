/*
 * Lists invoices issued to the user and lets them accept (pay) or reject one after entering a PIN.
 * onStart checks the shared Consts flags before calling ServerCommunication.getInvoices(), and
 * showInvoices parses the list reply into the adapter. Tapping an item opens
 * InvoiceAcceptFormActivity (request 108). Its result is kept in isAccept, acc_id and
 * curr_invoice, and then the PIN form (request 106) is opened. The PIN drives payInvoice or
 * rejectInvoice, and invoiceAccepted or invoiceRejected then remove the handled invoice and clear
 * those three fields.
 */
package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.adapters.InvoicesAdapter;
import air.com.ssdsoftwaresolutions.clickuz.customObjects.InvoiceObject;
import air.com.ssdsoftwaresolutions.clickuz.forms.EnterPinCodeFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.forms.InvoiceAcceptFormActivity;
import air.com.ssdsoftwaresolutions.clickuz.internet.ServerCommunication;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicesActivity extends CustomSubActionBarActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private ListView invoicesList;
    private ProgressBar waiter;
    private LinearLayout noInvoicesCont;
    private Button refreshBtn;
    /**
     * isAccept, acc_id and curr_invoice carry the choice from the accept form (108) to the PIN
     * step (106) and on to the reply handler, which resets them to false, 0 and null.
     */
    private boolean isAccept = false;
    private int acc_id = 0;
    private InvoiceObject curr_invoice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoices_layout);

        invoicesList = (ListView) this.findViewById(R.id.invoicesList);
        invoicesList.setOnItemClickListener(this);

        waiter = (ProgressBar) this.findViewById(R.id.waiter);
        // The spinner shows from creation and is hidden by the reply handlers.
        waiter.setVisibility(View.VISIBLE);

        noInvoicesCont = (LinearLayout) this.findViewById(R.id.noInvoicesContainer);

        refreshBtn = (Button) this.findViewById(R.id.refreshBtn);
        refreshBtn.setOnClickListener(this);

        TextView copyrightUrl = (TextView) findViewById(R.id.copyrightUrl);
        copyrightUrl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                startActivity(browserIntent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Consts.IS_ONLINE && !Consts.ONLY_USSD) {
            if (Consts.SMS_CODE.length() != 0 && Helper.isVerCodeLive(Helper.getLocalData(this, "verCodeTime"))) {
                if(Consts.USER_PHONE_NUMBER.length() == 0){
                    Toast.makeText(this, "Вы не можете получить доступ к разделу. Укажите номер телефона.", Toast.LENGTH_LONG).show();
                    finish();
                }else{
                    ServerCommunication.getInvoices();
                }
            } else {
                Toast.makeText(this, "Дождитесь СМС-кода для входа в данный раздел.", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Данный раздел работает только при включенном интернете.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void invoiceAccepted(Boolean isError, String mess_info){
		// The outcome is taken only from result.error_note. "SUCCESS" removes curr_invoice from
		// the adapter and shows the empty container once the count reaches 0; any other note is
		// shown as a toast.
		this.waiter.setVisibility(View.GONE);
        try {
            JSONObject result = new JSONObject(mess_info).getJSONObject("result");
            if(result.getString("error_note").equals("SUCCESS")){
                InvoicesAdapter items = (InvoicesAdapter) this.invoicesList.getAdapter();
                items.delete(this.curr_invoice);
                if(items.getCount() == 0)
                    this.noInvoicesCont.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(this, result.getString("error_note"), Toast.LENGTH_LONG).show();
            }
            // The three pending fields are cleared only after the JSON parses; on a parse error
            // they keep their values.
            this.isAccept = false;
            this.acc_id = 0;
            this.curr_invoice = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void invoiceRejected(Boolean isError, String mess_info){
        // Mirrors invoiceAccepted for the reject reply, with the same removal on SUCCESS and the
        // same reset of the pending fields.
        this.waiter.setVisibility(View.GONE);
        try {
            JSONObject result = new JSONObject(mess_info).getJSONObject("result");
            if(result.getString("error_note").equals("SUCCESS")){
                InvoicesAdapter items = (InvoicesAdapter) this.invoicesList.getAdapter();
                items.delete(this.curr_invoice);
                if(items.getCount() == 0)
                    this.noInvoicesCont.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(this, result.getString("error_note"), Toast.LENGTH_LONG).show();
            }
            this.isAccept = false;
            this.acc_id = 0;
            this.curr_invoice = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showInvoices(Boolean isError, String mess_info){
        // The spinner is hidden first, whatever the outcome. Only a parsed reply returns early; an
        // isError flag or a JSON error falls through to the failure toast and closes the screen.
        this.waiter.setVisibility(View.GONE);
        if(!isError){
            try {
                JSONObject result = new JSONObject(mess_info).getJSONObject("result");
                if(result.getString("error_note").equals("SUCCESS")){
                    noInvoicesCont.setVisibility(View.GONE);
                    // The list is read under the key "invoces". Each element needs id,
                    // invoice_type, amount, short_name, cntrg_info_param2 and dtime, and one
                    // missing key sends the whole reply to the failure path.
                    JSONArray arr = result.getJSONArray("invoces");
                    ArrayList<InvoiceObject> items = new ArrayList<InvoiceObject>();
                    for(int i=0; i<arr.length(); i++){
                        JSONObject item = arr.getJSONObject(i);
                        items.add(new InvoiceObject(
                                                item.getInt("id"),
                                                item.getString("invoice_type"),
                                                item.getString("amount"),
                                                item.getString("short_name"),
                                                item.getString("cntrg_info_param2"),
                                                item.getString("dtime")
                                )
                        );
                    }
                    // An empty array leaves the adapter unchanged while the empty container stays
                    // hidden.
                    if(items.size() > 0)
                        invoicesList.setAdapter(new InvoicesAdapter(this, items));
                }else{
                    // On a non-SUCCESS reply, the invoces value "NO ONE INVOICE" means there are
                    // no invoices rather than a failure. A missing invoces key throws and reaches
                    // the failure toast.
                    if(result.getString("invoces").equals("NO ONE INVOICE"))
                        noInvoicesCont.setVisibility(View.VISIBLE);
                    else{
                        Toast.makeText(this, result.getString("error_note"), Toast.LENGTH_LONG).show();
                    }
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, "Неудалось получить данные по выставленным Вам счетам", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 108 is the accept form's result. acc_id is read only for an accept; for a reject
        // it keeps its current value. The chosen invoice comes back as the invoice_item
        // parcelable.
        if(requestCode == 108){
            if(resultCode == Activity.RESULT_OK){
                this.isAccept = data.getExtras().getBoolean("isAccept", false);
                if(this.isAccept){
                    this.acc_id = data.getExtras().getInt("acc_id");
                }
                this.curr_invoice = data.getExtras().getParcelable("invoice_item");
                Intent intent = new Intent(InvoicesActivity.this, EnterPinCodeFormActivity.class);
                intent.putExtra("data", "Для того что бы выполнить операцию введите CLICK-PIN");
                // Chains the second step: the PIN form returns under request 106.
                startActivityForResult(intent, 106);
            }
        }else if(requestCode == 106){
            // A cancelled PIN form or missing data ends the flow silently and leaves the pending
            // fields as they are.
            if(resultCode != Activity.RESULT_OK || data == null)
                return;
            // The spinner stays on until a reply handler hides it. Ids are sent as decimal
            // strings, and the account id goes only with a payment.
            this.waiter.setVisibility(View.VISIBLE);
            String user_pin = data.getStringExtra("pin_code");
            if(this.isAccept){
                ServerCommunication.payInvoice(Integer.toString(this.curr_invoice.getID()), user_pin, Integer.toString(this.acc_id));
            }else{
                ServerCommunication.rejectInvoice(Integer.toString(this.curr_invoice.getID()), user_pin);
            }
        }else{
            // Any other request code goes to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped InvoiceObject is passed whole as a Parcelable "item" extra.
        Intent intent = new Intent(InvoicesActivity.this, InvoiceAcceptFormActivity.class);
        intent.putExtra("item", (InvoiceObject) this.invoicesList.getAdapter().getItem(position));
        startActivityForResult(intent, 108);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshBtn:
                this.waiter.setVisibility(View.VISIBLE);
                if (Consts.IS_ONLINE && !Consts.ONLY_USSD) {
                    if (Consts.SMS_CODE.length() != 0 && Helper.isVerCodeLive(Helper.getLocalData(this, "verCodeTime"))) {
                        ServerCommunication.getInvoices();
                    } else {
                        this.waiter.setVisibility(View.GONE);
                        Toast.makeText(this, "Дождитесь СМС-кода для выполнения запроса.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Данный запрос работает только при включенном интернете.", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

}
