package uz.myid.android.sdk

/**
 * What a scanned or loaded barcode / QR code resolves to (a payment request, a transfer, a link, ...);
 * PaymentRouter.routeAction opens the screen for it.
 */
interface BarcodeQrResult
