package uz.myid.android.sdk

/** An edit on AuthScreen's form that FormViewModel takes (ChangePassportData, ChangeDateOfBirth). */
abstract class TransactionHistoryRouteCopy
