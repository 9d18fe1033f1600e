package uz.click.evo.ui.offline.transfers;

/** Implemented by the fragment component: fills TransferByPhoneFragment's @Inject fields. */
public interface TransferByPhoneFragment_GeneratedInjector {
    void injectTransferByPhoneFragment(TransferByPhoneFragment fragment);
}
