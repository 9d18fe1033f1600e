package uz.myid.android.sdk

/**
 * Failure of a required fragment argument: it was missing or of another type. Written from its
 * caller (FilterTicketBottomSheetDialog), in the way ExtraChecks.missingExtra fails for extras.
 */
fun invalidObjectReceived(key: String?): Nothing =
    throw IllegalArgumentException("Required argument \"$key\" is missing or of another type")
