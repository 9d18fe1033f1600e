package uz.myid.android.sdk

/**
 * What a transfer search found: USER_DATA when the query matched a user; UNKNOWN otherwise.
 */
enum class ResponseStatus {
    UNKNOWN,
    USER_DATA
}
