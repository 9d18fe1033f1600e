package uz.myid.android.sdk

/**
 * What reading a QR code, barcode or payment link gives; PaymentRequest4 (the payment element with
 * its action type, service and form) is one.
 * What a scanned or loaded barcode / QR code resolves to (a payment request, a transfer, a link, ...);
 * PaymentRouter.routeAction opens the screen for it.
 */
interface BarcodeQrResult
