package uz.myid.android.sdk

/**
 * API for the webview whitelist and guest sessions.
 */
internal interface GuestSessionApi {
    @voc
    @x7i("webview.whitelist")
    suspend fun getWebviewWhitelist(): List<String>

    @x7i("get.guest.session")
    suspend fun getGuestSession(
        @ul2 request: GuestWebSessionRequest,
        @ydb("id") id: Long? = AppConfig2.getUserIdProvider().a(),
    ): GuestWebSessionResponse
}
