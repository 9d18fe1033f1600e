package uz.myid.android.sdk

/** The home's share link was generated again (the access screen's update). */
data object RefreshedToast : AccessState {
    override val type: ErrorType = ErrorType.SUCCESS
}

/** The home's share link was copied to the clipboard. */
data object CopiedToast : AccessState {
    override val type: ErrorType = ErrorType.INFO
}
