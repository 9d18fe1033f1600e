package uz.click.evo.ui.transfer.transfermycards.dialog;

/** Implemented by the fragment component: fills InfoBetweenMyCardTransferDialog's @Inject fields. */
public interface InfoBetweenMyCardTransferDialog_GeneratedInjector {
    void injectInfoBetweenMyCardTransferDialog(InfoBetweenMyCardTransferDialog fragment);
}
