package uz.myid.android.sdk

/**
 * What reading a QR code, barcode or payment link gives; PaymentRequest4 (the payment element with
 * its action type, service and form) is one.
 */
interface BarcodeQrResult
