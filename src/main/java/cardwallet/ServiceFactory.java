package cardwallet;

import android.app.Application;
import android.content.Context;

import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

/**
 * Factory for the wallet service, the card session, the key rollover wrapper
 * and the command handlers.
 */
public class ServiceFactory {

    /**
     * Creates a wallet service instance.
     *
     * @return A new instance of {@link WalletService}
     */
    public WalletService createWallet(
            Application appContext,
            HeaderContentWithModifiers headerContentWithModifiers,
            AppLocale appLocale,
            HeaderContent headerContent,
            ServiceConfig serviceConfig,
            TransactionStateHolder transactionStateHolder,
            TransactionConsentProvider consentProvider,
            TransactionListener transactionListener,
            CardListener cardListener,
            ActivationService activationService,
            HTTPClient httpClient,
            CardSession environmentSession,
            WalletExtras extra) {
        // Every call builds a separate BitMixerE. Callers that need one shared wallet have to keep
        // the result themselves.
        return new BitMixerE(appContext, headerContentWithModifiers, headerContent, serviceConfig,
                consentProvider, transactionListener, cardListener, environmentSession, httpClient, appLocale, extra);
    }

    /**
     * Creates a card session.
     *
     * @return A new instance of {@link CardSession}
     */
    public CardSession createCardSession(
            Application context,
            HeaderContentWithModifiers headerContentWithModifiers,
            HeaderContent headerContent,
            ServiceConfig serviceConfig,
            TransactionConsentProvider consentProvider,
            TransactionListener transactionListener,
            CardListener cardListener,
            Context notificationManager,
            TransactionStateHolder transactionStateHolder,
            AppLocale appLocale,
            HTTPClient httpClient) {
        // Arguments go through in the order they are declared, and each call gives a new session.
        return new CardSession(context, headerContentWithModifiers, headerContent, serviceConfig,
                consentProvider, transactionListener, cardListener, notificationManager, transactionStateHolder, appLocale, httpClient);
    }

    /**
     * Creates a key rollover wrapper that always reports false.
     *
     * @return A KeyRolloverWrapper instance
     */
    public KeyRolloverWrapper createKeyRollover() {
        // The wrapper holds no state and reports false on every call, so one instance can serve
        // any number of callers.
        return () -> false;
    }


    /**
     * Builds the command for the given operation type.
     *
     * @return a new {@link DefaultCommand}
     */
    private static Storage2 buildCommand(
            ServiceConfig serviceConfig, OperationType item) {
        // Each call builds a new command from the shared service config.
        Storage2 command = new DefaultCommand(serviceConfig);

        return command;
    }

    /**
     * Creates a handler that builds a command for a selected operation type.
     *
     * @return A handler function that builds a command
     */
    public onOperationTypeSelected createHandler(
            HeaderContent headerContent,
            AppLocale appLocale,
            CardListener cardListener,
            ServiceConfig serviceConfig) {
        // The handler holds a reference to serviceConfig and builds a fresh command for every
        // selected item.
        return item -> buildCommand(serviceConfig, item);
    }

    /**
     * Builds the command for the given name.
     *
     * @return a new {@link DefaultCommand}
     */
    private static Storage2 buildNamedCommand(
            ServiceConfig serviceConfig, String name) {
        Storage2 command = new DefaultCommand(serviceConfig);

        return command;
    }

    /**
     * Creates a handler that builds a command for a given name.
     *
     * @return A handler function that builds a command
     */
    public buildReportListItems createNameHandler(ServiceConfig serviceConfig) {
        // Each name passed to the handler gets a new command built from the same serviceConfig.
        return name -> buildNamedCommand(serviceConfig, name);
    }

}
