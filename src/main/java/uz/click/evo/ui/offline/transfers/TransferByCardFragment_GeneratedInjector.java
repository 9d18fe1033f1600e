package uz.click.evo.ui.offline.transfers;

/** Implemented by the fragment component: fills TransferByCardFragment's @Inject fields. */
public interface TransferByCardFragment_GeneratedInjector {
    void injectTransferByCardFragment(TransferByCardFragment fragment);
}
