package uz.click.evo.ui.autopayments.info;

/** Implemented by the fragment component: fills AutoPaymentInfoBottomSheetDialog's @Inject fields. */
public interface AutoPaymentInfoBottomSheetDialog_GeneratedInjector {
    void injectAutoPaymentInfoBottomSheetDialog(AutoPaymentInfoBottomSheetDialog fragment);
}
