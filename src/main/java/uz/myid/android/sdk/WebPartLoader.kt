package uz.myid.android.sdk

/**
 * The object that a mini app's page reaches as "NativeShare": WebScripts' share script calls
 * share(url, title, text) for navigator.share.
 */
interface WebPartLoader {
    fun share(url: String, title: String, text: String)
}
