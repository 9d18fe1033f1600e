package cardwallet;

/**
 * Logger the wallet component gives the HCE service; no member of it is called.
 */
public class PrefLogger {
}
