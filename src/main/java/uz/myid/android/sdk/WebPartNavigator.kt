package uz.myid.android.sdk

import android.webkit.WebView

/**
 * Makes the object that a mini app's page reaches as "ClickSDKAndroid" for the given web view.
 */
fun interface WebPartNavigator {
    fun create(webView: WebView): Any
}
