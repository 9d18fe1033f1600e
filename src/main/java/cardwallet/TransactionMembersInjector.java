/*
 * Fills the listener, state and logger fields of a StringConstants target, either from three
 * stored providers through injectMembers or one field at a time through static setters that take
 * ready values. DigitalCardComponent uses those setters with values it builds itself, so no
 * instance of this class is needed there.
 */
package cardwallet;

import com.quatalin.hce.listeners.TransactionListener;

import uz.myid.android.sdk.u5k;
import uz.myid.android.sdk.uje;

public final class TransactionMembersInjector implements uje {
    private final u5k listenerProvider;
    private final u5k stateProvider;
    private final u5k loggerProvider;

    public TransactionMembersInjector(u5k listenerProvider, u5k stateProvider, u5k loggerProvider) {
        this.listenerProvider = listenerProvider;
        this.stateProvider = stateProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Reads each provider once per call and casts its value to the field's type.
     */
    public void injectMembers(StringConstants digitalCardActivity) {
        digitalCardActivity.listener = (TransactionListener) this.listenerProvider.get();
        digitalCardActivity.state = (TransactionStateHolder) this.stateProvider.get();
        digitalCardActivity.logger = (PrefLogger) this.loggerProvider.get();
    }

    public static void setLogger(StringConstants instance, PrefLogger logger) {
        instance.logger = logger;
    }

    public static void setListener(StringConstants instance, TransactionListener listener) {
        instance.listener = listener;
    }

    public static void setState(StringConstants instance, TransactionStateHolder state) {
        instance.state = state;
    }

    public static void setProcessor(StringConstants instance, ContactlessPaymentProcessor processor) {
        instance.processor = processor;
    }

    /**
     * Untyped entry point required by uje; a target that is not StringConstants throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((StringConstants) instance);
    }
}
