package cardwallet;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Finds a wallet card by its network id and network.
 */
public interface HeaderContent {
    CardDetails findCard(String networkId, CardNetwork network);
}
