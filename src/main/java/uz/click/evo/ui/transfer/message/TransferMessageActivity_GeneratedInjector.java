package uz.click.evo.ui.transfer.message;

/** Implemented by the activity component: fills TransferMessageActivity's @Inject fields. */
public interface TransferMessageActivity_GeneratedInjector {
    void injectTransferMessageActivity(TransferMessageActivity activity);
}
