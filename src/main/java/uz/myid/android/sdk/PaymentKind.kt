/*
 * Four payment kinds: invoice, transfer, transfer request and UNKNOWN.
 */
package uz.myid.android.sdk

enum class PaymentKind { INVOICE, TRANSFER, TRANSFER_REQUEST, UNKNOWN }
