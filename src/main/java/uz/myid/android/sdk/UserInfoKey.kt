package uz.myid.android.sdk

/**
 * Keys of the user-info map an analytics event hands to Mindbox (SdkMessagingService.sendLog).
 * EMPTY_BODY marks an event sent without customer or action; the others carry profile fields.
 */
enum class UserInfoKey(val key: String) {
    EMPTY_BODY("empty_body"),
    FIRSTNAME("firstname"),
    SEX("sex"),
    BIRTHDATE("birthdate")
}
