package uz.myid.android.sdk

/**
 * Keys of the user data an analytics event carries to the marketing SDK ([AnalyticsEvent.userInfo]).
 * EMPTY_BODY marks an event sent without a body.
 */
enum class UserInfoKey(val key: String) {
    EMPTY_BODY("empty_body"),
}
