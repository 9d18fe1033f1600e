package uz.click.evo.ui.transfer.transferbylink;

/** Implemented by the activity component: fills TransferByLinkActivity's @Inject fields. */
public interface TransferByLinkActivity_GeneratedInjector {
    void injectTransferByLinkActivity(TransferByLinkActivity activity);
}
