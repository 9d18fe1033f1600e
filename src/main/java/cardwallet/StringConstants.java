package cardwallet;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.quatalin.hce.listeners.TransactionListener;

/**
 * Base of the payment HCE service. The wallet component sets listener, state, logger and the
 * processor (TransactionMembersInjector); each command APDU the reader sends goes to
 * ContactlessPaymentProcessor.processCommand and its answer goes back to the reader.
 */
public abstract class StringConstants extends HostApduService {
    TransactionListener listener;
    TransactionStateHolder state;
    PrefLogger logger;
    ContactlessPaymentProcessor processor;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.INST.cmp.injectInto(this);
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return processor.processCommand(commandApdu, extras);
    }

    @Override
    public void onDeactivated(int reason) {
        processor.onSessionEnded(reason);
    }
}
