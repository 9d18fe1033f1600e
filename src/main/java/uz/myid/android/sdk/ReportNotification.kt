package uz.myid.android.sdk

/** A push about a payment, opened in the reports. */
interface ReportNotification
