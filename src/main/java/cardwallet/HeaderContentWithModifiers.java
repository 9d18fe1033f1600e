package cardwallet;

import com.quatalin.hce.dao.CardNetwork;
import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;

/**
 * Gives the network API of each card network.
 */
public interface HeaderContentWithModifiers {
    CardsNetworkAPIIF api(CardNetwork network);
}
