package air.com.ssdsoftwaresolutions.clickuz;

import air.com.ssdsoftwaresolutions.clickuz.utils.Helper;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The partner shop's web site for the phone given in "phone" ("" for a guest). A non-empty phone
 * is remembered under "arbauserphone", and "isArbaEntered" makes the shops menu open this screen
 * directly next time.
 */
public class ArbaActivity extends CustomSubActionBarActivity {

	private WebView webContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arba_layout);

		String phone = getIntent().getStringExtra("phone");
		if (phone == null) phone = "";
		Helper.setLocalData(this, "isArbaEntered", true);
		if (phone.length() > 0) Helper.setLocalData(this, "arbauserphone", phone);

		Uri.Builder url = Uri.parse(getResources().getString(R.string.arba_url)).buildUpon();
		if (phone.length() > 0) url.appendQueryParameter("phone", phone);

		webContent = (WebView) findViewById(R.id.webContent);
		webContent.getSettings().setJavaScriptEnabled(true);
		webContent.setWebViewClient(new WebViewClient());
		webContent.loadUrl(url.build().toString());
	}

	@Override
	public void onBackPressed() {
		if (webContent != null && webContent.canGoBack()) webContent.goBack();
		else super.onBackPressed();
	}
}
