package cardwallet;

import java.util.List;

/**
 * A service's replenishment rule and the cards it covers.
 */
public interface ReplenishmentRule {
    String getServiceId();

    List<String> getExternalIds();

    int getMinCount();
}
