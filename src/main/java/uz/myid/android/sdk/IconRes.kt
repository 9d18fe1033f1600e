package uz.myid.android.sdk

import androidx.annotation.DrawableRes

/** The drawables the Compose parts name by role (the toasts' status icons). */
object IconRes {
    @DrawableRes val toastSuccess: Int = R.drawable.ic_success
    @DrawableRes val toastInfo: Int = R.drawable.ic_info
    @DrawableRes val toastWarning: Int = R.drawable.ic_warning
    @DrawableRes val toastError: Int = R.drawable.ic_error
}
