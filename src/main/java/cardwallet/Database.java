package cardwallet;

import java.util.List;

/**
 * The SDK's store of replenishment rules.
 */
public interface Database {
    List<ReplenishmentRule> getRules(boolean refresh);
}
