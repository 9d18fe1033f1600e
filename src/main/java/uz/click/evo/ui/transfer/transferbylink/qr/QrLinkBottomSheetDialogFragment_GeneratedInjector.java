package uz.click.evo.ui.transfer.transferbylink.qr;

/** Implemented by the fragment component: fills QrLinkBottomSheetDialogFragment's @Inject fields. */
public interface QrLinkBottomSheetDialogFragment_GeneratedInjector {
    void injectQrLinkBottomSheetDialogFragment(QrLinkBottomSheetDialogFragment fragment);
}
