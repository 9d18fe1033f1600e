package uz.click.evo.ui.transfer.message;

/** Implemented by the activity component: fills TransferMessageWrapperActivity's @Inject fields. */
public interface TransferMessageWrapperActivity_GeneratedInjector {
    void injectTransferMessageWrapperActivity(TransferMessageWrapperActivity activity);
}
