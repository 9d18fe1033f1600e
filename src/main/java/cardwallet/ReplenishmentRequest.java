package cardwallet;

/**
 * Request for new payment credentials of a service, from the wallet with the given id.
 */
public class ReplenishmentRequest {
    private final String walletId;
    private final String serviceId;

    public ReplenishmentRequest(String walletId, String serviceId) {
        this.walletId = walletId;
        this.serviceId = serviceId;
    }
}
