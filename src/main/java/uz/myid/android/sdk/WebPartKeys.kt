package uz.myid.android.sdk

/**
 * Cookies set for a mini app's page; names chosen here, none stands in the code.
 */
enum class CookieKey(val key: String) {
    WEB_SESSION("web_session"),
    GUEST_WEB_SESSION("guest_web_session"),
    THEME("theme"),
    STYLE("style"),
    LANGUAGE("language"),
    APP_VERSION("app_version"),
    PLATFORM("platform"),
    USER_AGENT("user_agent")
}

/**
 * Request headers of a mini app's page, as the server-driven screens send them (SDUIPartActivity);
 * the guest session's name is chosen here.
 */
enum class HeaderKey(val key: String) {
    WEB_SESSION("web-session"),
    GUEST_WEB_SESSION("guest-web-session"),
    ACCEPT_LANGUAGE("Accept-Language"),
    ACCEPT_VERSION("Accept-version"),
    ACCEPT_THEME("Accept-Theme"),
    ACCEPT_STYLE("Accept-Style"),
    ACCEPT_APP_VERSION("Accept-AppVersion"),
    ACCEPT_PLATFORM("Accept-Platform"),
    USER_AGENT("User-Agent")
}
