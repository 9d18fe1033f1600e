package uz.click.evo.ui.transfer.history;

/** Implemented by the activity component: fills TransferHistoryActivity's @Inject fields. */
public interface TransferHistoryActivity_GeneratedInjector {
    void injectTransferHistoryActivity(TransferHistoryActivity activity);
}
