package uz.myid.android.sdk

import cardwallet.TransactionHistoryRouteCopy

/**
 * Route carrying the passport data as a single string.
 */
internal data class ChangePassportData(val passportData: String) : TransactionHistoryRouteCopy()
