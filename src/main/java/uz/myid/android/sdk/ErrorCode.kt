package uz.myid.android.sdk

/**
 * The error codes a mini app's bridge answers carry (BridgeResponseSerializer sends the name).
 */
enum class ErrorCode {
    INVALID_PARAMS,
    PERMISSION_DENIED,
    INTERNAL_ERROR,
    CANCELLED
}
