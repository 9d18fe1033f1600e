package uz.myid.android.sdk

/** Whether a home-access toast reports a success or an error (it picks the toast's style). */
enum class ErrorType { SUCCESS, ERROR }
