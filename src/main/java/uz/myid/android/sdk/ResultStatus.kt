package uz.myid.android.sdk

/** The status of a payment's result, as the confirmation shows it; written from its callers (only the values they name). */
enum class ResultStatus { SUCCESS, PENDING, ERROR }
