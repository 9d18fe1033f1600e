package cardwallet;

/**
 * Thrown by CardSession.beginTransaction when a payment cannot start.
 */
public class CryptoException extends Exception {
}
