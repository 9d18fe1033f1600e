package uz.click.evo.ui.transfer.history;

/** Implemented by the fragment component: fills TransferHistoryContainerFragment's @Inject fields. */
public interface TransferHistoryContainerFragment_GeneratedInjector {
    void injectTransferHistoryContainerFragment(TransferHistoryContainerFragment fragment);
}
