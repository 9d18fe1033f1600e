package cardwallet;

/**
 * Thrown by CardSession.beginTransaction when a payment cannot start.
 */
public class ProcessingException2 extends Exception {
}
