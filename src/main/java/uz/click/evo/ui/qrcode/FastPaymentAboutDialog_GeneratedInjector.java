package uz.click.evo.ui.qrcode;

/** Implemented by the fragment component: fills FastPaymentAboutDialog's @Inject fields. */
public interface FastPaymentAboutDialog_GeneratedInjector {
    void injectFastPaymentAboutDialog(FastPaymentAboutDialog fragment);
}
