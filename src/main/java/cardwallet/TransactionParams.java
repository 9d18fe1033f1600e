package cardwallet;

/**
 * Parameters of a transaction begun on a CardSession; ContactlessPaymentProcessor passes the
 * defaults.
 */
public class TransactionParams {
}
