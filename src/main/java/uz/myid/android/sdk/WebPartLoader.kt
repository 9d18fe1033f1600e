package uz.myid.android.sdk

/**
 * The object that a mini app's page reaches as "NativeShare" (its @JavascriptInterface methods).
 */
interface WebPartLoader
