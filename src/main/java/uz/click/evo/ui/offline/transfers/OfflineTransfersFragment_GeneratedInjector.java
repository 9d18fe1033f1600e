package uz.click.evo.ui.offline.transfers;

/** Implemented by the fragment component: fills OfflineTransfersFragment's @Inject fields. */
public interface OfflineTransfersFragment_GeneratedInjector {
    void injectOfflineTransfersFragment(OfflineTransfersFragment fragment);
}
