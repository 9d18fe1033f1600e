package uz.myid.android.sdk

/**
 * What the registration banner offered (WebViewViewModel.handleAction); key is the value sent with
 * MainScreenEvent.RegistrationPopShow.
 */
enum class BannerAction(val key: String) {
    BANNER("banner"),
    PASS("pass"),
    BUSINESS("business"),
    SCANNER("scanner"),
    CARDS("cards"),
    BOOM("boom"),
    SEARCH("search"),
    NOTIFICATIONS("notifications"),
    MINI_APPS("mini_apps")
}
