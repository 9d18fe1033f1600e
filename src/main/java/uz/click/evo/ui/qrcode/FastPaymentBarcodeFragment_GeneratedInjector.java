package uz.click.evo.ui.qrcode;

/** Implemented by the fragment component: fills FastPaymentBarcodeFragment's @Inject fields. */
public interface FastPaymentBarcodeFragment_GeneratedInjector {
    void injectFastPaymentBarcodeFragment(FastPaymentBarcodeFragment fragment);
}
