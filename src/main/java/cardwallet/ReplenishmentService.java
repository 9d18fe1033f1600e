/*
 * Asks the backend to replenish a service. Only when that request fails does it tell the card
 * listener which stored HCE cards need replenishment, matching database rules to wallet cards by
 * service id and then by external id.
 */
package cardwallet;

import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.listeners.CardListener;

import java.util.List;

public class ReplenishmentService {
    private static final String NOT_SUPPORTED_MESSAGE = "Not yet supported";
    private static final String DB_ERROR_MESSAGE = "DB Error";
    private static final String INVALID_URL_MESSAGE = "Please check URL";
    private static final String NOT_INITIALIZED_MESSAGE = "Application is not initialized properly. Please close and reopen the application.";
    private final AppLocale syncService;
    private final CardListener cardListener;
    private final Database db;
    private final ReplenishmentApi api;
    private final CardDatabase walletStore;
    private final ServiceConfig logger;
    private static boolean initialized;

    public ReplenishmentService(final Database database, final ReplenishmentApi replenishmentApi, final AppLocale syncService,
     final CardListener cardListener, final CardDatabase walletStore, final ServiceConfig logger) {
        this.db = database;
        this.api = replenishmentApi;
        this.syncService = syncService;
        this.cardListener = cardListener;
        this.walletStore = walletStore;
        this.logger = logger;
    }

    private void notifyReplenishmentRequired(final String serviceId, final Exception error) {
        final List<ReplenishmentRule> rules = db.getRules(false);

        for (ReplenishmentRule rule : rules) {
            // Rules for other services are skipped. Several rules for the same service each notify
            // their own cards, so one card can be reported more than once.
            if (!rule.getServiceId().equals(serviceId)) {
                continue;
            }

            final List<HCECard> cards = walletStore.getHceCards();
            for (HCECard card : cards) {
                if (rule.getExternalIds().contains(card.getExternalId())) {
                    // The flag is true only when the rule's minimum count is above zero: a count
                    // of 0 gives false and 3 gives true.
                    cardListener.replenishmentRequired(card, rule.getMinCount() > 0);
                }
            }
        }
    }

    public void replenish(final String serviceId) {
        // The success callback does nothing, so only an error leads to listener calls.
        api.send(new ReplenishmentRequest(syncService.getId(), serviceId), result -> {
        }, error -> notifyReplenishmentRequired(serviceId, error));
    }
}
