/*
 * Monitoring item with a message and a severity, where a null or omitted severity becomes
 * LDE_ERROR.
 */
package cardwallet;

public class WalletException extends MonitoringItemContent {
    public WalletException(String errorMessage, ErrorSeverity errorSeverity) {
        super(errorMessage, errorSeverity != null ? errorSeverity : ErrorSeverity.LDE_ERROR);
    }

    public WalletException(String errorMessage) {
        super(errorMessage, ErrorSeverity.LDE_ERROR);
    }
}
