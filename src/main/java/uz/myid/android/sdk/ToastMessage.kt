package uz.myid.android.sdk

/** Toasts of the cards screens, shown through ToastInteractor. */
sealed interface ToastMessage : AccessState {
    /** The report file was saved. */
    object SaveSuccess : ToastMessage {
        override val type = ErrorType.SUCCESS
    }

    /** A request went through (a hidden SMP event was restored). */
    object Success : ToastMessage {
        override val type = ErrorType.SUCCESS
    }
}
