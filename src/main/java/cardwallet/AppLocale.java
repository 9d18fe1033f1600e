package cardwallet;

import com.quatalin.hce.dao.CardNetwork;

/**
 * The wallet's state: its id and the network and reference of the card selected for payment.
 */
public interface AppLocale {
    String getId();

    CardNetwork getCardNetwork();

    String getCardReference();
}
