package uz.click.evo.ui.verification.broadcast;

/** Implemented by the singleton component: fills SMSBroadcastReceiver's @Inject fields. */
public interface SMSBroadcastReceiver_GeneratedInjector {
    void injectSMSBroadcastReceiver(SMSBroadcastReceiver receiver);
}
