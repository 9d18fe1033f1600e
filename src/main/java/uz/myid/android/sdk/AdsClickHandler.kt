package uz.myid.android.sdk

/** Where the ads slider's host opens a tapped banner's link. */
fun interface AdsClickHandler {
    fun onClick(url: String)
}
