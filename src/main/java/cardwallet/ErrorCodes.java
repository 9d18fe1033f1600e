package cardwallet;

/**
 * Provides the list of error codes for different kind of exceptions/scenarios
 */
public interface ErrorCodes extends BaseErrorCodes {

    /**
     * General error.
     */
    int GENERAL_ERROR = 1101;
    /**
     * Crypto error.
     */
    int CRYPTO_ERROR = 1102;
    /**
     * Server error.
     */
    int SERVER_ERROR = 1103;
    /**
     * LDE error.
     */
    int LDE_ERROR = 1104;

    /**
     * SSL error.
     */
    int SSL_ERROR_CODE = 1106;
    /**
     * HTTP timeout.
     */
    int HTTP_TIMEOUT_OCCURRED = 1107;
    /**
     * Failure to retrieve a certificate.
     */
    int FAILED_TO_RETRIEVE_CERTIFICATE = 1108;

    /**
     * The card is already provisioned.
     */
    int CARD_ALREADY_PROVISION = 1109;

    /**
     * The user is already registered.
     */
    int USER_ALREADY_REGISTER = 1110;

}
