package cardwallet;

/**
 * Thrown by CardSession.beginTransaction when a payment cannot start.
 */
public class CardStateException extends Exception {
}
