package uz.myid.android.sdk

/**
 * A change of a home's access (added, removed, updated, a mocked request, a connection problem)
 * that the toast session shows to the user.
 */
sealed interface AccessState {
    /** The kind of message, which picks the toast's style. */
    val type: ErrorType
}

/** The kind of an access state's message. */
enum class ErrorType { SUCCESS, WARNING, ERROR, INFO }

/** The style of a shown toast. */
enum class ToastType { SUCCESS, INFO, WARNING, ERROR, REMOVED_INFO, ACCENT }

// The access states that stand only as names in the toast texts (ToastBinder).
object MockedRequestAccess : AccessState { override val type = ErrorType.INFO }
object MockedRequestSent : AccessState { override val type = ErrorType.SUCCESS }
object MockedWarning : AccessState { override val type = ErrorType.WARNING }
object MockedDeleted : AccessState { override val type = ErrorType.ERROR }
object AllAccessesDeleted : AccessState { override val type = ErrorType.ERROR }
object SomethingWentWrong : AccessState { override val type = ErrorType.ERROR }
object GeneralError : AccessState { override val type = ErrorType.ERROR }

/** No connection: as a message or as a short toast; both show in the accent style. */
sealed interface NoInternetError : AccessState {
    override val type: ErrorType get() = ErrorType.WARNING
    object Message : NoInternetError
    object Toast : NoInternetError
}
