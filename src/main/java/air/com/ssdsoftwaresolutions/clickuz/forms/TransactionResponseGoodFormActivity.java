/*
 * Shows the text passed in the "data" extra, rendered as HTML, with a close button that finishes
 * the activity. When the extra is absent, the data_server_error string is shown instead.
 */
package air.com.ssdsoftwaresolutions.clickuz.forms;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class TransactionResponseGoodFormActivity extends CustomDialogFragmentActivity implements OnClickListener {
	
	public final static int RQ = 121;
	
	/* UI STUFF */
	private Button	close_btn;
	/* UI STUFF */
	
	/* DATA */
	private TextView info_txt;
	private String info_txt_str;
	/* DATA */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_good_layout);
		
		info_txt = (TextView) findViewById(R.id.trans_good_info);
		
		info_txt_str = getIntent().getStringExtra("data");
		
		// getStringExtra returns null for a missing extra; the fallback text then goes through the
		// same HTML rendering.
		if ( info_txt_str == null ) {
			info_txt_str = getResources().getString(R.string.data_server_error);
		}
		
		// Html.fromHtml interprets markup, so tags in the text show as formatting rather than
		// literal characters.
		info_txt.setText( Html.fromHtml(info_txt_str) );
		
		close_btn = (Button) findViewById(R.id.closeBtn);
		close_btn.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeBtn:
			finish();
			break;
		}
	}
}
