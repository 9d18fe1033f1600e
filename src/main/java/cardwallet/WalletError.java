/*
 * Monitoring item that always carries the LDE_ERROR severity with the given message.
 */
package cardwallet;

public class WalletError extends MonitoringItemContent {
    public WalletError(String errorMessage) {
        super(errorMessage, ErrorSeverity.LDE_ERROR);
    }
}
