/*
 * Names the screen-view events of the product analytics as one enum, each entry carrying the exact
 * string that is sent as its eventName. The strings follow one pattern: the screen in lower snake
 * case followed by "_screen_view".
 */
package uz.myid.android.sdk

/** Screen-view events of the product analytics; eventName is the name sent. */
enum class AnalyticsEvent2(val eventName: String) {
    MAIN_PAGE_SCREEN_VIEW("main_page_screen_view"),
    SERVICES_SCREEN_VIEW("services_screen_view"),
    SUBSCRIPTIONS_SCREEN_VIEW("subscriptions_screen_view"),
    SETTINGS_SCREEN_VIEW("settings_screen_view"),
    PREMIUM_SCREEN_VIEW("premium_screen_view"),
    LOCAL_PAYMENTS_SCREEN_VIEW("local_payments_screen_view"),
    BIG_CASHBACK_SCREEN_VIEW("big_cashback_screen_view"),
    REPORTS_SCREEN_VIEW("reports_screen_view"),
    LANGUAGE_SCREEN_VIEW("language_screen_view"),
    THEMES_SCREEN_VIEW("themes_screen_view"),
    MY_CARDS_SCREEN_VIEW("my_cards_screen_view"),
    ACTIONS_SCREEN_VIEW("actions_screen_view"),
    SECURITY_SCREEN_VIEW("security_screen_view"),
}
