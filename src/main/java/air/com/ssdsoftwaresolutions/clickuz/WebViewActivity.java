package air.com.ssdsoftwaresolutions.clickuz;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The support page (main menu item 8) in a web view under the app's action bar.
 */
public class WebViewActivity extends CustomSubActionBarActivity {

	private WebView webContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);

		webContent = (WebView) findViewById(R.id.webContent);
		webContent.setWebViewClient(new WebViewClient());
		webContent.loadUrl(getResources().getString(R.string.support_url));
	}

	@Override
	public void onBackPressed() {
		if (webContent != null && webContent.canGoBack()) webContent.goBack();
		else super.onBackPressed();
	}
}
