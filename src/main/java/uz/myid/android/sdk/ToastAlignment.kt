package uz.myid.android.sdk

/** Where a toast shows: at the top of the screen or at its bottom. */
enum class ToastAlignment { TOP, BOTTOM }
