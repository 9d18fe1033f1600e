/*
 * Marks a transaction-history route that carries passport data.
 */
package uz.myid.android.sdk


internal data class ChangePassportData(val passportData: String) : TransactionHistoryRouteCopy()
