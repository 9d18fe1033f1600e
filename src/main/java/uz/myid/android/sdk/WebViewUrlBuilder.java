/*
 * Builds the in-app web view address by adding query parameters to a fixed base: the target url,
 * which Uri.Builder encodes, and three fixed flags set to true.
 */
package uz.myid.android.sdk;

import android.net.Uri;

public abstract class WebViewUrlBuilder {
    public static final String buildWebViewUrl(String targetUrl) {
        return Uri.parse("https://portal.example/app/webView").buildUpon().appendQueryParameter("url", targetUrl).appendQueryParameter("hide_cross", "true").appendQueryParameter("show_header", "true").appendQueryParameter("auth", "true").build().toString();
    }
}
