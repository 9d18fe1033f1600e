package cardwallet;

import java.util.List;

/**
 * The payment engine's cards, as sessions.
 */
public interface WalletRepository {
    List<CardSession> getCardSessions(boolean refresh);
}
