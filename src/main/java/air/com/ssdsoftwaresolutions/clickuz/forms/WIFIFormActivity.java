/*
 * Dialog that asks for a verification code and stores it locally. onCreate pre-fills the field
 * from Consts.SMS_CODE when it is non-empty, otherwise from the saved "verCode" value. Save or the
 * keyboard Done action run sendPositiveResult. It rejects an empty field with a toast; otherwise
 * it saves the code and current date under "verCode" and "verCodeTime", clears
 * SMSQuery.isRespSended and returns RESULT_OK. Cancel finishes without setting a result.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;
import air.com.ssdsoftwaresolutions.clickuz.internet.SMSQuery;
import air.com.ssdsoftwaresolutions.clickuz.utils.Consts;
import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

public class WIFIFormActivity extends CustomDialogFragmentActivity implements OnClickListener, OnEditorActionListener{

	
	/* UI STUFF */
	private Button cancelBtn;
	private Button saveBtn;
	
	private EditText verCode;
	/* UI STUFF */
	
	public final static int RQ = 122;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.wifi_layout);
	
	    verCode = (EditText)findViewById(R.id.wifiVerCodeTxt);
	    verCode.setOnEditorActionListener(this);
	    
	    String t = Helper.getLocalData(this,"verCode");
	    
	    // Consts.SMS_CODE takes precedence: only when it is null or empty does the saved code fill
	    // the field, and only if that saved value is non-empty.
	    if ( Consts.SMS_CODE != null && Consts.SMS_CODE.length() > 0) {
	    	verCode.setText( Consts.SMS_CODE );
	    } else if ( t.length() > 0 ) {
	    	verCode.setText( t );
	    }
	    
	    cancelBtn = (Button)findViewById(R.id.cancelBtnPopup);
	    cancelBtn.setOnClickListener(this);
		
	    saveBtn = (Button)findViewById(R.id.saveBtnPopup);
		saveBtn.setOnClickListener(this);
	}

	/**
	 * Only adds a log line before the normal resume.
	 */
	protected void onResume() {
	  Log.d(Consts.CLICKUZ_LOG, "WIFIFormActivity ONRESUME");
	  super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtnPopup:
			finish();
			break;
		case R.id.saveBtnPopup:
			sendPositiveResult();
			break;
		}
	}

	private void sendPositiveResult() {
		if ( verCode.getText().length() > 0 ) {
			String curDate = Helper.getCurrentDate();
			
			Log.d(Consts.CLICKUZ_LOG, "wifi activity verCode entered");
			Log.d(Consts.CLICKUZ_LOG, "wifi activity verCodeTime " + curDate);
			
			// Both values are written through Consts.context rather than this activity, and always
			// together, so the stored time belongs to the stored code.
			Helper.setLocalData(Consts.context, "verCode", verCode.getText().toString() );
			Helper.setLocalData(Consts.context, "verCodeTime", curDate);
			
			// Resets the shared static flag in SMSQuery each time a new code is saved.
			SMSQuery.isRespSended = false;
			
			// The result carries no extras; the saved local data is what later code reads.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this, getResources().getString(R.string.verify_code_empty), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Done on the code field runs the same save path as the Save button; other actions return
	 * false.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            sendPositiveResult();
        }
        return handled;
	}
}
