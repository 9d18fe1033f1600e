package uz.myid.android.sdk

/** The user was removed from a home; its type is always ERROR. */
data object UserRemovedState : AccessState {
    override val type: ErrorType = ErrorType.ERROR

    override fun toString(): String = "UserRemoved"
}
